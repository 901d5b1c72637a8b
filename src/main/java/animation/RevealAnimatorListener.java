package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * Forwards the start and end of a reveal animation to the reveal view.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set once at construction; both callbacks call into this same object.
     */
    public final c_2 revealView;

    public RevealAnimatorListener(c_2 revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealView.c();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a() runs for cancelled animations
        // too.
        revealView.a();
    }
}
