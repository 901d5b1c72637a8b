/*
 * Handles the pre-amp slider of an equalizer panel. A user move sets the preset index to 18 and
 * redraws the preset styles. On release, every band level is copied from the panel's equalizer,
 * preAmp is set from the slider, and the settings are applied.
 */
package app.media;

import android.widget.SeekBar;

import org.videolan.libvlc.MediaPlayer;

public class PreampSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EqualizerPanel equalizer;

    public PreampSeekListener(EqualizerPanel equalizer) {
        this.equalizer = equalizer;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            equalizer.presetIndex = 18;
            equalizer.updatePresetStyles();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        for (int band = 0; band < MediaPlayer.Equalizer.getBandCount(); band++) {
            equalizer.bandLevels.set(band, equalizer.equalizer.getAmp(band));
        }
        // This uses the band sliders' mapping: 20 gives a fixed near-zero constant, above 21
        // subtracts 21 (30 gives 9.0), otherwise subtracts 20 (5 gives -15.0).
        if (seekBar.getProgress() == 20) {
            equalizer.preAmp = (float) (-1.11022e-15);
        } else if (seekBar.getProgress() > 21) {
            equalizer.preAmp = ((float) seekBar.getProgress()) - 21.0f;
        } else {
            equalizer.preAmp = (float) (seekBar.getProgress() - 20);
        }
        equalizer.applyEqualizer();
    }
}
