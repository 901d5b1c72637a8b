/*
 * Click handler for VideoPlayerActivity's scaling controls. Mode 0 toggles the player controls 300
 * ms after the tap. Any other mode advances the shared VideoActions.scaleType to the next surface
 * scale and shows its name, which a task hides after two seconds. It then saves the playback
 * position and calls resetPlayer.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.util.Objects;

import org.videolan.libvlc.MediaPlayer;

import app.media.VideoActions;

public final class PlayerScaleClickListener implements View.OnClickListener {
    public  final int mode;
    public  final VideoPlayerActivity activity;

    public  PlayerScaleClickListener(VideoPlayerActivity videoPlayerActivity, int i) {

        mode = i;
        activity = videoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public  final void onClick(View view) {
        switch (mode) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = this.activity;
                int i = VideoPlayerActivity.DEFAULT_INDEX;
                Objects.requireNonNull(videoPlayerActivity);
                // The Handler is tied to the current thread's looper, and the toggle runs after a
                // 300 ms delay rather than at once.
                new Handler().postDelayed(new ToggleVideoControlsRunnable(videoPlayerActivity), 300L);
                return;
            default:
                VideoPlayerActivity playerActivity = this.activity;
                playerActivity.controlsHideDelay = 250;
                playerActivity.scaleText.setVisibility(0);
                // cycle through the scale modes, wrapping back to the original size
                if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_ORIGINAL) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;
                    playerActivity.scaleText.setText("FIT-Screen");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_FIT_SCREEN) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_FILL;
                    playerActivity.scaleText.setText("FILL-Screen");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_FILL) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_4_3;
                    playerActivity.scaleText.setText("Screen 4:3");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_4_3) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_16_9;
                    playerActivity.scaleText.setText("Screen 16:9");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_16_9) {
                    // Example of the cycle: ORIGINAL, FIT_SCREEN, FILL, 4:3, 16:9, then ORIGINAL
                    // again. A scaleType outside these five matches no branch, so it and the label
                    // text stay as they were, though the label is still shown.
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_ORIGINAL;
                    playerActivity.scaleText.setText("Original");
                }
                Handler handler = playerActivity.uiHandler;
                if (handler != null) {
                    // Cancels the hide task from an earlier tap, so each tap gets a full 2000 ms
                    // before VideoHideOverlayTask runs.
                    handler.removeCallbacks(playerActivity.uiRunnable);
                }
                playerActivity.uiHandler = new Handler();
                playerActivity.uiRunnable = new VideoHideOverlayTask(playerActivity);
                playerActivity.uiHandler.postDelayed(playerActivity.uiRunnable, 2000L);
                playerActivity.progressBar.setVisibility(0);
                playerActivity.hideSeekHintDelayed();
                try {
                    // Position and playing state are saved only past 1000 ms. For example, at
                    // 45000 ms while playing, storedPosition becomes 45000 and resumeWhenFocus
                    // becomes true. At 800 ms both fields keep their earlier values.
                    if (playerActivity.mediaPlayer.getTime() > 1000) {
                        playerActivity.storedPosition = playerActivity.mediaPlayer.getTime();
                        playerActivity.resumeWhenFocus = playerActivity.mediaPlayer.isPlaying();
                    }
                } catch (Exception e) {
                    // Any exception from reading the player is printed, and resetPlayer still
                    // runs.
                    e.printStackTrace();
                }
                // Called last, after the position has been read from the current player.
                playerActivity.resetPlayer();
        }
    }

}
