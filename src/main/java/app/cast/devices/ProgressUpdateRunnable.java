package app.cast.devices;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import ads.CastState;
import app.media.VideoActions;

/**
 * Polling tick that refreshes the time labels, the play/pause buttons and the seek bar from
 * CastState.castController, and may advance to the next item near the end.
 */
public final class ProgressUpdateRunnable implements Runnable {

    public final CastingActivity activity;

    public ProgressUpdateRunnable(CastingActivity castingActivity) {
        this.activity = castingActivity;
    }

    @Override
    public final void run() {
        CastingActivity castingActivity = this.activity;
        String str = CastingActivity.hostAddress;
        v5.a_2.l(castingActivity, "this$0");
        TextView textView = castingActivity.startTimeText;
        if (textView == null) {
            v5.a_2.z("tv_start");
            throw null;
        }
        n5.c_2 cast_session = CastState.castController;
        v5.a_2.h(cast_session);
        long position = cast_session.d();
        // Times are divided by 1000 with integer division before formatting, e.g. 65400 becomes
        // 65.
        long j = (long) 1000;
        textView.setText(VideoActions.formatDuration((int) (position / j)));
        TextView textView2 = castingActivity.endTimeText;
        if (textView2 == null) {
            v5.a_2.z("tv_end");
            throw null;
        }
        n5.c_2 cast_session2 = CastState.castController;
        v5.a_2.h(cast_session2);
        textView2.setText(VideoActions.formatDuration((int) (cast_session2.i() / j)));
        n5.c_2 cast_session3 = CastState.castController;
        // z is read only inside the non-null block below, and it ends true only when o() returns
        // true.
        boolean z = true;
        if (cast_session3 != null) {
            // The dialog is shown while k() is true and dismissed otherwise. The isShowing checks
            // stop show and dismiss from repeating on every tick.
            if (cast_session3.k()) {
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
            n5.c_2 cast_session4 = CastState.castController;
            if (cast_session4 == null || !cast_session4.o()) {
                z = false;
            }
            if (z) {
                castingActivity.getPlayButton().setVisibility(8);
                castingActivity.getPauseButton().setVisibility(0);
                n5.c_2 cast_session5 = CastState.castController;
                v5.a_2.h(cast_session5);
                castingActivity.playbackPosition = cast_session5.d();
                SeekBar videoSeekBar = castingActivity.getVideoSeekBar();
                n5.c_2 cast_session6 = CastState.castController;
                v5.a_2.h(cast_session6);
                videoSeekBar.setMax((int) cast_session6.i());
                // While connectedFlag is true, set by a user drag, the seek bar progress is left
                // alone so polling does not move the thumb under the finger.
                Boolean bool = castingActivity.connectedFlag;
                v5.a_2.h(bool);
                if (!bool.booleanValue()) {
                    SeekBar videoSeekBar2 = castingActivity.getVideoSeekBar();
                    n5.c_2 cast_session7 = CastState.castController;
                    v5.a_2.h(cast_session7);
                    videoSeekBar2.setMax((int) cast_session7.i());
                    SeekBar videoSeekBar3 = castingActivity.getVideoSeekBar();
                    n5.c_2 cast_session8 = CastState.castController;
                    v5.a_2.h(cast_session8);
                    videoSeekBar3.setProgress((int) cast_session8.d());
                }
            } else {
                castingActivity.getPlayButton().setVisibility(0);
                castingActivity.getPauseButton().setVisibility(8);
            }
        }
        n5.c_2 cast_session9 = CastState.castController;
        v5.a_2.h(cast_session9);
        // A zero i() skips the end check. Otherwise playNext runs once d() + 1500 reaches i(),
        // e.g. 58600 + 1500 >= 60000.
        if (cast_session9.i() != 0) {
            n5.c_2 cast_session10 = CastState.castController;
            v5.a_2.h(cast_session10);
            long position2 = cast_session10.d() + 1500;
            n5.c_2 cast_session11 = CastState.castController;
            v5.a_2.h(cast_session11);
            if (position2 >= cast_session11.i()) {
                castingActivity.playNext();
            }
        }
        CastDeviceDialog.checkNetworkAndReset(castingActivity);
        // This rearms the loop by posting progressRunnable again after 500 ms. With a null
        // updateHandler, no further tick is scheduled.
        Handler handler = castingActivity.updateHandler;
        if (handler != null) {
            Runnable runnable = castingActivity.progressRunnable;
            v5.a_2.h(runnable);
            handler.postDelayed(runnable, 500);
        }
    }
}
