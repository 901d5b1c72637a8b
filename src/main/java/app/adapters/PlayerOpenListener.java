package app.adapters;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.media.PlaybackController;
import app.media.VideoActions;

/**
 * "Play in background" of a video's more sheet: the shown list becomes the play queue, playback
 * starts at this row in the background player, and the sheet closes.
 */
public final class PlayerOpenListener implements View.OnClickListener {
	public final VideoListAdapter adapter;
	public final int position;
	public final BottomSheetDialog dialog;

	public PlayerOpenListener(VideoListAdapter adapter, int position, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		PlaybackController.stopPlayback(adapter.activity);
		VideoActions.playQueue = new ArrayList<>(adapter.videos);
		VideoActions.playIndex = position;
		PlaybackController.playVideo(adapter.activity, 0L);
		dialog.dismiss();
	}
}
