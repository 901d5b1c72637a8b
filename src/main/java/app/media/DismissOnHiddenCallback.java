/*
 * Watches a bottom sheet's settled states and dismisses the owning dialog when it reaches
 * collapsed or hidden, so a downward drag ends the dialog.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DismissOnHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissOnHiddenCallback(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View view, int state) {
        // 4 = collapsed, 5 = hidden
        if (state == 4 || state == 5) {
            dialog.dismiss();
        }
    }

    /**
     * Only settled states matter; sliding is ignored.
     */
    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
