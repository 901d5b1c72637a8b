/*
 * Shows a playlist information sheet from the playlist options sheet. On tap it builds a bottom
 * sheet in the adapter's activity and fills in the playlist name, the number of videos, their
 * total file size and their total duration. It wires the cancel text to close the new sheet, shows
 * the sheet and then dismisses the options sheet. The totals come from a single pass over the
 * given list.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.handlers.DismissClickListener;
import app.handlers.ListActionClickListener;
import app.media.BottomSheetDismissCallback;
import app.media.PlaylistManager;
import app.media.SheetDismissClickListener;
import app.media.VideoActions;
import app.dialogs.DialogLayoutHelper;

import java.io.File;
import java.util.ArrayList;

public final class PlaylistInfoClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	public final String playlistName;
	/**
	 * Must hold VideoModel items, because each entry is cast to VideoModel when the totals are
	 * summed.
	 */
	public final ArrayList videos;
	public final BottomSheetDialog dialog;

	@Override
	public final void onClick(View view) {
		FolderListAdapter folderListAdapter = adapter;
		String playlistName = this.playlistName;
		ArrayList videos = this.videos;
		AppCompatDialog optionsDialog = dialog;
		Activity activity = folderListAdapter.activity;
		ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
		BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.jems_patityu);
		Window window = DialogLayoutHelper.prepareWindow(sheet, 3, 1, R.layout.dialog_playlist_information);
		window.setLayout(-1, -2);
		sheet.getBehavior().addBottomSheetCallback(new BottomSheetDismissCallback(sheet));
		sheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DismissClickListener(sheet, 2));
		sheet.findViewById(R.id.rl_dont_close).setOnClickListener(ListActionClickListener.PLAYLIST_ACTION);
		TextView folderVideoCount = sheet.findViewById(R.id.tv_video_count);
		TextView folderNameView = sheet.findViewById(R.id.tv_folder_playlist_name);
		TextView textView5 = sheet.findViewById(R.id.tv_cancel);
		TextView totalSizeView = sheet.findViewById(R.id.tv_total_size);
		TextView totalDurationView = sheet.findViewById(R.id.tv_total_duration);
		StringBuilder countBuilder = new StringBuilder();
		countBuilder.append(videos.size()).append(" Videos");
		folderVideoCount.setText(countBuilder.toString());
		folderNameView.setText(playlistName);
		long videoDuration = 0L;
		long size = 0L;
		// Entries with a null path add neither size nor duration, yet they still count in the
		// "Videos" figure above. File.length() gives 0 for a path that does not exist, so a
		// missing file adds no bytes but still adds its duration.
		for (int i = 0; i < videos.size(); i++) {
			if (((VideoModel) videos.get(i)).getVideoPath() != null) {
				size += new File(((VideoModel) videos.get(i)).getVideoPath()).length();
				videoDuration += ((VideoModel) videos.get(i)).getVideoDuration();
			}
		}
		// Integer division drops the remainder before formatting, so a total of 90500 becomes 90.
		totalDurationView.setText(VideoActions.formatDuration((int) (videoDuration / 1000)));
		// The formatted size is followed by the exact byte count, so 2048 gives the formatted text
		// and then " ( 2048 bytes )".
		totalSizeView.setText(VideoActions.formatFileSize(size) + " ( " + size + " bytes )");
		textView5.setOnClickListener(new SheetDismissClickListener(sheet));
		sheet.show();
		optionsDialog.dismiss();
	}

	public PlaylistInfoClickListener(FolderListAdapter adapter, String str, ArrayList arrayList, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.playlistName = str;
		this.videos = arrayList;
		this.dialog = dialog;
	}
}
