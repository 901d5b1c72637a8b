/*
 * Bottom-sheet state callback that closes its dialog as soon as the sheet settles collapsed or
 * hidden, so dragging the sheet down ends the dialog instead of leaving it partly shown.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;


    public SheetDismissCallback(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    // Dismiss the dialog once the sheet is collapsed or hidden
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss();
        }
    }

    /**
     * Slide progress needs no action; only the settled states matter.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
