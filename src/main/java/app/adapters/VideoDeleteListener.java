/*
 * Turns the delete entry of a video row's more sheet into one of two follow-ups, chosen by the
 * adapter's removable flag and whether a playlist folder screen is recorded in VideoActions. The
 * playlist case hands the video and that screen's folder name to PlaylistManager; the file case
 * builds its own confirm sheet from dialog_delete and leaves the deletion to
 * VideoDeleteClickListener on the delete button. Both cases end by dismissing the more sheet this
 * listener was made for.
 */
package app.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.dialogs.DialogLayoutHelper;
import app.media.DismissOnCollapseCallback;
import app.media.PlaylistManager;
import app.media.VideoActions;
import app.media.VideoDeleteClickListener;
import app.playback.ActionSelectorClickListener;
import app.playback.SheetActionListener;

/**
 * "Delete" of a video's more sheet. In a playlist (a removable list) it asks to remove the video
 * from that playlist; elsewhere it asks to delete the file, and the confirm button deletes it
 * through VideoDeleteClickListener. The more sheet closes.
 */
public final class VideoDeleteListener implements View.OnClickListener {
	public final VideoListAdapter adapter;
	public final VideoModel video;
	public final BottomSheetDialog dialog;

	public VideoDeleteListener(VideoListAdapter adapter, VideoModel video, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.video = video;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// A removable adapter with no playlist folder screen recorded falls through to file
		// deletion.
		if (adapter.removable && VideoActions.playlistFolderListActivity != null) {
			PlaylistManager.showDeleteDialog(adapter.activity, VideoActions.playlistFolderListActivity.playlistFolderName, video);
		} else {
			BottomSheetDialog confirm = new BottomSheetDialog(adapter.activity, R.style.jems_patityu);
			// The window spans the full width and is only as tall as its content.
			DialogLayoutHelper.prepareWindow(confirm, 3, 1, R.layout.dialog_delete).setLayout(MATCH_PARENT, WRAP_CONTENT);
			confirm.getBehavior().addBottomSheetCallback(new DismissOnCollapseCallback(confirm));
			confirm.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetActionListener(confirm, 0));
			confirm.findViewById(R.id.rl_dont_close).setOnClickListener(ActionSelectorClickListener.noOp);
			LinearLayout viewLayout = (LinearLayout) confirm.findViewById(R.id.ll_view);
			LinearLayout patiyuLayout = (LinearLayout) confirm.findViewById(R.id.ll_patiyu);
			// The ll_patiyu block is stretched to full width and ll_view is hidden, so only
			// ll_patiyu shows.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) patiyuLayout.getLayoutParams();
			layoutParams.width = MATCH_PARENT;
			layoutParams.height = WRAP_CONTENT;
			patiyuLayout.setLayoutParams(layoutParams);
			viewLayout.setVisibility(View.GONE);
			TextView cancel = (TextView) confirm.findViewById(R.id.tv_cancel);
			TextView delete = (TextView) confirm.findViewById(R.id.tv_delete);
			delete.setOnClickListener(new VideoDeleteClickListener(video, adapter.activity, confirm));
			cancel.setOnClickListener(new SheetActionListener(confirm, 0));
			// An exception from show is dropped, so the more sheet below is still dismissed.
			try {
				confirm.show();
			} catch (Exception ignored) {
			}
		}
		dialog.dismiss();
	}
}
