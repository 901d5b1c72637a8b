/*
 * Handles an option in a folder's options sheet by sharing all of the folder's videos through
 * VideoActions.shareVideos from the adapter's activity, then dismissing the options sheet.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.VideoActions;

import java.util.ArrayList;

public final class PlayFolderClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	/**
	 * Holds the folder's videos as captured when the sheet was built; the listener never refreshes
	 * this list.
	 */
	public final ArrayList videos;
	public final BottomSheetDialog dialog;

	@Override
	public final void onClick(View view) {
		FolderListAdapter folderListAdapter = adapter;
		ArrayList videos = this.videos;
		AppCompatDialog optionsDialog = dialog;
		VideoActions.shareVideos(folderListAdapter.activity, videos);
		optionsDialog.dismiss();
	}

	public PlayFolderClickListener(FolderListAdapter adapter, ArrayList arrayList, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.videos = arrayList;
		this.dialog = dialog;
	}
}
