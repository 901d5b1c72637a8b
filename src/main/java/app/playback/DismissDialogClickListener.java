/*
 * Click listener that dismisses the bottom-sheet dialog passed to its constructor, whichever view
 * it is attached to.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissDialogClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
