package app.listeners;

import android.view.View;

import app.media.VideoActions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity.VideoSelectionMenuListener;

import java.util.ArrayList;

/**
 * Selection-sheet "Share" on the video home: shares the selected videos, then resets the selection,
 * shows the header again and dismisses the sheet, in the order the sheet's other actions use. The
 * kind (1) is the caller's case id; the video home is the only screen that uses it.
 */
public final class ShareSelectedClickListener implements View.OnClickListener {
    public final Object target;
    public final BottomSheetDialog sheet;
    public final int kind;

    public ShareSelectedClickListener(Object target, BottomSheetDialog sheet, int kind) {
        this.target = target;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VideoSelectionMenuListener videoListClickListener = (VideoSelectionMenuListener) this.target;
        VideoActions.shareVideos(videoListClickListener.outer, VideoActions.selectedVideos);
        // Replaced rather than cleared, so the list handed to shareVideos keeps its items.
        VideoActions.selectedVideos = new ArrayList<>();
        VideoActions.videoListFragment.clearSelection();
        videoListClickListener.outer.headerLayout.setVisibility(View.VISIBLE);
        videoListClickListener.outer.selectedListLayout.setVisibility(View.GONE);
        this.sheet.dismiss();
    }
}
