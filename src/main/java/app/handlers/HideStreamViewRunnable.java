/*
 * Hides StreamVideoPlayerActivity's scale text with GONE so it gives up its layout space. As a
 * Runnable it can be posted to a Handler to hide the text later.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public class HideStreamViewRunnable implements Runnable {
    public final StreamVideoPlayerActivity activity;

    public HideStreamViewRunnable(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scaleText.setVisibility(View.GONE);
    }
}
