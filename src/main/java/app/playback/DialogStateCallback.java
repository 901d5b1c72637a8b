/*
 * Dismisses the given bottom-sheet dialog as soon as its sheet reaches the collapsed or hidden
 * state, so dragging the sheet down closes the whole dialog instead of leaving it open.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog sheetDialog;

    public DialogStateCallback(BottomSheetDialog sheetDialog) {
        this.sheetDialog = sheetDialog;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // No action needed
    }

    @Override
    public void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetDialog.dismiss();
        }
    }
}
