package app.adapters;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.TrackModel;

import app.media.VideoActions;

/**
 * A tap on a row of the subtitle list: the player switches to that subtitle track, and the list
 * is rebound so the check mark moves to it.
 */
public class AudioSubtitleItemListener implements View.OnClickListener {
	public final AudioTrackAdapter adapter;
	public final TrackModel track;

	public AudioSubtitleItemListener(AudioTrackAdapter adapter, TrackModel track) {
		this.adapter = adapter;
		this.track = track;
	}

	@Override
	public void onClick(View v) {
		try {
			if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
				VideoActions.videoPlayerActivity.mediaPlayer.setSpuTrack(track.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
	}
}
