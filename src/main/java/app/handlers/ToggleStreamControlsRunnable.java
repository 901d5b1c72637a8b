/*
 * Toggles StreamVideoPlayerActivity's playback controls, or only the unlock icon while the screen
 * is locked. Nothing happens while a seek is in progress.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

import app.media.VideoActions;

public class ToggleStreamControlsRunnable implements Runnable {
    public final StreamVideoPlayerActivity activity;

    public ToggleStreamControlsRunnable(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.seekInProgress) {
            // With screenLocked set, only the unlock icon toggles and the controls stay as they
            // are.
            if (VideoActions.screenLocked) {
                // The argument is the opposite of the icon's current visibility, so a visible icon
                // is hidden and a hidden one is shown.
                activity.animateUnlockIcon(activity.unlockImage.getVisibility() != View.VISIBLE);
                return;
            }
            // controlsHideDelay is set before each toggleControls call: 0 when hiding visible
            // controls and 300 when showing hidden ones.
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
