/*
 * Closes the bottom sheet dialog fixed at construction whenever the view it is attached to is
 * clicked.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog bottomSheetDialog) {
        super();
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
