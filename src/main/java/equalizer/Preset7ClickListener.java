/*
 * On click applies built-in equalizer preset 7 and stores presetIndex 8, matching the spinner,
 * whose listener maps position p to preset p - 1. It copies the first five band levels into the
 * seek bars and both settings arrays, then selects that spinner entry; any exception shows a toast
 * and skips the rest of the try.
 */
package equalizer;

import android.view.View;
import android.widget.Toast;

import app.playback.MusicDialogHelper;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.Settings;

import java.util.Objects;

public class Preset7ClickListener implements View.OnClickListener {

    public final DialogEqualizerFragment fragment;

    public Preset7ClickListener(DialogEqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            MusicDialogHelper.equalizer.usePreset((short) 7);
            Settings.presetIndex = 8;
            short min = MusicDialogHelper.equalizer.getBandLevelRange()[0];

            for (short i = 0; i < 5; i++) {
                // Progress is the level shifted by the range minimum, e.g. minimum -1500 and level
                // 300 give progress 1800.
                fragment.seekBars[i].setProgress(MusicDialogHelper.equalizer.getBandLevel(i) - min);
                Settings.bandLevels[i] = MusicDialogHelper.equalizer.getBandLevel(i);
                Settings.currentModel.bandLevels[i] = MusicDialogHelper.equalizer.getBandLevel(i);
            }

            fragment.presetSpinner.setSelection(Settings.presetIndex);
        } catch (Exception e) {
            Toast.makeText(fragment.context, "Error while updating Equalizer", Toast.LENGTH_SHORT).show();
        }
        Objects.requireNonNull(Settings.currentModel);
        fragment.updatePresetViews();
    }
}
