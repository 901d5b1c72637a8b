/*
 * Bottom sheet callback that dismisses its dialog once the sheet reaches state 4 or 5, which
 * BottomSheetBehavior defines as collapsed and hidden; sliding is ignored.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog dialog;

    public SheetDismissCallback(BottomSheetDialog bottomSheetDialog) {
        super();
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int state) {
        // Dismiss once the sheet is collapsed or hidden
        if (state == 4 || state == 5) {
            this.dialog.dismiss();
        }
    }
}
