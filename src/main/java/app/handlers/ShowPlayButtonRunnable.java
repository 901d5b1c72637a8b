/*
 * Makes VideoPlayerActivity's videoTexture view visible. As a Runnable it can be posted to run
 * later on the UI thread.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public class ShowPlayButtonRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public ShowPlayButtonRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoTexture.setVisibility(View.VISIBLE);
    }
}
