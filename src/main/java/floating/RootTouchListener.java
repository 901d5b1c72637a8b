package floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/**
 * Touches on the popup player's root: every event goes to the service's gesture detector (a single
 * tap shows or hides the controls), a drag moves the overlay window with the finger, and on release
 * the window snaps to the nearer side edge.
 */
public final class RootTouchListener implements View.OnTouchListener {
    public final FloatingService service;
    public int initialX;
    public int initialY;
    public float touchX;
    public float touchY;

    public RootTouchListener(FloatingService service) {
        this.service = service;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        service.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = service.layoutParams.x;
                initialY = service.layoutParams.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                service.layoutParams.x = initialX + (int) (event.getRawX() - touchX);
                service.layoutParams.y = initialY + (int) (event.getRawY() - touchY);
                service.windowManager.updateViewLayout(service.floatingView, service.layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap leaves the window where it is; only a move ends at an edge.
                if (service.layoutParams.x != initialX || service.layoutParams.y != initialY) {
                    service.snapToEdge(service.layoutParams.x);
                }
                return true;
            default:
                return false;
        }
    }
}
