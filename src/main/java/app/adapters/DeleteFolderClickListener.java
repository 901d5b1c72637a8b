/*
 * Opens a confirmation bottom sheet for deleting a folder from the folder options sheet. It builds
 * the sheet in the adapter's activity and fills in the folder name, its video count and the button
 * texts. Delete gets a listener that receives the folder's videos, the activity and the new sheet,
 * while Cancel only closes the new sheet. The options sheet is dismissed after the confirmation is
 * shown.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import app.dialogs.DialogLayoutHelper;
import app.media.DeleteVideosClickListener;
import app.media.DismissClickListener;
import app.media.SheetDismissCallback;
import app.media.VideoActions;
import app.playback.NavigationClickListener;
import app.playback.SheetPlaylistListener;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFolderClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	public final String folderPath;
	public final ArrayList videos;
	public final BottomSheetDialog dialog;

	@Override
	public final void onClick(View view) {
		FolderListAdapter folderListAdapter = adapter;
		String folderPath = this.folderPath;
		ArrayList videos = this.videos;
		AppCompatDialog optionsDialog = dialog;
		Activity activity = folderListAdapter.activity;
		MainActivity mainActivity = VideoActions.mainActivity;
		BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.jems_patityu);
		Window window = DialogLayoutHelper.prepareWindow(sheet, 3, 1, R.layout.dialog_history_playlist_delete);
		window.setLayout(-1, -2);
		sheet.getBehavior().addBottomSheetCallback(new SheetDismissCallback(sheet));
		sheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetPlaylistListener(sheet, 1));
		sheet.findViewById(R.id.rl_dont_close).setOnClickListener(NavigationClickListener.VIDEO);
		TextView textView = sheet.findViewById(R.id.tv_cancel);
		TextView textView2 = sheet.findViewById(R.id.tv_allow);
		TextView textView3 = sheet.findViewById(R.id.tv_sub_text);
		TextView textView4 = sheet.findViewById(R.id.tv_header);
		TextView folderVideoCount = sheet.findViewById(R.id.tv_video_count);
		TextView folderNameView = sheet.findViewById(R.id.tv_folder_playlist_name);
		// The count is the size of the list passed in, so 3 entries give "3 Videos"; it is not
		// recounted from disk.
		folderVideoCount.setText(videos.size() + " Videos");
		// Only the last path segment is shown, so "/storage/emulated/0/Movies" becomes "Movies".
		folderNameView.setText(new File(folderPath).getName());
		textView4.setText("Delete Folder");
		textView2.setText("Delete");
		textView3.setText("Are you sure want to Delete this Folder ?");
		textView.setText("Cancel");
		// The deletion happens only through this button's listener, which is handed the same video
		// list and the new sheet.
		textView2.setOnClickListener(new DeleteVideosClickListener(videos, activity, sheet));
		textView.setOnClickListener(new DismissClickListener(sheet));
		// A failure to show the sheet is swallowed, so the options sheet below is still dismissed.
		try {
			sheet.show();
		} catch(Exception ignored) {}
		optionsDialog.dismiss();
	}

	public DeleteFolderClickListener(FolderListAdapter adapter, String str, ArrayList arrayList, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.folderPath = str;
		this.videos = arrayList;
		this.dialog = dialog;
	}
}
