/*
 * Closes a given dialog when any view it is attached to is clicked: the constructor stores the
 * dialog and each click calls dismiss on it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(MusicPlayerMainActivity fragmentA, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
