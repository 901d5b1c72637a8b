/*
 * Applies a new trim range from the range seek bar to VideoCutterActivity. It pauses playback,
 * seeks to the range start, stores both ends and updates the three time labels.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;

import java.util.Objects;

import app.media.VideoActions;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class TrimRangeChangeListener implements OnRangeSeekbarChangeListener {
    public final VideoCutterActivity activity;

    public TrimRangeChangeListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        if (activity.mediaPlayer.isPlaying()) {
            Objects.requireNonNull(activity);
            activity.mediaPlayer.pause();
            activity.updatePlayPauseIcons(false);
        }
        // The bar must report Long values, or these casts throw ClassCastException.
        Long start = (Long) minValue;
        activity.mediaPlayer.setTime(start);
        activity.endTime = (Long) maxValue;
        activity.startTime = start;
        // Milliseconds are divided by 1000 with truncation: a range of 65000 to 125500 shows 65 s,
        // 125 s and a length of 60 s.
        activity.startTimeText.setText(VideoActions.formatDuration(minValue.intValue() / 1000));
        activity.endTimeText.setText(VideoActions.formatDuration(maxValue.intValue() / 1000));
        activity.selectedTimeText.setText(VideoActions.formatDuration((maxValue.intValue() - minValue.intValue()) / 1000));
    }
}
