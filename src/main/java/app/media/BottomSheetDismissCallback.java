/*
 * Dismisses its bottom sheet dialog when the sheet settles in the hidden or the collapsed state;
 * slide progress is ignored.
 */
package app.media;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog dialog;

    public BottomSheetDismissCallback(BottomSheetDialog sheetDialog) {
        this.dialog = sheetDialog;
    }


    @Override
    public void onSlide(@NonNull View view, float v) {

    }

    @Override
    public void onStateChanged(@NonNull View view, int i) {
        // Collapsed is treated as closed as well, so a sheet pulled down to its peek height is
        // dismissed instead of being left open.
        if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.dismiss();
        }
    }
}
