/*
 * Closes the held bottom-sheet dialog on any click of the view it is set on; the view argument is
 * unused.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public DismissSheetClickListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        bottomSheet.dismiss();
    }
}
