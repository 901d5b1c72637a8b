package app.cast.devices;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import kotlin.jvm.internal.Intrinsics;

import ads.CastState;
import app.media.VideoActions;

/**
 * Releasing the thumb updates both labels and seeks the cast media, while drags mark
 * isSeeking.
 */
public final class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CastingActivity activity;

    public PlaybackSeekBarListener(CastingActivity castingActivity) {
        this.activity = castingActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Integer progressValue;
        if (seekBar != null) {
            progressValue = seekBar.getProgress();
        } else {
            progressValue = null;
        }
        Intrinsics.checkNotNull(progressValue);
        CastingActivity castingActivity = this.activity;

        // Store the selected position as the playback position
        castingActivity.playbackPosition = (long) progressValue.intValue();

        TextView textView = castingActivity.startTimeText;

        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_start");
            throw null;
        }

        // Format the current playback time to the start time TextView
        Long l = castingActivity.playbackPosition;
        Intrinsics.checkNotNull(l);
        // The progress is cast to int and divided by 1000 for display, e.g. 90500 shows as 90.
        textView.setText(VideoActions.formatDuration(((int) l.longValue()) / 1000));
        TextView textView2 = castingActivity.endTimeText;

        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_end");
            throw null;
        }

        // Format the total media duration to the end time TextView
        RemoteMediaClient cast_session = CastState.castController;
        Intrinsics.checkNotNull(cast_session);
        textView2.setText(VideoActions.formatDuration((int) (cast_session.getStreamDuration() / 1000)));

        // Seek to the current position on the media sent to the Cast device
        if (CastState.castController != null && seekBar != null) {
            // isSeeking is cleared before seek(), so the polling tick can move the seek bar
            // again.
            castingActivity.isSeeking = false;
            int progress = seekBar.getProgress();
            RemoteMediaClient cast_session2 = CastState.castController;
            Intrinsics.checkNotNull(cast_session2);
            cast_session2.seek(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Remember whether the change came from the user
        this.activity.isSeeking = fromUser;
    }
}
