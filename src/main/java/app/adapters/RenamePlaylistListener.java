/*
 * Handles the rename option of a playlist's options sheet. It opens the rename dialog and then
 * closes the sheet, adding no checks of its own. It forwards its two strings to
 * VideoActions.showRenameDialog in the order oldName, newName.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.media.VideoActions;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RenamePlaylistListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    /**
     * ItemMoreClickListener fills this with the row's count text.
     */
    public final String oldName;
    /**
     * ItemMoreClickListener fills this with the playlist name.
     */
    public final String newName;
    public final BottomSheetDialog dialog;

    public RenamePlaylistListener(final FolderListAdapter folderListAdapter, final String str, final String str2, final BottomSheetDialog bottomSheetDialog) {
        this.adapter = folderListAdapter;
        this.oldName = str;
        this.newName = str2;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        FolderListAdapter folderListAdapter = this.adapter;
        String str = this.oldName;
        String str2 = this.newName;
        AppCompatDialog sheet = this.dialog;
        VideoActions.showRenameDialog(folderListAdapter.activity, folderListAdapter.isPlaylist, str, str2);
        sheet.dismiss();
    }
}
