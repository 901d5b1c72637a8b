package floating;

import android.os.CountDownTimer;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/**
 * Slides the popup window from startX to the right edge (screen width minus the window width) over
 * the timer's duration.
 */
public final class SnapRightTimer extends CountDownTimer {
    public final FloatingService service;
    public final long duration;
    public final int startX;

    public SnapRightTimer(FloatingService service, long millisInFuture, long countDownInterval, int startX) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.duration = millisInFuture;
        this.startX = startX;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        float done = (duration - millisUntilFinished) / (float) duration;
        moveTo((int) (startX + (edge() - startX) * done));
    }

    @Override
    public void onFinish() {
        moveTo(edge());
    }

    private int edge() {
        return Math.max(0, service.screenConfig.x - service.floatingView.getWidth());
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
