package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/** Resets the tap state and hides the double-tap layouts if more than 300 ms passed since the last run. */
public class StreamControlsTimeoutTask implements Runnable {

    public final StreamVideoPlayerActivity activity;

    public StreamControlsTimeoutTask(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // savedTime holds the previous run's time. Runs at 1000 and 1250 keep the tap state, and a
        // later run at 1600 resets it.
        if (now - activity.savedTime > 300L) {
            activity.tapCount = 0;
            activity.seekInProgress = false;
            activity.rightDoubleClickLayout.setVisibility(View.GONE);
            activity.leftDoubleClickLayout.setVisibility(View.GONE);
        }
        // Updated on every run, even when nothing is reset.
        activity.savedTime = now;
    }
}
