/*
 * Keeps the mini player and the full player view in step with a bottom sheet. While the sheet
 * slides, both views stay visible and their transparency is traded against the slide offset. Once
 * the sheet settles, one of the two views is hidden.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

/**
 * Cross-fades the mini player and the player view while the bottom sheet
 * moves, and keeps the sheet from staying hidden.
 */
public class FolderSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MusicPlaylistFolderListActivity activity;

    public FolderSheetCallback(MusicPlaylistFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        activity.miniPlayerLayout.setVisibility(View.VISIBLE);
        activity.playerViewLayout.setVisibility(View.VISIBLE);
        // An offset of 0.25 gives the player view alpha 0.75 and the mini player alpha 0.25.
        // Offsets at or below 0 leave the last alpha values in place.
        if (slideOffset > 0) {
            activity.playerViewLayout.setAlpha(1 - slideOffset);
            activity.miniPlayerLayout.setAlpha(slideOffset);
        }
    }

    @Override
    public void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activity.miniPlayerLayout.setVisibility(View.VISIBLE);
            activity.playerViewLayout.setVisibility(View.GONE);
        }

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.miniPlayerLayout.setVisibility(View.GONE);
            activity.playerViewLayout.setVisibility(View.VISIBLE);
        }

        // A hidden sheet is put back to collapsed, so the player view stays reachable.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
