/*
 * Closes its bottom-sheet dialog once the sheet reaches the collapsed or hidden state, which turns
 * a downward drag into a dismissal.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetDismissCallback(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onSlide(View view, float f) {
    }

    @Override
    public void onStateChanged(View view, int i) {
        // collapsed (4) or hidden (5)
        if (i == 4 || i == 5) {
            bottomSheet.dismiss();
        }
    }
}
