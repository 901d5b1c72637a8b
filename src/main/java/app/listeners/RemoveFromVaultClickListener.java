package app.listeners;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import app.ads.InterstitialAdManager;
import app.handlers.ActivityLauncherCallback;
import app.media.VideoActions;
import app.playback.PlaybackController;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import java.util.Collections;

/**
 * Runs one of several click actions chosen by the kind, like the other dispatch listeners here;
 * the target must be the type that kind casts to.
 * 0 = music home mini player play, 1 = music folder mini player close, 2 = video home background
 * bar tap (opens the player), 3 = video folder background shuffle, otherwise = the vault's
 * "Remove from vault".
 */
public final class RemoveFromVaultClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RemoveFromVaultClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) this.target;
                // Like the mini player's pause, it acts only while the player view is more than
                // half opaque.
                if (activity.playerViewLayout.getAlpha() > 0.5f) {
                    PlaybackController.togglePlayback(activity);
                }
                return;
            }
            case 1: {
                MusicPlaylistFolderListActivity activity = (MusicPlaylistFolderListActivity) this.target;
                // Same close as the music home's mini player: forget the last song, hide the sheet
                // and stop, unless the player plays a video's audio.
                if (activity.playerViewLayout.getAlpha() > 0.5f) {
                    PlaybackController.saveLastPlayedSong(activity, "");
                    activity.bottomSheetLayout.setVisibility(View.GONE);
                    if (!app.media.PlaybackController.playbackActive) {
                        PlaybackController.stopPlayback(activity);
                    }
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The background audio stops before the interstitial, then the video player opens
                // on the same queue.
                app.media.PlaybackController.stopPlayback(mainActivity);
                InterstitialAdManager.getInstance().showAd(mainActivity, new ActivityLauncherCallback(mainActivity, 0));
                return;
            }
            case 3: {
                PlaylistFolderListActivity activity = (PlaylistFolderListActivity) this.target;
                int black = activity.getResources().getColor(R.color.black);
                String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                if (VideoActions.playMode.equals("shuffle")) {
                    activity.bgShuffleButton.setColorFilter(black, PorterDuff.Mode.SRC_ATOP);
                    VideoActions.playMode = "none";
                    VideoActions.sortVideos(VideoActions.playQueue);
                } else {
                    activity.bgShuffleButton.setColorFilter(activity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    VideoActions.playMode = "shuffle";
                    Collections.shuffle(VideoActions.playQueue);
                }
                activity.bgRepeatOneButton.setColorFilter(black, PorterDuff.Mode.SRC_ATOP);
                activity.bgRepeatButton.setColorFilter(black, PorterDuff.Mode.SRC_ATOP);
                // The first item with the saved path becomes current again.
                for (int i = 0; i < VideoActions.playQueue.size(); i++) {
                    if (VideoActions.playQueue.get(i).getVideoPath().equals(videoPath)) {
                        VideoActions.playIndex = i;
                        break;
                    }
                }
                if (activity.bgQueueAdapter != null) {
                    activity.bgQueueAdapter.updateQueue(VideoActions.playQueue, videoPath);
                }
                return;
            }
            default: {
                SelmeZoListActivity activity = (SelmeZoListActivity) this.target;
                if (ConstantsPassword.selectedSecureVideos.isEmpty()) {
                    return;
                }
                // Moves the selected videos out of the vault into the app's public folder; the
                // task clears the selection and reloads the vault when it ends.
                String publicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MusicVideoPlayer/";
                activity.new MoveVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, publicFolder);
                return;
            }
        }
    }

}
