/*
 * Handles a tap on a row of the playlist adapter. Unless the row is the video already playing, it
 * stores the row position as playIndex and starts playback from time 0 in the adapter's context.
 */
package app.adapters;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.PlaybackController;
import app.media.VideoActions;

public class VideoItemClickListener implements View.OnClickListener {
	public final PlaylistAdapter adapter;
	public final VideoModel video;
	public final int position;

	public VideoItemClickListener(PlaylistAdapter adapter, VideoModel video, int position) {
		this.adapter = adapter;
		this.video = video;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Any exception, such as one from a null path, is printed and otherwise ignored.
		try {
			if (!video.getVideoPath().equals(adapter.currentVideoPath)) {
				VideoActions.playIndex = position;
				PlaybackController.playVideo(adapter.context, 0L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
