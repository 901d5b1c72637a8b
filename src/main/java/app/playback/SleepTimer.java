/*
 * CountDownTimer that pauses playback through PlaybackController when it runs out; ticks do
 * nothing.
 */
package app.playback;

import android.content.Context;
import android.os.CountDownTimer;

public class SleepTimer extends CountDownTimer {

    public final Context context;

    public SleepTimer(long j, long countDownInterval, Context context) {
        super(j, countDownInterval);
        this.context = context;
    }

    @Override
    public void onFinish() {
        // A timerMillis of -1 leaves the timer state untouched. Any other value clears
        // sleepTimerSet and resets timerMillis to 0. Playback is paused either way, and pause
        // errors are only logged.
        if (MusicDialogHelper.timerMillis != -1) {
            MusicDialogHelper.sleepTimerSet = false;
            MusicDialogHelper.timerMillis = 0L;
        }
        try {
            PlaybackController.pausePlayback(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long j) {
    }
}
