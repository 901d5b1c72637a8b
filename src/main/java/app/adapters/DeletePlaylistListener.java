/*
 * Handles the delete option of a playlist's options sheet. It opens the playlist delete dialog for
 * the stored name in the adapter's activity, then closes the sheet.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.media.PlaylistManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DeletePlaylistListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final String playlistName;
    public final BottomSheetDialog dialog;

    public DeletePlaylistListener(final FolderListAdapter folderListAdapter, final String str, final BottomSheetDialog bottomSheetDialog) {
        this.adapter = folderListAdapter;
        this.playlistName = str;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        FolderListAdapter folderListAdapter = this.adapter;
        String str = this.playlistName;
        AppCompatDialog sheet = this.dialog;
        // The sheet is dismissed straight after the dialog opens, whatever the user then chooses.
        // The third argument is passed as null.
        PlaylistManager.showDeleteDialog(folderListAdapter.activity, str, null);
        sheet.dismiss();
    }
}
