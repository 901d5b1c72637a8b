/*
 * Dismisses the dialog passed to the constructor each time the attached view is clicked. Only the
 * dialog is kept as a field.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;

/**
 * مستمع إغلاق نافذة.
 */
public class DialogDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener2(MusicPlayerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
