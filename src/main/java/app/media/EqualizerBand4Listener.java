/*
 * Controls equalizer band 4 of an EqualizerPanel through a seek bar. User drags set presetIndex to
 * 18 and update preset styles. Lifting the finger refills bandLevels for each band the library
 * reports, reads the pre-amp from the panel's equalizer and applies everything.
 */
package app.media;

import android.widget.SeekBar;

import org.videolan.libvlc.MediaPlayer;

public class EqualizerBand4Listener implements SeekBar.OnSeekBarChangeListener {

    public final EqualizerPanel controller;


    public EqualizerBand4Listener(EqualizerPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            controller.presetIndex = 18;
            controller.updatePresetStyles();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // If the library reports four or fewer bands, band 4 is never written by this loop.
        for (int bandIndex = 0; bandIndex < MediaPlayer.Equalizer.getBandCount(); bandIndex++) {
            switch (bandIndex) {
                case 4:
                    // At 20 a near-zero negative constant is stored. Above 21 setBandValue gets
                    // offset 21, otherwise 20; for example, 40 uses 21 and 3 uses 20.
                    if (seekBar.getProgress() == 20) {
                        controller.bandLevels.set(4, (float) -1.1102230246251565E-15);
                    } else if (seekBar.getProgress() > 20 + 1) {
                        EqualizerUtils.setBandValue(seekBar.getProgress(), 20 + 1, controller.bandLevels, 4);
                    } else {
                        EqualizerUtils.setBandValue(seekBar.getProgress(), 20, controller.bandLevels, 4);
                    }
                    break;
                default:
                    controller.bandLevels.set(bandIndex, (controller.equalizer.getAmp(bandIndex)));
                    break;
            }
        }

        controller.preAmp = controller.equalizer.getPreAmp();
        controller.applyEqualizer();
    }
}
