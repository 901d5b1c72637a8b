/*
 * Animation callback for MainActivity's background-player layout. The layout is made visible when
 * the animation starts and again when it ends, and isAnimating is cleared only at the end.
 */
package app.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public class MenuAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public MenuAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.bgPlayerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bgPlayerLayout.setVisibility(View.VISIBLE);
        // This is the only place in this listener that marks the animation as done; repeats leave
        // the flag unchanged.
        activity.isAnimating = false;
    }
}
