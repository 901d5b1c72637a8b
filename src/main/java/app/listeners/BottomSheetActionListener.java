package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity.MusicSelectionMenuListener;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity.VideoSelectionMenuListener;

import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import java.util.ArrayList;

/**
 * Handles the action button of a selection bottom sheet; {@code action}
 * selects whether the music or the video selection is processed.
 */
public final class BottomSheetActionListener implements View.OnClickListener {
    /**
     * 0 shows the info of the music selection; any other value deletes the video selection.
     */
    public final int action;
    public final Object host;
    public final BottomSheetDialog sheet;

    public BottomSheetActionListener(Object host, BottomSheetDialog sheet, int action) {
        this.action = action;
        this.host = host;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MusicSelectionMenuListener a = (MusicSelectionMenuListener) host;
                BottomSheetDialog aVar = sheet;
                // The sheet's info row: the info dialog runs before the selection is reset,
                // because it is passed the current selected list.
                MusicDialogHelper.showSelectedInfoDialog(a.activity, MusicDialogHelper.selectedMusicList);
                // A fresh empty list replaces the selection so the next selection starts empty.
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                a.activity.refreshMusicList();
                // Leaves selection mode: the header comes back, the selection bar is hidden and
                // the sheet is closed.
                a.activity.headerLayout.setVisibility(View.VISIBLE);
                a.activity.selectedListIconLayout.setVisibility(View.GONE);
                aVar.dismiss();
                return;
            }
            default: {
                VideoSelectionMenuListener a = (VideoSelectionMenuListener) host;
                BottomSheetDialog aVar = sheet;
                VideoActions.deleteVideosAndRefresh(a.activity, VideoActions.selectedVideos);
                VideoActions.selectedVideos = new ArrayList<>();
                // The list is refreshed through the shared fragment, which must already be set.
                VideoActions.videoListFragment.clearSelection();
                a.activity.headerLayout.setVisibility(View.VISIBLE);
                a.activity.selectedListLayout.setVisibility(View.GONE);
                aVar.dismiss();
                return;
            }
        }
    }
}
