/*
 * Reacts to the slider for equalizer band 1. When the user moves it, the panel's preset index
 * becomes 18 and the preset styles are redrawn. On release, every entry of bandLevels is rebuilt:
 * band 1 from the slider and the other bands from the panel's equalizer. Then preAmp is copied
 * across and applyEqualizer runs.
 */
package app.media;

import android.widget.SeekBar;

import org.videolan.libvlc.MediaPlayer;

public class Band1SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EqualizerPanel equalizer;

    public Band1SeekListener(EqualizerPanel equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            equalizer.presetIndex = 18;
            equalizer.updatePresetStyles();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (int band = 0; band < MediaPlayer.Equalizer.getBandCount(); band++) {
            if (band != 1) {
                equalizer.bandLevels.set(band, equalizer.equalizer.getAmp(band));
            } else if (seekBar.getProgress() == 20) {
                equalizer.bandLevels.set(1, (float) (-1.11022e-15));
            } else if (seekBar.getProgress() > 21) {
                EqualizerUtils.setBandValue((float) seekBar.getProgress(), 21.0f, equalizer.bandLevels, 1);
            } else {
                EqualizerUtils.setBandValue((float) seekBar.getProgress(), 20.0f, equalizer.bandLevels, 1);
            }
        }
        equalizer.preAmp = equalizer.equalizer.getPreAmp();
        equalizer.applyEqualizer();
    }
}
