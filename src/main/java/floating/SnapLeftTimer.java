package floating;

import android.os.CountDownTimer;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/** Slides the popup window from startX to the left edge (x 0) over the timer's duration. */
public final class SnapLeftTimer extends CountDownTimer {
    public final FloatingService service;
    public final long duration;
    public final int startX;

    public SnapLeftTimer(FloatingService service, long millisInFuture, long countDownInterval, int startX) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.duration = millisInFuture;
        this.startX = startX;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        float done = (duration - millisUntilFinished) / (float) duration;
        moveTo((int) (startX - startX * done));
    }

    @Override
    public void onFinish() {
        moveTo(0);
    }

    private void moveTo(int x) {
        try {
            service.layoutParams.x = x;
            service.windowManager.updateViewLayout(service.floatingView, service.layoutParams);
        } catch (Exception e) {
            // The window was removed (the popup closed) while sliding.
            cancel();
        }
    }
}
