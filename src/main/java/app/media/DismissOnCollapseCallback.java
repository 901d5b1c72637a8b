/*
 * Bottom sheet callback that dismisses its dialog once the sheet settles collapsed or hidden, so
 * dragging the sheet down closes the dialog instead of leaving it peeking.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DismissOnCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissOnCollapseCallback(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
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
     * Intermediate slide positions are ignored.
     */
    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
