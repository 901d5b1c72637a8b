/*
 * Keeps the main screen's mini player and full player view in step with its bottom sheet. While
 * the sheet slides, both stay visible and cross-fade by the slide offset, and once it settles one
 * of them is hidden. A sheet that reaches state 5 (hidden) is set back to state 4 (collapsed).
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

/**
 * يدير انتقالات حالة BottomSheet (مخفي / مفتوح / يتحرك).
 */
public class MainSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MusicPlayerMainActivity activity;

    public MainSheetCallback(MusicPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View renamedView, float slideOffset) {
        this.activity.miniPlayerLayout.setVisibility(View.VISIBLE);
        this.activity.playerViewLayout.setVisibility(View.VISIBLE);
        // At an offset of 0 or below, the alpha values are left as they were. For example, at 0.25
        // the player view is at alpha 0.75 and the mini player at 0.25.
        if (slideOffset > 0.0f) {
            float remaining = 1.0f - slideOffset;
            this.activity.playerViewLayout.setAlpha(remaining);
            this.activity.miniPlayerLayout.setAlpha(slideOffset);
        }
    }

    @Override
    public void onStateChanged(View renamedView, int newState) {
        // State 3 keeps only the mini player, 4 only the player view; 5 passes 4 to setState.
        if (newState == 3) {
            this.activity.miniPlayerLayout.setVisibility(View.VISIBLE);
            this.activity.playerViewLayout.setVisibility(View.GONE);
        }
        if (newState == 4) {
            this.activity.miniPlayerLayout.setVisibility(View.GONE);
            this.activity.playerViewLayout.setVisibility(View.VISIBLE);
        }
        if (newState == 5) {
            this.activity.bottomSheetBehavior.setState(4);
        }
    }
}
