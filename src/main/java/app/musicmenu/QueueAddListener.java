package app.musicmenu;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import app.playback.MusicDialogHelper;

/**
 * Adds the bound music to the end of the queue list (MusicDialogHelper.selectedMusic)
 * and dismisses the sheet.
 */
public final class QueueAddListener implements View.OnClickListener {
    public final MusicModel music;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog;

    public QueueAddListener(MusicModel music, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.music = music;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
            // Appends after the last entry, with no duplicate check, unlike SheetActionListener
            // kind 0, which inserts after selectedIndex.
            MusicDialogHelper.selectedMusic.add(music);
            sheetDialog.dismiss();
    }
}
