/*
 * Plays a folder's videos from the start. On tap the list becomes the play queue at index 0 and
 * playback starts from time 0, or a "No Data Found" toast appears when the list is empty; the
 * options sheet closes either way.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.PlaybackController;
import app.media.VideoActions;
import app.support.ToastUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayFolderFromFirstClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	public final ArrayList videos;
	public final BottomSheetDialog dialog;

	@Override
	public final void onClick(View view) {
		FolderListAdapter folderListAdapter = adapter;
		ArrayList videos = this.videos;
		AppCompatDialog optionsDialog = dialog;
		Objects.requireNonNull(folderListAdapter);
		// The queue becomes this same list object, not a copy, so changes to one show in the
		// other.
		VideoActions.playQueue = videos;
		VideoActions.playIndex = 0;
		if(VideoActions.playQueue.size() != 0) PlaybackController.playVideo(folderListAdapter.activity, 0L);
		else ToastUtils.showToast(folderListAdapter.activity, "No Data Found");
        optionsDialog.dismiss();
	}

	public PlayFolderFromFirstClickListener(FolderListAdapter adapter, ArrayList arrayList, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.videos = arrayList;
		this.dialog = dialog;
	}
}
