package app.adapters;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.TrackModel;

import app.media.VideoActions;

/**
 * A tap on a row of the audio list: the player switches to that audio track, and the list is
 * rebound so the check mark moves to it.
 */
public class AudioTrackItemListener implements View.OnClickListener {
	public final AudioTrackAdapter adapter;
	public final TrackModel track;
	public final int position;

	public AudioTrackItemListener(AudioTrackAdapter adapter, TrackModel track, int position) {
		this.adapter = adapter;
		this.track = track;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {
			if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
				VideoActions.videoPlayerActivity.mediaPlayer.setAudioTrack(track.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
	}
}
