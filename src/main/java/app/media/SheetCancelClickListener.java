/*
 * Dismisses the given bottom sheet dialog when the attached view is tapped; the tapped view itself
 * is not read.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetCancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SheetCancelClickListener(BottomSheetDialog sheetDialog) {
        this.dialog = sheetDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
