/*
 * Applies the stream player's 1.25x speed when its label is tapped, handing the rate change and
 * label styling to SpeedOneAndHalfClickListener.selectSpeed so all five speed labels follow one
 * rule.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/** Stream player speed 1.25x, styled like the other speed labels. */
public final class SpeedOneAndQuarterClickListener implements View.OnClickListener {
    public final StreamVideoPlayerActivity activity;

    public SpeedOneAndQuarterClickListener(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedOneAndHalfClickListener.selectSpeed(activity, 1.25F, activity.speed125Text);
    }
}
