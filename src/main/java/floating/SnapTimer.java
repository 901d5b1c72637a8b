package floating;

import android.os.CountDownTimer;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/**
 * Slides the popup window from startX to an edge over the timer's duration; the subclass names the
 * edge.
 */
public abstract class SnapTimer extends CountDownTimer {
    public final FloatingService service;
    public final long duration;
    public final int startX;

    protected SnapTimer(FloatingService service, long millisInFuture, long countDownInterval, int startX) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.duration = millisInFuture;
        this.startX = startX;
    }

    /** The window's x at the end of the slide. */
    protected abstract int edge();

    @Override
    public void onTick(long millisUntilFinished) {
        float done = (duration - millisUntilFinished) / (float) duration;
        moveTo((int) (startX + (edge() - startX) * done));
    }

    @Override
    public void onFinish() {
        moveTo(edge());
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
