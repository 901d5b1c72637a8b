/*
 * Dismisses the given BottomSheetDialog once its bottom-sheet behavior settles in the collapsed or
 * hidden state, so dragging the sheet down closes the whole dialog; slide progress is ignored.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDismissCallback2 extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog sheet;

    public BottomSheetDismissCallback2(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSlide(View view, float offset) {
        // nothing
    }

    @Override
    public void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }
}
