/*
 * Plays the track with the stored id through PlaybackController.playVideo and then leaves
 * VideoPlayerActivity through onBackPressed, so playback is requested before the activity starts
 * going back.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.media.PlaybackController;

public class ExitAfterActionRunnable implements Runnable {
    public final VideoPlayerActivity activity;
    public final long trackId;

    public ExitAfterActionRunnable(VideoPlayerActivity activity, long trackId) {
        this.activity = activity;
        this.trackId = trackId;
    }

    @Override
    public void run() {
        PlaybackController.playVideo(activity, trackId);
        activity.onBackPressed();
    }
}
