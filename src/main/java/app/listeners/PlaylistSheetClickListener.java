/*
 * Handles a click in the main screen's selection bottom sheet by passing the selected songs to
 * shareMusic with the SelectionClickListener's outer activity as context.
 */
package app.listeners;

import android.view.View;

import app.playback.MusicDialogHelper;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity.SelectionClickListener;

import java.util.ArrayList;

/**
 * Applies shareMusic to the selected songs, then leaves selection mode and closes the sheet.
 */
public final class PlaylistSheetClickListener implements View.OnClickListener {

    public PlaylistSheetClickListener(SelectionClickListener clickListener, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.clickListener = clickListener;
        this.sheet = sheet;
    }

    public final SelectionClickListener clickListener;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        MusicDialogHelper.shareMusic(this.clickListener.outer, MusicDialogHelper.selectedMusicList);
        // A new list is assigned rather than the old one cleared, so the list object just given to
        // shareMusic keeps its songs. musicListFragment is static and must be set here.
        MusicDialogHelper.selectedMusicList = new ArrayList<>();
        MusicDialogHelper.musicListFragment.refreshMusicList();
        this.clickListener.outer.headerLayout.setVisibility(View.VISIBLE);
        this.clickListener.outer.selectedListLayout.setVisibility(View.GONE);
        this.sheet.dismiss();
    }
}
