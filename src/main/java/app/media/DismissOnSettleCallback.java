/*
 * Callback that closes its dialog when the sheet comes to rest collapsed or hidden, so the user
 * can drag the dialog away.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DismissOnSettleCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissOnSettleCallback(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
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
     * No action is taken while the sheet is sliding.
     */
    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
