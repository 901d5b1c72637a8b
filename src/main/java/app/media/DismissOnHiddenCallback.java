package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Dismisses the dialog whenever the sheet settles in state 4 or 5, so it never stays shown partly
 * down.
 */
public class DismissOnHiddenCallback extends BottomSheetBehavior.c_2 {

    public final com.google.android.material.bottomsheet.a_2 dialog;

    public DismissOnHiddenCallback(com.google.android.material.bottomsheet.a_2 dialog) {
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
