package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

/** Resets the tap state and hides the double-tap layouts if more than 300 ms passed since the last run. */
public class VideoControlsTimeoutTask implements Runnable {

    public final VideoPlayerActivity activity;

    public VideoControlsTimeoutTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // pendingSeekMs holds the previous run's time. Runs 250 ms apart keep the tap state, and a
        // gap over 300 ms resets it.
        if (now - activity.pendingSeekMs > 300L) {
            activity.tapCount = 0;
            activity.doubleTapHandled = false;
            activity.rightDoubleClickLayout.setVisibility(View.GONE);
            activity.leftDoubleClickLayout.setVisibility(View.GONE);
        }
        // Stored on every run, so each run restarts the window.
        activity.pendingSeekMs = now;
    }
}
