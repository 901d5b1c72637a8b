/*
 * Runnable that hides the player's scale text when it runs, for example when it is posted after a
 * delay.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

/** Hides the scale text. */
public class VideoHideOverlayTask implements Runnable {

    public final VideoPlayerActivity activity;

    public VideoHideOverlayTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scaleText.setVisibility(View.GONE);
    }
}
