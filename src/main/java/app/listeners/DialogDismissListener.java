package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

/**
 * Dismisses the given dialog; the activity argument is not used.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Only the dialog is kept, and onClick dismisses it with no null check, so it must be
     * non-null.
     */
    public DialogDismissListener(MusicPlayerMainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every click dismisses the same dialog that was given at construction.
        dialog.dismiss();
    }
}
