/*
 * Closes a bottom-sheet dialog on click. The index chooses between case 0 and a default branch,
 * and both end by dismissing the sheet, so the visible result is the same for any index.
 */
package app.playback;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.media.VideoActions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public final class SwitchDismissClickListener implements View.OnClickListener {
    public final int index;
    public final BottomSheetDialog bottomSheet;

    public SwitchDismissClickListener(BottomSheetDialog bottomSheet, int index) {
        this.index = index;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.bottomSheet.dismiss();
                return;
            default:
                // The default branch also reads the sheet as an AppCompatDialog and
                // VideoActions.mainActivity into locals before it dismisses.
                AppCompatDialog dialog = this.bottomSheet;
                MainActivity mainActivity = VideoActions.mainActivity;
                dialog.dismiss();
                return;
        }
    }
}
