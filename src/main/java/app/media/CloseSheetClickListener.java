/*
 * Dismisses the held bottom-sheet dialog on click; the clicked view itself is not inspected at
 * all.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CloseSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public CloseSheetClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
