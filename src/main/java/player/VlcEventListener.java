package player;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;

import org.videolan.libvlc.MediaPlayer;

import app.handlers.TrimRangeChangeListener;
import app.media.VideoActions;

/**
 * Player events of the video cutter. Once the player knows the video's length, the range bar is
 * set to span it, the whole video is selected (start 0, end = length), the time labels are filled,
 * the strip of eight frames is drawn evenly across the video, and the range listener is attached.
 * At the end of the video, playback goes back to the selected start and pauses.
 */
public final class VlcEventListener implements MediaPlayer.EventListener {
    public final VideoCutterActivity activity;
    private boolean rangeReady = false;

    public VlcEventListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        try {
            switch (event.type) {
                case MediaPlayer.Event.Playing:
                case MediaPlayer.Event.LengthChanged:
                    long length = activity.mediaPlayer.getLength();
                    if (!rangeReady && length > 0) {
                        rangeReady = true;
                        setUpRange(length);
                    }
                    break;
                case MediaPlayer.Event.EndReached:
                    activity.mediaPlayer.setTime(activity.startTime);
                    activity.mediaPlayer.pause();
                    activity.updatePlayPauseIcons(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpRange(long length) {
        activity.startTime = 0L;
        activity.endTime = length;
        activity.startTimeText.setText(VideoActions.formatDuration(0));
        activity.endTimeText.setText(VideoActions.formatDuration((int) (length / 1000)));
        activity.selectedTimeText.setText(VideoActions.formatDuration((int) (length / 1000)));

        // One frame at the middle of each eighth of the video.
        int frames = activity.imageViews.length;
        for (int i = 0; i < frames; i++) {
            long frameMicros = (length * 1000L / frames) * i + (length * 1000L / frames / 2);
            if (activity.imageViews[i] != null && !activity.isDestroyed()) {
                activity.imageViews[i].setVisibility(View.VISIBLE);
                Glide.with(activity).load(activity.videoPath)
                        .apply(RequestOptions.frameOf(frameMicros).centerCrop())
                        .into(activity.imageViews[i]);
            }
        }

        activity.rangeSeekbar.setMinValue(0f);
        activity.rangeSeekbar.setMaxValue((float) length);
        activity.rangeSeekbar.setMinStartValue(0f);
        activity.rangeSeekbar.setMaxStartValue((float) length);
        activity.rangeSeekbar.apply();
        activity.rangeSeekbar.setOnRangeSeekbarChangeListener(new TrimRangeChangeListener(activity));
    }
}
