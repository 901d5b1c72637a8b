package app.adapters;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.HistoryManager;
import app.media.VideoActions;

/**
 * Sets playIndex, adds the item to history, has the player load and play it, marks it in the queue
 * and hides the player's controls. It
 * acts only when a live player activity exists and the row is not the current video.
 */
public class VideoItemPlayClickListener implements View.OnClickListener {
	public final PlaylistAdapter adapter;
	public final VideoModel video;
	public final int position;

	public VideoItemPlayClickListener(PlaylistAdapter adapter, VideoModel video, int position) {
		this.adapter = adapter;
		this.video = video;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {
			if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed() && !video.getVideoPath().equals(adapter.currentVideoPath)) {
				VideoActions.playIndex = position;
				HistoryManager.addToHistory(VideoActions.videoPlayerActivity, video);
				VideoActions.videoPlayerActivity.playCurrentVideo(true);
				adapter.updateQueue(VideoActions.playQueue, video.getVideoPath());
				VideoActions.videoPlayerActivity.controlsLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
