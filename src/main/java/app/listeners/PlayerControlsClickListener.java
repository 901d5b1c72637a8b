/*
 * Dispatches a click to one of seven handlers by actionId, casting target to the type each one
 * needs. They add the current song to a playlist, toggle music playback, show an interstitial ad
 * from settings, cycle the stream video scale mode and rebuild the player, hide the video
 * information view, play the next cast item, or switch the equalizer on. The scale handler shares
 * state with the stream activity through its handler, runnable and saved-position fields, and with
 * other screens through static fields in VideoActions.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import app.ads.InterstitialAdManager;
import app.handlers.ActivityCallbackHandler;
import app.handlers.HideStreamOverlayRunnable;
import app.handlers.HideStreamViewRunnable;
import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;
import app.playback.PlaylistManager;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

public final class PlayerControlsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases; every other value turns the equalizer on.
     */
    public final int actionId;
    /**
     * Must match the type that the branch for actionId casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public PlayerControlsClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                ArrayList<MusicModel> selectedList = new ArrayList<>();
                // Only the currently selected song is wrapped in a one-item list; selectedIndex
                // must be a valid index into selectedMusic.
                selectedList.add(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                PlaylistManager.showAddToPlaylistDialog(activity, selectedList);
                break;
            }
            case 1: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                PlaybackController.togglePlayback(activity);
                break;
            }
            case 2: {
                SettingActivity activity = (SettingActivity) target;
                // ActivityCallbackHandler wrapping the settings activity is passed as the callback
                // for the ad flow.
                InterstitialAdManager.getInstance().showAd(activity, new ActivityCallbackHandler(activity));
                break;
            }
            case 3: {
                StreamVideoPlayerActivity activity = (StreamVideoPlayerActivity) target;
                activity.controlsHideDelay = 250;
                activity.scaleText.setVisibility(View.VISIBLE);
                // Cycle to the next scale mode
                if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_ORIGINAL) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;
                    activity.scaleText.setText("FIT-Screen");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_FIT_SCREEN) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_FILL;
                    activity.scaleText.setText("FILL-Screen");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_FILL) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_4_3;
                    activity.scaleText.setText("Screen 4:3");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_4_3) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_16_9;
                    activity.scaleText.setText("Screen 16:9");
                } else if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_16_9) {
                    VideoActions.scaleType = MediaPlayer.ScaleType.SURFACE_ORIGINAL;
                    activity.scaleText.setText("Original");
                }
                // Any pending hide is cancelled first, so repeated taps restart the 2000 ms timer
                // instead of leaving older hides queued.
                if (activity.uiHandler != null) {
                    activity.uiHandler.removeCallbacks(activity.uiRunnable);
                }
                // new Handler() binds to the calling thread's looper, which is the UI thread
                // because onClick runs there.
                activity.uiHandler = new Handler();
                activity.uiRunnable = new HideStreamViewRunnable(activity);
                activity.uiHandler.postDelayed(activity.uiRunnable, 2000L);
                activity.loadingProgress.setVisibility(View.VISIBLE);
                // Same cancel-then-reschedule pattern as above, for the overlay runnable that runs
                // 2000 ms after the progress indicator is shown.
                if (activity.overlayHandler != null) {
                    activity.overlayHandler.removeCallbacks(activity.overlayRunnable);
                }
                activity.overlayHandler = new Handler();
                activity.overlayRunnable = new HideStreamOverlayRunnable(activity);
                activity.overlayHandler.postDelayed(activity.overlayRunnable, 2000L);
                // Remember position and play state so the recreated player can resume
                try {
                    // Only positions past 1000 ms are saved; below that, savedPosition and
                    // wasPlaying keep their previous values.
                    if (activity.mediaPlayer.getTime() > 1000) {
                        activity.savedPosition = activity.mediaPlayer.getTime();
                        activity.wasPlaying = activity.mediaPlayer.isPlaying();
                    }
                } catch (Exception exception) {
                    // A player exception is printed and swallowed, so the player is still
                    // recreated even when the position could not be read.
                    exception.printStackTrace();
                }
                // Must follow the save above so the new player sees the updated savedPosition and
                // wasPlaying.
                activity.recreatePlayer();
                break;
            }
            case 4: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                activity.showInformation(false);
                break;
            }
            case 5: {
                CastingActivity activity = (CastingActivity) target;
                activity.playNext();
                break;
            }
            default: {
                EqualizerPanel panel = (EqualizerPanel) target;
                // The panel state and its UI are switched on first, so they stay on even if
                // applying the equalizer below fails.
                panel.enabled = true;
                panel.setControlsEnabled(true);
                panel.touchArea.setAlpha(1f);
                panel.eqOffIcon.setVisibility(View.GONE);
                panel.eqOnIcon.setVisibility(View.VISIBLE);
                try {
                    // The video player gets the equalizer only when a reference exists and that
                    // activity has not been destroyed.
                    if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                        VideoActions.videoPlayerActivity.mediaPlayer.setEqualizer(panel.equalizer);
                    }
                    // Runs whether or not the video player was updated; if setEqualizer throws
                    // first, this call is skipped.
                    EqualizerPanel.applyToStream(panel.equalizer);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
        }
    }
}
