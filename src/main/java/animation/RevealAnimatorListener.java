package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Forwards the start and end of a reveal animation to the reveal view.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set once at construction; both callbacks call into this same object.
     */
    public final CircularRevealWidget revealView;

    public RevealAnimatorListener(CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealView.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so destroyCircularRevealCache() runs for cancelled animations
        // too.
        revealView.destroyCircularRevealCache();
    }
}
