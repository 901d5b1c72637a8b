/*
 * Click handler for VideoPlayerActivity. Mode 0 restarts the current video from the beginning and
 * hides the start-over prompt, and any other mode releases the orientation pin set by
 * PlayerControlsClickListener.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public final class PlayerResetClickListener implements View.OnClickListener {
    public  final int mode;
      public  final VideoPlayerActivity activity;

      public  PlayerResetClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
          this.mode = i;
          this.activity = videoPlayerActivity;
      }

      @Override // android.view.View.OnClickListener
      public  final void onClick(View view) {
          switch (this.mode) {

              case 0:
                  VideoPlayerActivity playerActivity = this.activity;
                  // setTime takes milliseconds, so 0L seeks to the very start.
                  playerActivity.mediaPlayer.setTime(0L);
                  playerActivity.startOverLayout.setVisibility(8);
                  return;
              default:
                  VideoPlayerActivity rotateActivity = this.activity;
                  int i = VideoPlayerActivity.DEFAULT_INDEX;
                  int currentOrientation = rotateActivity.getResources().getConfiguration().orientation;
                  rotateActivity.orientation = currentOrientation;
                  // Visibility is swapped back (0 is VISIBLE, 8 is GONE). A gone rotate-lock
                  // button tells PlayerFullscreenClickListener's unlock path that no pin is
                  // active. 4 is SCREEN_ORIENTATION_SENSOR.
                  rotateActivity.rotateButton.setVisibility(0);
                  rotateActivity.rotateLockButton.setVisibility(8);
                  rotateActivity.setRequestedOrientation(4);
                  return;

          }
      }
}
