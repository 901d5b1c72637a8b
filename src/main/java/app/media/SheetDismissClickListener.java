/*
 * Closes the stored bottom sheet dialog on any tap of the view it is attached to, ignoring which
 * view was clicked.
 */
package app.media;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SheetDismissClickListener(BottomSheetDialog sheetDialog) {
        this.dialog = sheetDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
