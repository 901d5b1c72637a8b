/*
 * Closes the folder options bottom sheet as soon as it is dragged to the collapsed or hidden
 * state, so it is never left sitting at peek height.
 */
package app.musicmenu;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlaylistSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog dialog;

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // 4 is BottomSheetBehavior.STATE_COLLAPSED and 5 is STATE_HIDDEN. Dragging and settling
        // states leave the sheet open.
        if (newState == 4 || newState == 5) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    public PlaylistSheetCallback(FolderListAdapter owner, BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
