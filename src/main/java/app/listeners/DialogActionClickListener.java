/*
 * Finishes a bottom-sheet action for one of three selection screens, chosen by mode. Mode 0 shows
 * info for the selected songs on the main music screen, and mode 1 adds them to a playlist from
 * the folder screen. Any other mode passes the selected videos' paths to
 * ConstantsPassword.openSecureVault. Each branch then resets the matching static selection in
 * MusicDialogHelper or VideoActions and refreshes or clears its list. It also restores the header,
 * hides the selection bar and dismisses the sheet.
 */
package app.listeners;

import android.view.View;

import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity.SelectionClickListener;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity.FolderClickListener;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity.VideoSelectionMenuListener;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;

public final class DialogActionClickListener implements View.OnClickListener
{
    /**
     * 0 = SelectionClickListener
     * 1 = FolderClickListener
     * otherwise = VideoSelectionMenuListener
     */
    public final int mode;
    /**
     * The outer-class listener for the chosen screen. Its outer field supplies the activity, and
     * mode decides which type it is cast to.
     */
    public final Object target;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public DialogActionClickListener(Object target, com.google.android.material.bottomsheet.BottomSheetDialog sheet, int mode)
    {
        this.mode = mode;
        this.target=target;
        this.sheet=sheet;
    }



    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
                MusicDialogHelper.showSelectedInfoDialog(((SelectionClickListener) this.target).outer, MusicDialogHelper.selectedMusicList);
                // A new list replaces selectedMusicList rather than clearing it, so the list just
                // passed keeps its items.
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                MusicDialogHelper.musicListFragment.refreshMusicList();
                ((SelectionClickListener) this.target).outer.headerLayout.setVisibility(View.VISIBLE);
                ((SelectionClickListener) this.target).outer.selectedListLayout.setVisibility(View.GONE);
                // The sheet is dismissed only after the screen has switched back from its
                // selection layout.
                this.sheet.dismiss();
                return;
            case 1:
                // The folder screen's outer activity is the context for the playlist dialog, and
                // it receives the same static selection list.
                PlaylistManager.showAddToPlaylistDialog(((FolderClickListener) this.target).outer, MusicDialogHelper.selectedMusicList);
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                ((FolderClickListener) this.target).outer.refreshMusicList();
                ((FolderClickListener) this.target).outer.headerLayout.setVisibility(View.VISIBLE);
                ((FolderClickListener) this.target).outer.selectedListIconLayout.setVisibility(View.GONE);
                this.sheet.dismiss();
                return;
            default:
                VideoSelectionMenuListener videoListClickListener = (VideoSelectionMenuListener) this.target;
                // Paths are copied in selectedVideos order; an empty selection passes an empty list.
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < VideoActions.selectedVideos.size(); i++) {
                    pathList.add(VideoActions.selectedVideos.get(i).getVideoPath());
                }
                // The outer activity of the video screen is the context for openSecureVault.
                ConstantsPassword.openSecureVault(videoListClickListener.outer, pathList);
                // selectedVideos is replaced only after openSecureVault has received the paths, and the
                // fragment selection is cleared after that.
                VideoActions.selectedVideos = new ArrayList<>();
                // videoListFragment is a static reference and must be non-null when this branch
                // runs.
                VideoActions.videoListFragment.clearSelection();
                // These layouts belong to the same outer screen that was passed to
                // openSecureVault.
                videoListClickListener.outer.headerLayout.setVisibility(View.VISIBLE);
                videoListClickListener.outer.selectedListLayout.setVisibility(View.GONE);
                this.sheet.dismiss();
                return;
        }
    }
}
