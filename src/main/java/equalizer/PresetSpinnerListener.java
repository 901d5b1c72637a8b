/*
 * Applies the equalizer preset chosen in a spinner, where position p selects built-in preset p - 1
 * and position 0 stands for no preset, leaving the equalizer and settings untouched. For any other
 * position it stores the position as presetIndex and copies the first five band levels into the
 * seek bars and both settings arrays, showing a toast on failure; unlike the click listeners it
 * does not refresh the preset views.
 */
package equalizer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.playback.MusicDialogHelper;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.Settings;

import java.util.Objects;

public class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final DialogEqualizerFragment fragment;

    public PresetSpinnerListener(DialogEqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            try {
                // E.g. position 3 applies preset 2 and stores presetIndex 3, the same pair
                // Preset2ClickListener sets.
                MusicDialogHelper.equalizer.usePreset((short) (position - 1));
                Settings.presetIndex = position;
                short min = MusicDialogHelper.equalizer.getBandLevelRange()[0];

                for (short i = 0; i < 5; i++) {
                    fragment.seekBars[i].setProgress(MusicDialogHelper.equalizer.getBandLevel(i) - min);
                    Settings.bandLevels[i] = MusicDialogHelper.equalizer.getBandLevel(i);
                    Settings.currentModel.bandLevels[i] = MusicDialogHelper.equalizer.getBandLevel(i);
                }
            } catch (Exception e) {
                Toast.makeText(fragment.context, "Error while updating Equalizer", Toast.LENGTH_SHORT).show();
            }
        }
        Objects.requireNonNull(Settings.currentModel);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No action needed
    }
}
