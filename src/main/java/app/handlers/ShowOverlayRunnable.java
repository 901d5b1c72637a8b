/*
 * Makes StreamVideoPlayerActivity's surface view visible. As a Runnable it can be posted to a
 * Handler so the surface appears later.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public class ShowOverlayRunnable implements Runnable {
    public final StreamVideoPlayerActivity activity;

    public ShowOverlayRunnable(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.surfaceView.setVisibility(View.VISIBLE);
    }
}
