/*
 * Click handler for a bottom sheet action that opens the create-playlist dialog for the currently
 * selected videos and then returns the screen to its unselected state. It empties the shared
 * VideoActions selection, reloads the video list, shows the header again in place of the selection
 * bar, and closes the sheet.
 */
package app.handlers;

import android.view.View;

import app.media.PlaylistManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity.VideoSelectionMenuListener;

import java.util.ArrayList;

/** Passes the selected videos to PlaylistManager, clears the selection and closes the sheet. */
public final class ConfirmClearPlaylistListener implements View.OnClickListener {

    public final VideoSelectionMenuListener owner;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ConfirmClearPlaylistListener(VideoSelectionMenuListener owner, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        VideoSelectionMenuListener component = this.owner;
        androidx.appcompat.app.AppCompatDialog component2 = this.sheet;
        PlaylistManager.showCreatePlaylistDialog(component.activity, VideoActions.selectedVideos);
        // The dialog receives the list before this assignment, and a fresh list is assigned
        // instead of clearing the old one, so the object it was given is left unchanged.
        VideoActions.selectedVideos = new ArrayList<>();
        VideoActions.videoListFragment.loadVideos();
        component.activity.headerLayout.setVisibility(View.VISIBLE);
        component.activity.selectedListLayout.setVisibility(View.GONE);
        component2.dismiss();
    }
}
