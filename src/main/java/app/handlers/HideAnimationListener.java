/*
 * Drives PlaylistFolderListActivity's background player bar through a hide animation. The bar is
 * visible while the animation plays and is removed from layout when it ends.
 */
package app.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

public class HideAnimationListener implements Animation.AnimationListener {
    public final PlaylistFolderListActivity activity;

    public HideAnimationListener(PlaylistFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.bgPlayerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bgPlayerLayout.setVisibility(View.GONE);
        // The flag is cleared only on end, so it stays set for the whole run of the animation.
        activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
