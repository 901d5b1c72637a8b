/*
 * Watches a bottom sheet's behavior and dismisses VideoToMp3Activity's playDialog when the sheet
 * reaches certain states.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class DismissOnStateBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final VideoToMp3Activity activity;

    public DismissOnStateBottomSheetCallback(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Only new states 4 and 5 dismiss the dialog. Every other state, and any slide reported to
        // onSlide, leaves it open.
        if (newState == 4 || newState == 5) {
            activity.playDialog.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
