/*
 * Turns a swipe down into a dismissal: the held dialog closes once its sheet reports the collapsed
 * or hidden state.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetSwipeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetSwipeCallback(BottomSheetDialog bottomSheet) {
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
