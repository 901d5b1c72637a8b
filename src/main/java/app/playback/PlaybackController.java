/*
 * Drives the music queue kept in MusicDialogHelper (selectedMusic, selectedIndex, playMode)
 * through one shared MediaPlayer held in app.media.PlaybackController. Next, previous and a toggle
 * with playbackActive set all go through startPlayback, which builds a fresh player for the
 * current index, carries the equalizer over and records the song. Pause and an ordinary toggle
 * only flip the playing flag and the existing player. After a change, refreshPlayerViews pushes
 * the playing flag to each live screen, and syncPlaybackService starts or refreshes the
 * notification service.
 */
package app.playback;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.Settings;
import com.zendenex.mp3musicplayer.Service.MusicNotificationService;

import java.io.File;
import java.util.Collections;

public class PlaybackController {

    /**
     * Returns the path stored by saveLastPlayedSong in the private musicPlayerData preferences, or
     * an empty string when none was saved.
     */
    public static String loadLastPlayedSong(Context context) {
        return context.getSharedPreferences("musicPlayerData", Context.MODE_PRIVATE).getString("getLastPlayedSong", "");
    }

    public static void playNext(Context context) {
        // In shuffle and repeatAll modes, reaching the last song wraps the queue by resetting the
        // index to -1, and shuffle also reorders the list. The increment below then lands on 0.
        // Example: 5 songs at index 4 in repeatAll becomes index -1 and then 0, so song 0 plays.
        // In other modes nothing happens at the last song.
        if ((MusicDialogHelper.playMode.equals("shuffle") || MusicDialogHelper.playMode.equals("repeatAll")) && MusicDialogHelper.selectedMusic.size() == MusicDialogHelper.selectedIndex + 1) {
            MusicDialogHelper.selectedIndex = -1;
            if (MusicDialogHelper.playMode.equals("shuffle")) {
                Collections.shuffle(MusicDialogHelper.selectedMusic);
            }
        }
        // With an empty queue the check is 0 < 0, so nothing starts even after the wrap.
        if (MusicDialogHelper.selectedIndex + 1 < MusicDialogHelper.selectedMusic.size()) {
            app.media.PlaybackController.playing = true;
            MusicDialogHelper.selectedIndex++;
            startPlayback(context, 0);
        }
    }

    /**
     * The flag and screens change first, even when no player exists, and the service is still
     * synced afterwards.
     */
    public static void pausePlayback(Context context) {
        app.media.PlaybackController.playing = false;
        refreshPlayerViews();
        MediaPlayer mediaPlayer = app.media.PlaybackController.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        syncPlaybackService(context);
    }

    /**
     * Precondition: selectedIndex is inside selectedMusic, because get() throws otherwise. Any
     * existing player is replaced by a new one, and seekPosition is passed to SeekOnPreparedListener.
     */
    public static void startPlayback(Context context, long seekPosition) {
        // Progress updates are started on the first playback, while no handler exists yet.
        if (app.media.VideoActions.progressHandler == null) {
            app.media.VideoActions.startProgressUpdates();
        }
        app.media.PlaybackController.playbackActive = false;
        app.media.PlaybackController.playing = true;
        // Songs whose file no longer exists are dropped from the queue.
        if (!new File(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath()).exists()) {
            MusicDialogHelper.selectedMusic.remove(MusicDialogHelper.selectedIndex);
            // If the removed song was last, the index steps back to the new last song and the
            // method returns without playing. Otherwise the song that slid into the same index is
            // tried recursively, so a run of missing files is skipped one by one. Example: [a, b,
            // c] at index 1 with b missing becomes [a, c], and c is started.
            if (MusicDialogHelper.selectedIndex >= MusicDialogHelper.selectedMusic.size()) {
                MusicDialogHelper.selectedIndex = MusicDialogHelper.selectedMusic.size() - 1;
            } else if (MusicDialogHelper.selectedIndex < 0) {
                MusicDialogHelper.selectedIndex = 0;
            } else {
                startPlayback(context, seekPosition);
            }
            return;
        }
        try {
            // A failing stop() is only logged so release() still runs, and a failing release is
            // also logged before the new player replaces the old one.
            MediaPlayer mediaPlayer = app.media.PlaybackController.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                app.media.PlaybackController.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        app.media.PlaybackController.mediaPlayer = new MediaPlayer();
        try {
            app.media.PlaybackController.mediaPlayer.setDataSource(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath());
            // The listeners are set before the synchronous prepare(), so onPrepared (seek + start)
            // is not missed where prepare() reports completion at once.
            app.media.PlaybackController.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(context));
            app.media.PlaybackController.mediaPlayer.setOnPreparedListener(new app.media.SeekOnPreparedListener(seekPosition));
            app.media.PlaybackController.mediaPlayer.prepare();
            attachEqualizer(app.media.PlaybackController.mediaPlayer);
            // Remembered so the screens show their player sheet and the next launch restores it.
            saveLastPlayedSong(context, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath());
            refreshPlayerViews();
        } catch (Exception e2) {
            e2.printStackTrace();
            app.media.PlaybackController.playing = false;
            refreshPlayerViews();
            return;
        }
        // Only starts with seekPosition below 10 sync the notification service; a later seek
        // position skips that step.
        if (seekPosition < 10) {
            syncPlaybackService(context);
        }
    }

