/*
 * Closes the bottom sheet it was built with when clicked; both values of kind end in dismissing
 * that same sheet.
 */
package app.musicmenu;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import app.media.VideoActions;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DialogDismissListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 dismisses at once; any other kind dismisses the same sheet through its
        // AppCompatDialog type.
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                androidx.appcompat.app.AppCompatDialog sheetDialog = this.dialog;
                MainActivity mainActivity = VideoActions.mainActivity;
                sheetDialog.dismiss();
                return;
        }
    }
}
