/*
 * Finishes a bottom-sheet action for one of two song-selection screens. Mode 0 sends the selected
 * songs to the add-to-playlist dialog of the main music screen, and any other mode shares them
 * from the playlist folder screen. Both branches then swap in a new empty selection list, refresh
 * the song list, show the header again, hide the selection bar and dismiss the sheet.
 */
package app.listeners;

import android.view.View;

import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity.SelectionClickListener;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity.FolderClickListener;

import java.util.ArrayList;

public final class BottomSheetClickListener implements View.OnClickListener
{
    /**
     * 0 = SelectionClickListener
     * otherwise = FolderClickListener
     */
    public final int mode;
    /**
     * An outer-class click listener whose outer field reaches the screen. Its type must match
     * mode.
     */
    public final Object target;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public BottomSheetClickListener(Object target, com.google.android.material.bottomsheet.BottomSheetDialog sheet, int mode)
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
                PlaylistManager.showAddToPlaylistDialog(((SelectionClickListener) this.target).outer, MusicDialogHelper.selectedMusicList);
                // A new list is assigned rather than the old one cleared, so the list just passed
                // to the dialog keeps its songs. The refresh after it sees an empty selection.
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                MusicDialogHelper.musicListFragment.refreshMusicList();
                ((SelectionClickListener) this.target).outer.headerLayout.setVisibility(View.VISIBLE);
                ((SelectionClickListener) this.target).outer.selectedListLayout.setVisibility(View.GONE);
                // The sheet is dismissed last, after the screen has returned to its normal header.
                this.sheet.dismiss();
                return;
            default:
                MusicDialogHelper.shareMusic(((FolderClickListener) this.target).outer, MusicDialogHelper.selectedMusicList);
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                ((FolderClickListener) this.target).outer.refreshMusicList();
                ((FolderClickListener) this.target).outer.headerLayout.setVisibility(View.VISIBLE);
                ((FolderClickListener) this.target).outer.selectedListIconLayout.setVisibility(View.GONE);
                this.sheet.dismiss();
                return;
        }
    }
}
