/*
 * Handles the rename option of a folder's options sheet. It opens the rename dialog with the
 * adapter's activity, its playlist flag, the stored name text and the folder path, then dismisses
 * the sheet.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.media.VideoActions;

public final class RenameFolderListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    /**
     * The full folder path. It is compared against the storage root before any rename dialog
     * opens.
     */
    public final String path;
    /**
     * ItemMoreClickListener fills this with the row's count text.
     */
    public final String name;
    public final BottomSheetDialog dialog;

    public RenameFolderListener(final FolderListAdapter folderListAdapter, final String str, final String str2, final BottomSheetDialog bottomSheetDialog) {
        this.adapter = folderListAdapter;
        this.path = str;
        this.name = str2;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        FolderListAdapter folderListAdapter = this.adapter;
        String str = this.path;
        String str2 = this.name;
        AppCompatDialog sheet = this.dialog;
        Objects.requireNonNull(folderListAdapter);
        // The internal storage root cannot be renamed
        if (!str.equals("/storage/emulated/0")) {
            VideoActions.showRenameDialog(folderListAdapter.activity, folderListAdapter.isPlaylist, str2, str);
        }
        // The sheet closes even when the root is skipped. For the root, the click does nothing
        // except close the sheet.
        sheet.dismiss();
    }
}
