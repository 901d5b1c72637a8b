/*
 * Closes the given bottom-sheet dialog when the view it is attached to is clicked, and does
 * nothing else.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CancelSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public CancelSheetClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
