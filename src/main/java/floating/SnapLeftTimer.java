package floating;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/** Slides the popup window from startX to the left edge (x 0) over the timer's duration. */
public final class SnapLeftTimer extends SnapTimer {

    public SnapLeftTimer(FloatingService service, long millisInFuture, long countDownInterval, int startX) {
        super(service, millisInFuture, countDownInterval, startX);
    }

    @Override
    protected int edge() {
        return 0;
    }
}
