/*
 * Dismisses a stored bottom sheet dialog on click. The action value selects a switch branch, but
 * every branch, 0, 1 and any other value, calls dismiss the same way.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissClickListener implements View.OnClickListener {
    /**
     * Only picks the switch branch, so any value gives the same result.
     */
    public final int action;
    public final BottomSheetDialog sheetDialog;

    public SheetDismissClickListener(BottomSheetDialog sheetDialog, int action) {
        this.action = action;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                sheetDialog.dismiss();
                break;
            }
            case 1: {
                sheetDialog.dismiss();
                break;
            }
            default: {
                sheetDialog.dismiss();
                break;
            }
        }
    }
}
