/*
 * Polls the RemoteMediaClient in CastState.castController and mirrors it on the CastingActivity:
 * the time labels, a buffering dialog, the play and pause buttons, and the seek bar. Each run also
 * starts the next item near the stream's end, calls CastDeviceDialog.checkNetworkAndReset, then
 * posts the runnable stored in progressRunnable on updateHandler again after 500 ms, so ticks
 * repeat. It shares isSeeking with the seek bar listener, which sets it while the user drags.
 * castController, startTimeText and endTimeText must be set before a tick runs.
 */
package app.cast.devices;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import kotlin.jvm.internal.Intrinsics;

import ads.CastState;
import app.media.VideoActions;

public final class ProgressUpdateRunnable implements Runnable {

    public final CastingActivity activity;

    public ProgressUpdateRunnable(CastingActivity castingActivity) {
        this.activity = castingActivity;
    }

    @Override
    public final void run() {
        CastingActivity castingActivity = this.activity;
        String str = CastingActivity.hostAddress;
        Intrinsics.checkNotNullParameter(castingActivity, "this$0");
        TextView textView = castingActivity.startTimeText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_start");
            throw null;
        }
        RemoteMediaClient cast_session = CastState.castController;
        // A null castController throws here, so the later null check on the controller is only
        // reached with a live controller.
        Intrinsics.checkNotNull(cast_session);
        long position = cast_session.getApproximateStreamPosition();
        // Position and duration are in milliseconds; dividing by 1000 gives whole seconds for
        // formatDuration, e.g. 125400 ms becomes 125.
        long j = (long) 1000;
        textView.setText(VideoActions.formatDuration((int) (position / j)));
        TextView textView2 = castingActivity.endTimeText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_end");
            throw null;
        }
        RemoteMediaClient cast_session2 = CastState.castController;
        Intrinsics.checkNotNull(cast_session2);
        textView2.setText(VideoActions.formatDuration((int) (cast_session2.getStreamDuration() / j)));
        RemoteMediaClient cast_session3 = CastState.castController;
        // z is read only inside the non-null block below, and it ends true only when isPlaying() returns
        // true.
        boolean z = true;
        if (cast_session3 != null) {
            // The dialog is shown while isBuffering() is true and dismissed otherwise. The isShowing checks
            // stop show and dismiss from repeating on every tick.
            if (cast_session3.isBuffering()) {
                AlertDialog alertDialog = CastDeviceDialog.alertDialog;
                if (alertDialog != null && !alertDialog.isShowing()) {
                    CastDeviceDialog.alertDialog.show();
                }
            } else {
                AlertDialog alertDialog2 = CastDeviceDialog.alertDialog;
                if (alertDialog2 != null && alertDialog2.isShowing()) {
                    CastDeviceDialog.alertDialog.dismiss();
                }
            }
            RemoteMediaClient cast_session4 = CastState.castController;
            if (cast_session4 == null || !cast_session4.isPlaying()) {
                z = false;
            }
            if (z) {
                // 8 is View.GONE and 0 is View.VISIBLE, so only the pause button shows while the
                // receiver is playing.
                castingActivity.getPlayButton().setVisibility(8);
                castingActivity.getPauseButton().setVisibility(0);
                RemoteMediaClient cast_session5 = CastState.castController;
                Intrinsics.checkNotNull(cast_session5);
                // Keeps playbackPosition in step with the receiver on each tick while playing.
                castingActivity.playbackPosition = cast_session5.getApproximateStreamPosition();
                SeekBar videoSeekBar = castingActivity.getVideoSeekBar();
                RemoteMediaClient cast_session6 = CastState.castController;
                Intrinsics.checkNotNull(cast_session6);
                // The seek bar max is the duration in milliseconds cast to int, so progress values
                // match what the listener later passes to seek().
                videoSeekBar.setMax((int) cast_session6.getStreamDuration());
                // While isSeeking is true, set by a user drag, the seek bar progress is left
                // alone so polling does not move the thumb under the finger.
                Boolean bool = castingActivity.isSeeking;
                Intrinsics.checkNotNull(bool);
                if (!bool.booleanValue()) {
                    SeekBar videoSeekBar2 = castingActivity.getVideoSeekBar();
                    RemoteMediaClient cast_session7 = CastState.castController;
                    Intrinsics.checkNotNull(cast_session7);
                    videoSeekBar2.setMax((int) cast_session7.getStreamDuration());
                    SeekBar videoSeekBar3 = castingActivity.getVideoSeekBar();
                    RemoteMediaClient cast_session8 = CastState.castController;
                    Intrinsics.checkNotNull(cast_session8);
                    videoSeekBar3.setProgress((int) cast_session8.getApproximateStreamPosition());
                }
            } else {
                // When not playing, only the play button shows and the seek bar is not updated.
                castingActivity.getPlayButton().setVisibility(0);
                castingActivity.getPauseButton().setVisibility(8);
            }
        }
        RemoteMediaClient cast_session9 = CastState.castController;
        Intrinsics.checkNotNull(cast_session9);
        // A zero duration skips the end check. Otherwise playNext runs once position + 1500 reaches the duration,
        // e.g. 58600 + 1500 >= 60000.
        if (cast_session9.getStreamDuration() != 0) {
            RemoteMediaClient cast_session10 = CastState.castController;
            Intrinsics.checkNotNull(cast_session10);
            // The 1500 ms margin lets the next item start before the approximate position reaches
            // the exact end.
            long position2 = cast_session10.getApproximateStreamPosition() + 1500;
            RemoteMediaClient cast_session11 = CastState.castController;
            Intrinsics.checkNotNull(cast_session11);
            if (position2 >= cast_session11.getStreamDuration()) {
                castingActivity.playNext();
            }
        }
        // Runs on every tick, after the UI update and before the next tick is posted.
        CastDeviceDialog.checkNetworkAndReset(castingActivity);
        Handler handler = castingActivity.updateHandler;
        // With no handler, polling stops after this tick; otherwise progressRunnable, which must
        // be non-null here, is rescheduled on that handler.
        if (handler != null) {
            Runnable runnable = castingActivity.progressRunnable;
            Intrinsics.checkNotNull(runnable);
            handler.postDelayed(runnable, 500);
        }
    }
}
