/*
 * Hides StreamVideoPlayerActivity's loading progress indicator with GONE, so it also stops taking
 * layout space. Like any view change, it must run on the UI thread.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public class HideStreamOverlayRunnable implements Runnable {
    public final StreamVideoPlayerActivity activity;

    public HideStreamOverlayRunnable(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingProgress.setVisibility(View.GONE);
    }
}
