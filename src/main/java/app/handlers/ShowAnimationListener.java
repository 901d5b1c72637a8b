/*
 * Keeps PlaylistFolderListActivity's background player bar visible through a show animation, from
 * its first frame to its end. It clears the activity's isAnimating flag once the animation
 * finishes and ignores repeats.
 */
package app.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

public class ShowAnimationListener implements Animation.AnimationListener {
    public final PlaylistFolderListActivity activity;

    public ShowAnimationListener(PlaylistFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bar is made visible at the start so the animation can be drawn, because a GONE view
        // shows nothing.
        activity.bgPlayerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Stays visible at the end, unlike HideAnimationListener. isAnimating is still cleared.
        activity.bgPlayerLayout.setVisibility(View.VISIBLE);
        activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