    /**
     * Moves the equalizer the user set up onto the new player's audio session, with the same on/off
     * state and levels or preset, so the effect carries over to the next track.
     */
    static void attachEqualizer(MediaPlayer player) {
        // Nothing happens unless an equalizer already exists, so this method never creates the
        // first one.
        if (MusicDialogHelper.equalizer == null) {
            return;
        }
        try {
            MusicDialogHelper.equalizer.release();
            MusicDialogHelper.equalizer = new Equalizer(0, player.getAudioSessionId());
            // When presetIndex equals DEFAULT_INDEX, the saved band levels are applied up to the
            // smaller of the device band count and the array length. Otherwise presetIndex minus
            // one is used, so a saved 3 selects device preset 2.
            if (Settings.presetIndex == DialogEqualizerFragment.DEFAULT_INDEX) {
                for (short b = 0; b < MusicDialogHelper.equalizer.getNumberOfBands() && b < Settings.bandLevels.length; b++) {
                    MusicDialogHelper.equalizer.setBandLevel(b, (short) Settings.bandLevels[b]);
                }
            } else {
                MusicDialogHelper.equalizer.usePreset((short) (Settings.presetIndex - 1));
            }
            MusicDialogHelper.equalizer.setEnabled(MusicDialogHelper.equalizerEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With playbackActive set, the current song is rebuilt from position 0. Otherwise the existing
     * player resumes after the screens are updated.
     */
    public static void togglePlayback(Context context) {
        if (app.media.PlaybackController.playbackActive) {
            startPlayback(context, 0);
            return;
        }
        app.media.PlaybackController.playing = true;
        refreshPlayerViews();
        MediaPlayer mediaPlayer = app.media.PlaybackController.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        syncPlaybackService(context);
    }

    /**
     * At index 0 or below nothing happens; unlike playNext, there is no wrap-around.
     */
    public static void playPrevious(Context context) {
        if (MusicDialogHelper.selectedIndex > 0) {
            app.media.PlaybackController.playing = true;
            MusicDialogHelper.selectedIndex--;
            startPlayback(context, 0);
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void saveLastPlayedSong(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences("musicPlayerData", Context.MODE_PRIVATE).edit();
        editor.putString("getLastPlayedSong", str);
        editor.apply();
    }

    /**
     * The player field is set to null so later calls see no player; the notification service is
     * stopped even when no player existed.
     */
    public static void stopPlayback(Context context) {
        MediaPlayer mediaPlayer = app.media.PlaybackController.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            app.media.PlaybackController.mediaPlayer.release();
            app.media.PlaybackController.mediaPlayer = null;
        }
        context.stopService(new Intent(context, MusicNotificationService.class));
    }

    /**
     * Each of the three screens is updated only when its reference is set and not destroyed.
     */
    public static void refreshPlayerViews() {
        Activity activity = MusicDialogHelper.musicPlayerActivity;
        if (activity != null && !activity.isDestroyed()) {
            MusicDialogHelper.musicPlayerActivity.updatePlayPauseVisibility(app.media.PlaybackController.playing);
        }
        Activity activity2 = MusicDialogHelper.mainActivity;
        if (activity2 != null && !activity2.isDestroyed()) {
            MusicDialogHelper.mainActivity.updatePlayPauseButtons(app.media.PlaybackController.playing);
        }
        Activity activity3 = MusicDialogHelper.playlistFolderListActivity;
        if (activity3 != null && !activity3.isDestroyed()) {
            MusicDialogHelper.playlistFolderListActivity.updatePlayPauseButtons(app.media.PlaybackController.playing);
        }
    }

    /**
     * Clears playbackActive, then looks for the notification service among running services by
     * class name. If it is not running, or is running without a published instance, it is started
     * with the start-foreground action. Otherwise the live instance requests audio focus and
     * reshows its notification. Exceptions are logged.
     */
    public static void syncPlaybackService(Context context) {
        app.media.PlaybackController.playbackActive = false;
        try {
            boolean z = false;
            for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                if (MusicNotificationService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    z = true;
                }
            }
            if (!z) {
                Intent intent = new Intent(context, MusicNotificationService.class);
                intent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground");
                context.startService(intent);
            } else if (MusicNotificationService.instance != null) {
                MusicNotificationService.instance.requestAudioFocus();
                MusicNotificationService.instance.showForegroundNotification();
            } else {
                Intent intent2 = new Intent(context, MusicNotificationService.class);
                intent2.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground");
                context.startService(intent2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
