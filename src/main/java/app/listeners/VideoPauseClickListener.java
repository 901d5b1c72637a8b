/*
 * Forwards a tap on the video player's pause button to VideoPlayerActivity.pausePlayback; the
 * listener keeps no state beyond the activity it acts on.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

/** The video player's pause button. */
public final class VideoPauseClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPauseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pausePlayback();
    }
}
