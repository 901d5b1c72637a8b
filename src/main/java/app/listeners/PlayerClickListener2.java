/*
 * Handles clicks from the music player, the floating video service, settings, the video player and
 * the equalizer, picking one action by the type code. The floating case tears down the service's
 * VLC player and reopens VideoPlayerActivity. The cast case copies VideoActions.playQueue and
 * playIndex into CastDeviceDialog. It then either launches casting through an interstitial ad or,
 * when no device is connected, registers cast listeners and shows the device picker.
 */
package app.listeners;

import app.handlers.CastingLaunchListener;
import app.handlers.HttpStreamOpener;
import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.PlaybackController;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import ads.CastSessionListener;
import ads.CastState;
import app.cast.devices.CastDeviceDialog;
import app.ads.InterstitialAdManager;
import helpers.PlaybackHelper;

public final class PlayerClickListener2 implements View.OnClickListener {
    // Selects the kind of target and the action performed on click.
    public final int type;
    public final Object target;

    public PlayerClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.target;
                PlaybackController.playNext(musicPlayerActivity);
                return;
            case 1:
                FloatingService service = (FloatingService) this.target;
                // The static service reference is cleared along with the stop request.
                service.stopSelf();
                VideoActions.floatingService = null;
                try {
                    // Teardown stops, detaches and releases the player, then releases libVlc. If a
                    // step throws, the later ones are skipped, the error is printed and the
                    // activity still opens.
                    service.mediaPlayer.stop();
                    service.mediaPlayer.detachViews();
                    service.mediaPlayer.release();
                    service.mediaPlayer = null;
                    service.libVlc.release();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Intent intent = new Intent(service, VideoPlayerActivity.class);
                // FLAG_ACTIVITY_NEW_TASK (268435456) is needed to start an activity from a Service
                // context.
                intent.addFlags(268435456);
                TaskStackBuilder.create(service).addNextIntentWithParentStack(intent);
                service.startActivity(intent);
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) this.target;
                // Saves continue-play as off, then shows the off icon in place of the on icon.
                ConstantsPassword.setContinuePlay(settingActivity, false);
                settingActivity.iv_continue_on.setVisibility(View.GONE);
                settingActivity.iv_continue_off.setVisibility(View.VISIBLE);
                return;
            case 3:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                if (videoPlayerActivity.controlsLayout.getVisibility() == View.VISIBLE) {
                    videoPlayerActivity.toggleControls(false);
                }
                videoPlayerActivity.animateMoreOptions(false);
                // Queue and index are copied before the connection check, so both the ad path and
                // the picker path see the current playlist position.
                CastDeviceDialog.videos = VideoActions.playQueue;
                CastDeviceDialog.currentIndex = VideoActions.playIndex;
                if (CastState.connected) {
                    InterstitialAdManager.getInstance().show(videoPlayerActivity, new CastingLaunchListener(videoPlayerActivity));
                    return;
                }
                // When no device is connected, setup runs first. A session listener and a
                // cast-state listener are then registered on the shared CastContext before the
                // device dialog is shown in the current orientation mode.
                PlaybackHelper.setUp(videoPlayerActivity, false);
                CastState.sessionListener = new CastSessionListener(videoPlayerActivity);
                CastState.castContext = CastContext.getSharedInstance(videoPlayerActivity);
                CastState.castContext.addCastStateListener(new HttpStreamOpener(videoPlayerActivity));
                CastState.castContext.getSessionManager().addSessionManagerListener(CastState.sessionListener, CastSession.class);
                CastDeviceDialog.show(videoPlayerActivity, videoPlayerActivity.isPortraitMode);
                return;
            default:
                EqualizerPanel equalizerPanel = (EqualizerPanel) this.target;
                // Selects preset 14, restyles the preset buttons, then applies the equalizer.
                equalizerPanel.presetIndex = 14;
                equalizerPanel.updatePresetStyles();
                equalizerPanel.applyEqualizer();
                return;
        }
    }
}
