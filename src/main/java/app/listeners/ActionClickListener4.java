/*
 * Runs one of nine click actions, chosen by the integer given at construction. Each action works
 * on a host of a different screen type: adding the current song to favourites or to a playlist,
 * pausing, going back, unlocking rotation, closing menus or dialogs, resuming a cast session, or
 * resetting an equalizer preset. The song actions read the shared list and index held in
 * MusicDialogHelper. The cast action reads the shared RemoteMediaClient in CastState.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import ads.CastState;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import app.media.EqualizerPanel;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;
import app.playback.PlaylistManager;

import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * performed on {@code host}.
 */
public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Values 0 to 7 each select a screen action; any other value falls to the default branch,
     * which treats the host as an EqualizerPanel.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the case selected by kind casts to, or the click throws
     * ClassCastException.
     */
    public final Object host;

    public ActionClickListener4(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MusicPlayerActivity a = (MusicPlayerActivity) host;
                int i2 = MusicPlayerActivity.DEFAULT_FLAG;
                ArrayList<MusicModel> arrayList = new ArrayList<>();
                // The current song is the entry of the shared selected list at the shared selected
                // index, so that index must lie within the list. It is wrapped in a one-element
                // list because addSongToPlaylist takes a list.
                arrayList.add(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                PlaylistManager.addSongToPlaylist(a, "Favourite", arrayList);
                // 8 is View.GONE and 0 is View.VISIBLE, so the filled favourite icon replaces the
                // empty one after the song is added.
                a.favDeselectIcon.setVisibility(8);
                a.favSelectIcon.setVisibility(0);
                return;
            }
            case 1: {
                MusicPlayerMainActivity a = (MusicPlayerMainActivity) host;
                int i = MusicPlayerMainActivity.DEFAULT_INDEX;
                ArrayList<MusicModel> arrayList = new ArrayList<MusicModel>();
                arrayList.add(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                PlaylistManager.showAddToPlaylistDialog(a, arrayList);
                return;
            }
            case 2: {
                MusicPlaylistFolderListActivity a = (MusicPlaylistFolderListActivity) host;
                int d = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                PlaybackController.pausePlayback(a);
                return;
            }
            case 3: {
                SettingActivity a = (SettingActivity) host;
                int i2 = SettingActivity.DEFAULT_ZERO;
                a.onBackPressed();
                return;
            }
            case 4: {
                StreamVideoPlayerActivity a = (StreamVideoPlayerActivity) host;
                int i12 = StreamVideoPlayerActivity.ZERO;
                // The current orientation is stored before rotation is released. 4 is
                // ActivityInfo.SCREEN_ORIENTATION_SENSOR, so the device sensor decides rotation
                // again, and the rotate icon replaces the lock icon.
                a.orientation = a.getResources().getConfiguration().orientation;
                a.rotateImage.setVisibility(0);
                a.rotateLockImage.setVisibility(8);
                a.setRequestedOrientation(4);
                return;
            }
            case 5: {
                VideoPlayerActivity a = (VideoPlayerActivity) host;
                int i13 = VideoPlayerActivity.DEFAULT_INDEX;
                a.animateMoreOptions(false);
                return;
            }
            case 6: {
                VideoToMp3Activity a = (VideoToMp3Activity) host;
                a.cancelDialog.dismiss();
                return;
            }
            case 7: {
                CastingActivity a = (CastingActivity) host;
                String str = CastingActivity.TAG;
                RemoteMediaClient client = CastState.castController;
                Integer valueOf = null;
                if (client != null) {
                    // With no loaded remote media, or no client at all, playback starts through
                    // playVideo(null) instead of resuming the remote player.
                    if (client.getMediaInfo() == null) {
                        a.playVideo(null);
                    } else {
                        RemoteMediaClient client2 = CastState.castController;
                        // A remote position of 0 ms means playback has not advanced, so the stored
                        // position is reset and playback starts again through playVideo.
                        if (((client2 != null ? (int) client2.getApproximateStreamPosition() : null)).intValue() == 0) {
                            a.playbackPosition = 0L;
                            a.playVideo(null);
                        } else {
                            RemoteMediaClient castSession = CastState.castController;
                            Integer valueOf2 = castSession == null ? null : (int) castSession.getApproximateStreamPosition();
                            // Positions and durations are in milliseconds. If less than 1500 ms
                            // remain, the seek bar is rewound to 0: for example, position 58700
                            // plus 1500 is 60200, which reaches a 60000 ms duration.
                            int intValue = valueOf2.intValue() + 1500;
                            RemoteMediaClient castSession2 = CastState.castController;
                            if (castSession2 != null) {
                                valueOf = (int) castSession2.getStreamDuration();
                            }
                            if (intValue >= valueOf.intValue()) {
                                a.getVideoSeekBar().setProgress(0);
                            }
                            RemoteMediaClient client3 = CastState.castController;
                            // The remote player resumes in every case that gets this far, and the
                            // pause button takes the play button's place.
                            client3.play();
                            a.getPlayButton().setVisibility(8);
                            a.getPauseButton().setVisibility(0);
                        }
                    }
                } else {
                    a.playVideo(null);
                }
                return;
            }
            default: {
                EqualizerPanel a = (EqualizerPanel) host;
                // Preset 0 is written before the panel restyles its preset buttons and applies the
                // equalizer; the sibling listeners do the same with presets 5 and 7.
                a.presetIndex = 0;
                a.updatePresetStyles();
                a.applyEqualizer();
                return;
            }
        }
    }

}
