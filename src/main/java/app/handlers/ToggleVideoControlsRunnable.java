/*
 * Toggles VideoPlayerActivity's playback controls, or only the unlock button while the screen is
 * locked. Nothing happens once doubleTapHandled is set.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.media.VideoActions;

public class ToggleVideoControlsRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public ToggleVideoControlsRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.doubleTapHandled) {
            // With screenLocked set, only the unlock button toggles.
            if (VideoActions.screenLocked) {
                // The argument is the opposite of the button's current visibility, which flips it.
                activity.animateUnlockButton(activity.unlockButton.getVisibility() != View.VISIBLE);
                return;
            }
            // controlsHideDelay is set before each toggleControls call: 0 when hiding and 300 when
            // showing.
            if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                activity.controlsHideDelay = 0;
                activity.toggleControls(false);
            } else {
                activity.controlsHideDelay = 300;
                activity.toggleControls(true);
            }
        }
    }
}
