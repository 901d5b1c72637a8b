/*
 * Clears the preset choice by moving the spinner to position 0 and setting presetIndex to 0, which
 * the spinner listener treats as no preset, so band levels are left as they are. The preset views
 * are refreshed inside the try and again after it, and a failure shows a toast.
 */
package equalizer;

import android.view.View;
import android.widget.Toast;

import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.Settings;

import java.util.Objects;

public class ResetClickListener implements View.OnClickListener {
    public final DialogEqualizerFragment fragment;

    public ResetClickListener(DialogEqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.presetSpinner.setSelection(0);
            Settings.presetIndex = 0;
            Objects.requireNonNull(Settings.currentModel);
            fragment.updatePresetViews();
        } catch (Exception e) {
            Toast.makeText(fragment.context, "Error while updating Equalizer", Toast.LENGTH_SHORT).show();
        }
        Objects.requireNonNull(Settings.currentModel);
        fragment.updatePresetViews();
    }
}
