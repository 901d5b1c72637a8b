/*
 * Dispatches a click to one of seven actions by kind code: toggling music playback, skipping to
 * the next song, sharing a Play Store link built from the package name, locking the stream
 * player's screen and orientation, toggling the video player's night overlay, showing the cast
 * device dialog, or switching the equalizer panel off. Each case casts target to its own activity
 * or panel class, so kind and target must be paired at construction. The lock and equalizer cases
 * also write static state in VideoActions that other screens share.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.cast.devices.CastDeviceDialog;
import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.PlaybackController;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                PlaybackController.togglePlayback(activity);
                return;
            }
            case 1: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;

                PlaybackController.playNext(activity);
                return;
            }
            case 2: {
                SettingActivity settingActivity = (SettingActivity) target;
                int defaultZero = SettingActivity.DEFAULT_ZERO;

                // Ignore clicks that come within 1.3 seconds of the last one
                long currentTime = System.currentTimeMillis();
                // With startTime at 10,000, a click at 11,000 (1,000 ms later) is dropped, while
                // one at 11,300 passes and moves startTime to 11,300. The time is stored before
                // the share attempt, so even a failed share starts the next wait.
                if (currentTime - settingActivity.startTime >= 1300) {
                    settingActivity.startTime = currentTime;
                    // Any exception from building or starting the chooser is caught and ignored,
                    // so the click then has no visible effect.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                        String shareText = "\n" +
                                "Let me recommend you this application" +
                                "\n\n" + "https://play.google.com/store/apps/details?id=" +
                                settingActivity.getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        settingActivity.startActivity(Intent.createChooser(intent, "choose one"));
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 3: {
                StreamVideoPlayerActivity activity = (StreamVideoPlayerActivity) target;
                int zero = StreamVideoPlayerActivity.ZERO;
                // The static lock flag is set before the controls are hidden and the unlock icon
                // is shown.
                VideoActions.screenLocked = true;
                activity.toggleControls(false);
                activity.animateUnlockIcon(true);
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; the current value is saved
                // on the activity and then pinned, portrait as portrait and anything else as
                // sensor landscape, so rotating the device does not change it while locked.
                int orientation = activity.getResources().getConfiguration().orientation;
                activity.orientation = orientation;
                if (orientation == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                return;
            }
            case 4: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;

                // The overlay's visibility is the only on/off state: visible means night mode is
                // on, and the button tint follows it, sub color when on and white when off.
                if (videoPlayerActivity.nightModeView.getVisibility() == View.VISIBLE) {
                    videoPlayerActivity.nightModeView.setVisibility(View.GONE);
                    videoPlayerActivity.nightMoreButton.setColorFilter(videoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                } else {
                    videoPlayerActivity.nightModeView.setVisibility(View.VISIBLE);
                    videoPlayerActivity.nightMoreButton.setColorFilter(videoPlayerActivity.getResources().getColor(R.color.app_theme_sub_color));
                }
                return;
            }
            case 5: {
                CastingActivity activity = (CastingActivity) target;
                String hostAddress = CastingActivity.hostAddress;
                CastDeviceDialog.show(activity, true);
                return;
            }
            default: {
                EqualizerPanel panel = (EqualizerPanel) this.target;
                // Marks the panel disabled, disables its controls, dims its touch area to half
                // alpha and swaps the on icon for the off icon.
                panel.enabled = false;
                panel.setControlsEnabled(false);
                panel.touchArea.setAlpha(0.5f);
                panel.eqOnIcon.setVisibility(View.GONE);
                panel.eqOffIcon.setVisibility(View.VISIBLE);

                // The video player's equalizer is cleared only when that activity exists and is
                // not destroyed; null is then passed to applyToStream. Any exception is printed
                // and not rethrown.
                try {
                    Activity player = VideoActions.videoPlayerActivity;
                    if (player != null && !player.isDestroyed()) {
                        VideoActions.videoPlayerActivity.mediaPlayer.setEqualizer(null);
                    }
                    EqualizerPanel.applyToStream(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
