/*
 * Dispatches a click to one of seven handlers chosen by an integer action id, casting the stored
 * target to the type that handler expects. The handlers pause music playback, dismiss a bottom
 * sheet, stop a floating service's playback, turn on the continue-play setting, open the A-B
 * repeater bar in the video player, show a cast device dialog, or select an equalizer preset. The
 * caller must pair each id with a target of the right type; a mismatched pair fails with
 * ClassCastException only when the view is clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.cast.devices.CastDeviceDialog;
import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.PlaybackController;

// One listener class shared by several screens; actionId selects which handler runs.
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases; every other value, including negatives, runs the
     * equalizer branch.
     */
    public final int actionId;
    /**
     * Runtime type must match the branch that actionId selects, since each case casts without
     * checking.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                PlaybackController.pausePlayback(activity);
                break;
            }
            case 1: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                dialog.dismiss();
                break;
            }
            case 2: {
                FloatingService service = (FloatingService) target;
                service.stopPlayback();
                break;
            }
            case 3: {
                SettingActivity activity = (SettingActivity) target;
                // Persists continue-play as on first, then swaps the on and off icons so the
                // screen matches the stored setting.
                ConstantsPassword.setContinuePlay(activity, true);
                activity.iv_continue_on.setVisibility(View.VISIBLE);
                activity.iv_continue_off.setVisibility(View.GONE);
                break;
            }
            case 4: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                // Each panel is closed only if it is currently visible, so the repeater bar does
                // not open over the main controls or the more-options panel.
                if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                    activity.toggleControls(false);
                }
                if (activity.moreOptionLayout.getVisibility() == View.VISIBLE) {
                    activity.animateMoreOptions(false);
                }
                activity.abRepeaterLayout.setVisibility(View.VISIBLE);
                // Clears the shared A and B points in VideoActions so a new loop starts with no
                // seek point; the labels are reset to match.
                VideoActions.hasSeekPoint = false;
                VideoActions.seekPosition = 0;
                VideoActions.seekLimit = 0;
                activity.aPointText.setText("A");
                activity.bPointText.setText("B");
                activity.toggleControls(true);
                break;
            }
            case 5: {
                CastingActivity activity = (CastingActivity) target;
                CastDeviceDialog.show(activity, true);
                break;
            }
            default: {
                EqualizerPanel panel = (EqualizerPanel) target;
                // Sets preset 15 before refreshing styles and applying, so both the button
                // highlight and the active equalizer use the new index.
                panel.presetIndex = 15;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                break;
            }
        }
    }
}
