package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Closes the dialog when the sheet reaches state 4 or 5 instead of leaving it visible.
 */
public class DismissOnSettleCallback extends BottomSheetBehavior.c_2 {

    public final com.google.android.material.bottomsheet.a_2 dialog;

    public DismissOnSettleCallback(com.google.android.material.bottomsheet.a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void c(View view, int state) {
        // 4 = collapsed, 5 = hidden
        if (state == 4 || state == 5) {
            dialog.dismiss();
        }
    }

    @Override
    public void b(View view, float slideOffset) {
    }
}
