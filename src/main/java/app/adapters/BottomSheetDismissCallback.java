/*
 * Bottom-sheet callback that closes its dialog as soon as the sheet is hidden or collapsed, so
 * dragging the sheet down dismisses it; slide events do nothing.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final BottomSheetDialog dialog;

	public BottomSheetDismissCallback(VideoListAdapter adapter, BottomSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStateChanged(View bottomSheet, int newState) {
		if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
			dialog.dismiss();
		}
	}

	@Override
	public void onSlide(View bottomSheet, float slideOffset) {
	}
}
