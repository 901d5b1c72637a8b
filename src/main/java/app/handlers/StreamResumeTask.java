/*
 * Runnable that resumes the stream player. It sets the controls hide delay to 300 and shows the
 * playing icon, then either starts playback from the beginning or calls play() on the loaded
 * media.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/** Resets the hide delay and resumes playback. */
public class StreamResumeTask implements Runnable {

    public final StreamVideoPlayerActivity activity;

    public StreamResumeTask(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controlsHideDelay = 300;
        activity.updatePlayPauseIcon(true);
        // pendingPlay is true after a Stopped event and false after Paused or Playing, so a
        // stopped stream is reloaded and a paused one continues.
        if (activity.pendingPlay) {
            activity.startPlayback(true);
        } else {
            activity.mediaPlayer.play();
        }
    }
}
