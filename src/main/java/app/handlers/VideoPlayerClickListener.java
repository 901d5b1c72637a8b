/*
 * Click handler for VideoPlayerActivity: mode 0 locks the screen and any other mode unmutes
 * playback. Locking sets the shared VideoActions.screenLocked, hides the controls, shows the
 * unlock button and pins the current orientation. PlayerFullscreenClickListener's mode 0 reverses
 * the lock. Unmuting clears VideoActions.volumeMuted and restores VideoActions.volumeLevel.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.media.VideoActions;

import java.util.Objects;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int mode;
      public final VideoPlayerActivity activity;

      public VideoPlayerClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
          this.mode = i;
          this.activity = videoPlayerActivity;
      }

      @Override // android.view.View.OnClickListener
      public final void onClick(View view) {

          switch (this.mode) {
              case 0:
                  VideoPlayerActivity lockActivity = this.activity;
                  int i = VideoPlayerActivity.DEFAULT_INDEX;
                  Objects.requireNonNull(lockActivity);
                  VideoActions.screenLocked = true;
                  lockActivity.toggleControls(false);
                  lockActivity.animateUnlockButton(true);
                  int currentOrientation = lockActivity.getResources().getConfiguration().orientation;
                  lockActivity.orientation = currentOrientation;
                  // This is the same pin as PlayerControlsClickListener: portrait (1) stays
                  // portrait, and anything else goes to sensor landscape (6). The rotate-lock
                  // button is left as it is, which lets unlocking tell this pin apart from a
                  // separate rotation pin.
                  if (currentOrientation == 1) {
                      lockActivity.setRequestedOrientation(1);
                      return;
                  } else {
                      lockActivity.setRequestedOrientation(6);
                      return;
                  }
              default:
                  VideoPlayerActivity unmuteActivity = this.activity;
                  unmuteActivity.controlsHideDelay = 300;
                  VideoActions.volumeMuted = false;
                  unmuteActivity.volumeOnButton.setVisibility(0);
                  unmuteActivity.volumeOffButton.setVisibility(8);
                  // The label is read back from the bar, so it shows the value after the bar
                  // clamps it to its range; with volumeLevel 8 it reads "8".
                  unmuteActivity.volumeBar.setProgress(VideoActions.volumeLevel);
                  unmuteActivity.volumeText.setText("" + unmuteActivity.volumeBar.getProgress());
                  VideoActions.setVolume(VideoActions.volumeLevel);
                  return;
          }
      }
}
