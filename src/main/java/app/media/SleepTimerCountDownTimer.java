/*
 * Runs the sleep timer countdown. Ticks do nothing; on finish it clears the shared sleep-timer
 * fields in VideoActions, then pauses whichever of the local and stream video player activities is
 * still alive and shows its sleeping layout.
 */
package app.media;

import android.os.CountDownTimer;

public class SleepTimerCountDownTimer extends CountDownTimer {

    public SleepTimerCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A sleepTimerMillis of -1 leaves both static fields unchanged.
        if (VideoActions.sleepTimerMillis != -1L) {
            VideoActions.sleepTimerActive = false;
            VideoActions.sleepTimerMillis = 0;
        }

        // Both activities are checked separately, so both can be paused; any exception is printed
        // and swallowed so onFinish returns normally.
        try {
            if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                VideoActions.videoPlayerActivity.pausePlayback();
                VideoActions.videoPlayerActivity.animateSleepingLayout(true);
            }

            if (VideoActions.streamVideoPlayerActivity != null && !VideoActions.streamVideoPlayerActivity.isDestroyed()) {
                VideoActions.streamVideoPlayerActivity.pausePlayback();
                VideoActions.streamVideoPlayerActivity.animateSleepingLayout(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
