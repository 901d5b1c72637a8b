/*
 * Click handler for VideoPlayerActivity with two jobs chosen by mode. Mode 0 unlocks the screen
 * after VideoPlayerClickListener's lock, and any other mode mutes playback. Both paths write
 * shared static state in VideoActions, screenLocked or volumeMuted, which other listeners read.
 * Unlocking clears screenLocked, shows the controls and hides the unlock button.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.util.Objects;

import app.media.VideoActions;

public final class PlayerFullscreenClickListener implements View.OnClickListener {
    public  final int mode;
      public  final VideoPlayerActivity activity;

      public  PlayerFullscreenClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
          this.mode = i;
          this.activity = videoPlayerActivity;
      }

      @Override // android.view.View.OnClickListener
      public  final void onClick(View view) {
          switch (this.mode) {
              case 0:
                  VideoPlayerActivity unlockActivity = this.activity;
                  int i = VideoPlayerActivity.DEFAULT_INDEX;
                  Objects.requireNonNull(unlockActivity);
                  // Rotation returns to sensor (4) only if the lock set screenLocked and the
                  // rotate-lock button is gone (8). A separate rotation pin therefore survives
                  // unlocking.
                  if (VideoActions.screenLocked && unlockActivity.rotateLockButton.getVisibility() == 8) {
                      unlockActivity.setRequestedOrientation(4);
                  }
                  // The flag is cleared only after the orientation check above, because that check
                  // depends on its old value.
                  VideoActions.screenLocked = false;
                  unlockActivity.toggleControls(true);
                  unlockActivity.animateUnlockButton(false);
                  return;
              default:
                  VideoPlayerActivity muteActivity = this.activity;
                  muteActivity.controlsHideDelay = 300;
                  // volumeLevel is not touched here, so unmuting in VideoPlayerClickListener can
                  // restore the level that was set before the mute.
                  VideoActions.volumeMuted = true;
                  muteActivity.volumeOffButton.setVisibility(0);
                  muteActivity.volumeOnButton.setVisibility(8);
                  muteActivity.volumeBar.setProgress(0);
                  muteActivity.volumeText.setText("0");
                  // Stream 3 is AudioManager.STREAM_MUSIC; flags 0 set it to 0 without showing the
                  // system volume UI.
                  VideoActions.audioManager.setStreamVolume(3, 0, 0);
                  return;

          }
      }
}
