/*
 * Closes the given bottom sheet dialog as soon as the sheet's behavior reports the hidden or
 * collapsed state; slide events do nothing.
 */
package app.media;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetHideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog dialog;

    public BottomSheetHideCallback(BottomSheetDialog sheetDialog) {
        this.dialog = sheetDialog;
    }

    @Override
    public void onSlide(@NonNull View view, float v) {

    }

    @Override
    public void onStateChanged(@NonNull View view, int i) {
        // Both states end the dialog, so dragging the sheet down to its collapsed height dismisses
        // it just as hiding it fully would.
        if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.dismiss();
        }
    }
}
