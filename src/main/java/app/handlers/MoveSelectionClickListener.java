/*
 * Sends the selected videos to VideoActions.shareVideos from a bottom-sheet action on the playlist
 * folder screen, then ends selection mode.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity.PlaylistItemHandler;

import java.util.ArrayList;

import app.media.VideoActions;

public final class MoveSelectionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PlaylistItemHandler handler;

    public MoveSelectionClickListener(PlaylistItemHandler handler, BottomSheetDialog bottomSheetDialog) {
        this.handler = handler;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        VideoActions.shareVideos(handler.activity, VideoActions.selectedVideos);
        // The reset comes after the share call, which received the old list object. The refresh
        // and header swap then show the list with nothing selected, and the sheet closes last.
        VideoActions.selectedVideos = new ArrayList<>();
        handler.activity.refreshVideoList();
        handler.activity.headerLayout.setVisibility(View.VISIBLE);
        handler.activity.selectedHeaderLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
