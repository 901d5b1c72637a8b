/*
 * Click listener that closes the BottomSheetDialog it was built with when the user taps the view
 * it is attached to.
 */
package app.musicmenu;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

import app.playback.MusicDialogHelper;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; 0 takes the first branch and any other value takes the
     * default branch.
     */
    public final int kind;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches end by dismissing the stored dialog; kind only decides which of the two
        // branches runs.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                AppCompatDialog sheet = this.dialog;
                MusicPlayerMainActivity musicPlayerMainActivity = MusicDialogHelper.mainActivity;
                sheet.dismiss();
                return;
        }
    }
}
