/*
 * Handles the add-to-playlist option in a folder's options sheet. On tap it opens the
 * create-playlist dialog for the folder's videos in the adapter's activity, then closes the
 * options sheet.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.PlaylistManager;

import java.util.ArrayList;

public final class AddToPlaylistClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	/**
	 * Raw list passed straight to the playlist dialog; this listener does not copy it.
	 */
	public final ArrayList videos;
	public final BottomSheetDialog dialog;

	@Override
	public final void onClick(View view) {
		FolderListAdapter folderListAdapter = adapter;
		ArrayList videos = this.videos;
		AppCompatDialog optionsDialog = dialog;
		PlaylistManager.showCreatePlaylistDialog(folderListAdapter.activity, videos);
		optionsDialog.dismiss();
	}

	public AddToPlaylistClickListener(FolderListAdapter adapter, ArrayList arrayList, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.videos = arrayList;
		this.dialog = dialog;
	}
}
