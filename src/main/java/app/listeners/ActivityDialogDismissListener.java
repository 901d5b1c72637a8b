/*
 * Closes the dialog given at construction whenever the view this listener is attached to is
 * clicked. Every click calls dismiss on that same dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;

/**
 * مستمع إغلاق نافذة.
 */
public class ActivityDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ActivityDialogDismissListener(MusicPlayerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
