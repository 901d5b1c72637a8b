/*
 * Starts playing a list from its first video. On tap the list becomes the play queue with index 0
 * and playback starts at time 0, or "No Data Found" is toasted if the list is empty; the options
 * sheet is dismissed in both cases.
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

public final class PlayFromFirstClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	public final ArrayList videos;
	public final BottomSheetDialog dialog;

	@Override
	public final void onClick(View view) {
		FolderListAdapter folderListAdapter = adapter;
		ArrayList videos = this.videos;
		AppCompatDialog optionsDialog = dialog;
		// A null adapter fails here, before the queue or the index is touched.
		Objects.requireNonNull(folderListAdapter);
		VideoActions.playQueue = videos;
		VideoActions.playIndex = 0;
		if(VideoActions.playQueue.size() != 0) PlaybackController.playVideo(folderListAdapter.activity, 0L);
		else ToastUtils.showToast(folderListAdapter.activity, "No Data Found");
		optionsDialog.dismiss();
	}

	public PlayFromFirstClickListener(FolderListAdapter adapter, ArrayList arrayList, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.videos = arrayList;
		this.dialog = dialog;
	}
}
