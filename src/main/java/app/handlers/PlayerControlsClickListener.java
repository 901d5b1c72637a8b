/*
 * Click handler for VideoPlayerActivity. Mode 0 hides the start-over prompt. Any other mode pins
 * the screen to its current orientation and swaps the rotate button for the rotate-lock button,
 * and PlayerResetClickListener's non-zero mode undoes that pin.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final int mode;
      public final VideoPlayerActivity activity;

      public PlayerControlsClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
          this.mode = i;
          this.activity = videoPlayerActivity;
      }

      @Override // android.view.View.OnClickListener
      public final void onClick(View view) {

          switch (this.mode) {
              case 0:
                  // 8 is View.GONE.
                  this.activity.startOverLayout.setVisibility(8);
                  return;
              default:
                  VideoPlayerActivity playerActivity = this.activity;
                  int i = VideoPlayerActivity.DEFAULT_INDEX;
                  int currentOrientation = playerActivity.getResources().getConfiguration().orientation;
                  playerActivity.orientation = currentOrientation;
                  playerActivity.rotateButton.setVisibility(8);
                  playerActivity.rotateLockButton.setVisibility(0);
                  // 1 is Configuration.ORIENTATION_PORTRAIT, and portrait pins to
                  // SCREEN_ORIENTATION_PORTRAIT (1). Any other value, including landscape (2),
                  // pins to SCREEN_ORIENTATION_SENSOR_LANDSCAPE (6), which still allows either
                  // landscape side.
                  if (currentOrientation == 1) {
                      playerActivity.setRequestedOrientation(1);
                      return;
                  } else {
                      playerActivity.setRequestedOrientation(6);
                      return;
                  }
          }
      }

}
