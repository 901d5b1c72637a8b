/*
 * When an animation finishes without being canceled, queues a cleanup callback bound to this
 * handler onto the queue held by CleanupQueue.CURRENT.
 */
package app.cast2;

import android.animation.Animator;

/**
 * Logic will be executed when the animation ends.
 */
public final class AnimatorEndHandler extends AnimatorListener {
    public final AnimatorCallback cleanupAction;
    public final Animator animator;
    public final int state;
    public int retryCount;

    public AnimatorEndHandler(Animator animator, int i) {
        cleanupAction = new AnimatorCallbackImpl(this);
        this.animator = animator;
        state = -1;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A canceled animation queues nothing, so its cleanup is not triggered from here.
        if (!isCanceled(animator)) {
            ((CleanupQueue) CleanupQueue.CURRENT.get()).add(cleanupAction);
        }
    }
}
