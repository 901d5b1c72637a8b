/*
 * Bottom-sheet callback for the folder options sheet that dismisses the dialog when the sheet
 * reports new state 4 or 5; slide events are ignored.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetHideCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final BottomSheetDialog dialog;

	public BottomSheetHideCallback(FolderListAdapter adapter, BottomSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStateChanged(View bottomSheet, int newState) {
		// Every other state leaves the dialog open.
		if(newState == 4 || newState == 5) {
			dialog.dismiss();
		}
	}

	@Override
	public void onSlide(View bottomSheet, float slideOffset) {
	}
}
