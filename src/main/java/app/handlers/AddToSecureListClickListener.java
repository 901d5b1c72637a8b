/*
 * Handles a bottom-sheet action on the playlist folder screen. It sends the selected videos to
 * ConstantsPassword.openSecureVault, then resets the shared selection and returns the screen to
 * its normal header.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity.PlaylistItemHandler;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;
import java.util.Objects;

import app.media.VideoActions;

public final class AddToSecureListClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PlaylistItemHandler handler;

    public AddToSecureListClickListener(PlaylistItemHandler handler, BottomSheetDialog bottomSheetDialog) {
        this.handler = handler;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(handler);
        // Paths are copied out before the selection is replaced below. An empty selection still
        // calls openSecureVault, with an empty list.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < VideoActions.selectedVideos.size(); i++) {
            arrayList.add(VideoActions.selectedVideos.get(i).getVideoPath());
        }
        ConstantsPassword.openSecureVault(handler.activity, arrayList);
        // Replacing the shared list ends selection mode, so the refresh and header swap below show
        // the list with nothing selected.
        VideoActions.selectedVideos = new ArrayList<>();
        handler.activity.refreshVideoList();
        handler.activity.headerLayout.setVisibility(View.VISIBLE);
        handler.activity.selectedHeaderLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
