/*
 * Handles a click by running one of three actions picked by the kind code set at construction.
 * Each action casts the stored activity to its own class, so a mismatched activity and kind throws
 * ClassCastException on click. Kind 0 hides the music screen's bottom sheet, kind 1 asks the
 * interstitial ad manager to show an ad with an OpenMusicPlayerListener bound to the activity, and
 * any other kind flips the streamed video horizontally.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.handlers.OpenMusicPlayerListener;
import app.playback.PlaybackController;
import androidx.core.content.ContextCompat;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                // Acts only when the player view's alpha is above 0.5, so a tap on a mostly faded
                // view does nothing.
                if (activity.playerViewLayout.getAlpha() > 0.5) {
                    PlaybackController.saveLastPlayedSong(activity, "");
                    activity.bottomSheetLayout.setVisibility(View.GONE);
                    // The flag is read from the app.media PlaybackController, but the stop call
                    // goes to the app.playback one; playback stops only when the flag is false.
                    if (!app.media.PlaybackController.playbackActive) {
                        PlaybackController.stopPlayback(activity);
                    }
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                InterstitialAdManager.getInstance().show(mainActivity, new OpenMusicPlayerListener(mainActivity));
                return;
            }
            default: {
                StreamVideoPlayerActivity activity = (StreamVideoPlayerActivity) target;
                // A scale below 1 counts as mirrored, so it is reset to 1 and the icon takes the
                // theme color; otherwise scaleX becomes -1 and the icon turns white, so two clicks
                // go 1 to -1 and back to 1.
                float scaleX = activity.surfaceView.getScaleX();

                // Flipping the video horizontally
                if (scaleX < 1) {
                    activity.surfaceView.setScaleX(1);
                    activity.mirrorImage.setColorFilter(ContextCompat.getColor(activity, R.color.app_theme_color));
                } else {
                    activity.surfaceView.setScaleX(-1);
                    activity.mirrorImage.setColorFilter(ContextCompat.getColor(activity, R.color.whiteDontChange));
                }
            }
        }
    }
}
