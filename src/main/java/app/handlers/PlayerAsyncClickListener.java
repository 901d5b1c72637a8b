/*
 * Button handler for VideoPlayerActivity whose mode picks between advancing to the next video and
 * starting a screenshot. Both paths set controlsHideDelay before they act.
 */
package app.handlers;

import android.os.AsyncTask;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

/**
 * Mode 0 plays the next video. Any other mode closes the more-options panel and runs
 * ScreenshotTask.
 */
public final class PlayerAsyncClickListener implements View.OnClickListener {
    public  final int mode;
      public  final VideoPlayerActivity activity;

      public  PlayerAsyncClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
          this.mode = i;
          this.activity = videoPlayerActivity;
      }

      @Override // android.view.View.OnClickListener
      public  final void onClick(View view) {
          switch (this.mode) {
              case 0:
                  VideoPlayerActivity playerActivity = this.activity;
                  // The next-video path sets the hide delay to 300; the screenshot path uses 250.
                  playerActivity.controlsHideDelay = 300;
                  playerActivity.playNextVideo();
                  return;
              default:
                  VideoPlayerActivity optionsActivity = this.activity;
                  optionsActivity.controlsHideDelay = 250;
                  optionsActivity.animateMoreOptions(false);
                  // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                  // waiting on the default serial executor. The inner task is bound to this
                  // activity instance.
                  optionsActivity.new ScreenshotTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                  return;
          }
      }
}
