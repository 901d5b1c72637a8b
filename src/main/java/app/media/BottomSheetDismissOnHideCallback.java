/*
 * Dismisses the held dialog when the sheet reaches STATE_COLLAPSED or STATE_HIDDEN, so a
 * dragged-down sheet closes instead of resting collapsed; onSlide does nothing.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDismissOnHideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog sheet;

    public BottomSheetDismissOnHideCallback(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // nothing
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Other states, such as expanded, dragging or settling, leave the dialog showing.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }
}
