package floating;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/**
 * Slides the popup window from startX to the right edge (screen width minus the window width) over
 * the timer's duration.
 */
public final class SnapRightTimer extends SnapTimer {

    public SnapRightTimer(FloatingService service, long millisInFuture, long countDownInterval, int startX) {
        super(service, millisInFuture, countDownInterval, startX);
    }

    @Override
    protected int edge() {
        return Math.max(0, service.screenSize.x - service.floatingView.getWidth());
    }
}
