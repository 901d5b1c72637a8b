package app.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

/** Animation listener that shows a layout while the animation runs and hides it when the animation ends. */
public class MainAnimationListener implements Animation.AnimationListener {

    public final MainActivity activity;

    public MainAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shown at start so the layout stays visible for the whole animation.
        activity.bgPlayerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isAnimating is cleared only here, so it stays set until the animation ends.
        activity.bgPlayerLayout.setVisibility(View.GONE);
        activity.isAnimating = false;
    }

    @Override public void onAnimationRepeat(Animation animation) {}
}
