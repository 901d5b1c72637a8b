/*
 * Drives background playback through one shared android.media.MediaPlayer, the static playing and
 * playbackActive flags, and VideoActions.playQueue with playIndex as its cursor. playNext,
 * playPrevious and the completion listener move playIndex and call playVideo, which releases the
 * old player, prepares a new one and refreshes the play and pause buttons. pause, resume and
 * playVideo end by updating the notification service; stopPlayback releases the player and stops
 * that service.
 */
package app.media;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.zendenex.mp3musicplayer.Service.MusicNotificationService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

import java.io.File;
import java.util.Collections;

public class PlaybackController {
    /**
     * Null until the first playVideo and again after stopPlayback; pause and resume check it
     * before use.
     */
    public static MediaPlayer mediaPlayer;
    public static boolean playbackActive;
    public static boolean playing;

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name against the running-services list. Asking for Integer.MAX_VALUE
        // entries keeps the list from being cut short.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public static void playNext(Context context) {

            // At the last entry in a looping mode, the cursor resets to -1 so the increment below
            // lands on 0; shuffle reorders the queue first. Example: size 3, index 2 in repeatAll
            // plays index 0.
            if ((VideoActions.playMode.equals("shuffle") || VideoActions.playMode.equals("repeatAll")) && VideoActions.playQueue.size() == VideoActions.playIndex + 1) {
                VideoActions.playIndex = -1;
                if (VideoActions.playMode.equals("shuffle")) {
                    Collections.shuffle(VideoActions.playQueue);
                }
            }
            // Outside the looping modes, at the last entry this test fails, so nothing plays and
            // the playing flag is left as it was.
            if (VideoActions.playIndex + 1 < VideoActions.playQueue.size()) {
                playing = true;
                VideoActions.playIndex++;
                playVideo(context, 0);
            }

    }

    public static void pause(Context context) {
        playing = false;
        refreshPlayButtons();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        updateNotification(context);
    }

    public static void resume(Context context) {
        playing = true;
        refreshPlayButtons();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        updateNotification(context);
    }
    public static void playVideo(Context context, long seekTime) {
        if (VideoActions.progressHandler == null) {
            VideoActions.startProgressUpdates();
        }
        playbackActive = true;
        playing = true;
        File file = new File(VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
        // Example: in queue a, b, c at index 1, if b is missing it is removed and c, now at index
        // 1, is tried by recursion. If the missing entry was last, the index moves back to the new
        // last entry and nothing plays.
        if (!file.exists()) {
            // Drop the missing file from the queue and try the entry that now sits at this index
            VideoActions.playQueue.remove(VideoActions.playIndex);
            if (VideoActions.playIndex >= VideoActions.playQueue.size()) {
                VideoActions.playIndex = VideoActions.playQueue.size() - 1;
            } else if (VideoActions.playIndex < 0) {
                VideoActions.playIndex = 0;
            } else {
                playVideo(context, seekTime);
            }
            return;
        }
        try {
            if (mediaPlayer != null) {
                // stop is wrapped on its own so that release still runs when stop throws, for
                // example on a player in a state where stop is not allowed.
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = new MediaPlayer();
        try {
            // There is no start call here; SeekOnPreparedListener is the code that seeks to
            // seekTime and calls start.
            mediaPlayer.setDataSource(VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(context));
            mediaPlayer.setOnPreparedListener(new SeekOnPreparedListener(seekTime));

            refreshPlayButtons();
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            refreshPlayButtons();
        }
        updateNotification(context);
    }


    public static void playPrevious(Context context) {
        // At index 0 the call does nothing, because there is no wrap to the end of the queue.
        if (VideoActions.playIndex > 0) {
            playing = true;
            VideoActions.playIndex--;
            playVideo(context, 0);
        }
    }

    public static void stopPlayback(Context context) {
        playbackActive = false;
        // mediaPlayer is set to null after release so later pause, resume and playVideo calls skip
        // the released instance.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        context.stopService(new Intent(context, MusicNotificationService.class));
    }

    public static void refreshPlayButtons() {
        // Each screen is updated only while its static reference is set and the activity is not
        // destroyed.
        if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
            MainActivity activity = VideoActions.mainActivity;
            if (playing) {
                activity.playBgButton.setVisibility(View.GONE);
                activity.pauseBgButton.setVisibility(View.VISIBLE);
            } else {
                activity.playBgButton.setVisibility(View.VISIBLE);
                activity.pauseBgButton.setVisibility(View.GONE);
            }
        }
        if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
            PlaylistFolderListActivity activity = VideoActions.playlistFolderListActivity;
            if (playing) {
                activity.bgPlayButton.setVisibility(View.GONE);
                activity.bgPauseButton.setVisibility(View.VISIBLE);
            } else {
                activity.bgPlayButton.setVisibility(View.VISIBLE);
                activity.bgPauseButton.setVisibility(View.GONE);
            }

        }


    }

    public static void updateNotification(Context context) {
        try {
            // There are three cases. If no service is running, it is started with the
            // start-foreground action. If it runs with a live instance, that instance requests
            // audio focus and re-posts its notification. If it runs without an instance, it is
            // started again. Exceptions are printed and swallowed.
            if (!isServiceRunning(context, MusicNotificationService.class)) {
                Intent serviceIntent = new Intent(context, MusicNotificationService.class);
                serviceIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground");
                context.startService(serviceIntent);
            } else if (MusicNotificationService.instance != null) {
                MusicNotificationService.instance.requestAudioFocus();
                MusicNotificationService.instance.showForegroundNotification();
            } else {
                Intent serviceIntent = new Intent(context, MusicNotificationService.class);
                serviceIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground");
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
