/*
 * Opens PlaylistManager's create-playlist dialog for the selected videos from a bottom-sheet
 * action on the playlist folder screen. It then resets the shared selection, refreshes the list,
 * swaps the selection header back to the normal one and dismisses the sheet.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity.PlaylistItemHandler;

import java.util.ArrayList;

import app.media.PlaylistManager;
import app.media.VideoActions;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PlaylistItemHandler handler;

    public ClearSelectionClickListener(PlaylistItemHandler handler, BottomSheetDialog bottomSheetDialog) {
        this.handler = handler;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        PlaylistManager.showCreatePlaylistDialog(handler.activity, VideoActions.selectedVideos);
        // The dialog received the old list object, and assigning a new list here leaves that
        // object's contents unchanged.
        VideoActions.selectedVideos = new ArrayList<>();
        handler.activity.refreshVideoList();
        handler.activity.headerLayout.setVisibility(View.VISIBLE);
        handler.activity.selectedHeaderLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
