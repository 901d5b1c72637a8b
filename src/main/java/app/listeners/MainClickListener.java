/*
 * Dispatches one click by its action code across the music and video screens. Code 0 deletes the
 * selected tracks and clears the selection. Code 1 toggles shuffle on the music list. Codes 2 to 6
 * resume playback, switch to list layout, hide the start-over bar, go back, or animate the queue.
 * Code 7 toggles select-all for videos, and any other code dismisses a bottom sheet. Each case
 * casts target to its own type, so callers must pair code and target correctly.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.media.PlaybackController;
import app.media.PlaylistManager;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class MainClickListener implements View.OnClickListener
{
    public final Object target;
    public final int action;

    public MainClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View chunk)
	{
        switch (action) {
            case 0:
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) this.target;
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity);

                // On API 30 (Android R) and above, deletion runs on the thread pool through
                // DeleteMusicTask; older versions show a delete dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The task gets the current list object. The field is then given a fresh list,
                    // not cleared, so the list handed to the task or dialog is not emptied under
                    // it.
                    MusicPlayerMainActivity.DeleteMusicTask deleteMusicTask = new MusicPlayerMainActivity.DeleteMusicTask(MusicDialogHelper.selectedMusicList);
                    deleteMusicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    MusicDialogHelper.showDeleteDialog(activity, MusicDialogHelper.selectedMusicList);
                }

                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                // Reports the now-empty selection to the fragment and then reloads its list.
                MusicDialogHelper.musicListFragment.onSelectionChanged(MusicDialogHelper.selectedMusicList);
                MusicDialogHelper.musicListFragment.refreshMusicList();
                return;
            case 1:
                MusicPlaylistFolderListActivity playerMainActivity = (MusicPlaylistFolderListActivity) this.target;
                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                Objects.requireNonNull(playerMainActivity);
                // Music counterpart of the video shuffle toggle; it works on
                // MusicDialogHelper.selectedMusic and selectedIndex instead of the video queue.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    playerMainActivity.shuffleButton.setColorFilter(playerMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    playerMainActivity.repeatOneButton.setColorFilter(playerMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    playerMainActivity.repeatAllButton.setColorFilter(playerMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    MusicDialogHelper.playMode = "none";
                    // The current track's path is captured before reordering, so its new index can
                    // be found afterwards.
                    String musicPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musics = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musics);
                    MusicDialogHelper.selectedMusic = musics;

                    // The return inside the loop ends onClick once the track is found; no adapter
                    // refresh follows here, unlike the video toggle.
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(musicPath)) {
                            MusicDialogHelper.selectedIndex = i;
                            return;
                        }
                    }

                    return;
                } else {
                    playerMainActivity.shuffleButton.setColorFilter(playerMainActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    playerMainActivity.repeatOneButton.setColorFilter(playerMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    playerMainActivity.repeatAllButton.setColorFilter(playerMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    MusicDialogHelper.playMode = "shuffle";
                    String musicPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    // Shuffles the shared list in place, so every holder of this list sees the new
                    // order.
                    Collections.shuffle(MusicDialogHelper.selectedMusic);

                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(musicPath)) {
                            MusicDialogHelper.selectedIndex = i;
                            return;
                        }
                    }

                    return;
                }

            case 2:
                MainActivity videoMainActivity = (MainActivity) this.target;
                int defaultCode = MainActivity.DEFAULT_VALUE;
                Objects.requireNonNull(videoMainActivity);
                PlaybackController.resume(videoMainActivity);
                return;
            case 3:
                PlaylistFolderListActivity playlistFolderListActivity = (PlaylistFolderListActivity) this.target;
                int requestCode = PlaylistFolderListActivity.REQUEST_CODE_DELETE;
                Objects.requireNonNull(playlistFolderListActivity);
                // Switching to list layout clears the grid flag, shows gridButton and hides
                // listButton.
                VideoActions.gridViewEnabled = false;
                playlistFolderListActivity.gridButton.setVisibility(View.VISIBLE);
                playlistFolderListActivity.listButton.setVisibility(View.GONE);
                // The adapter is rebuilt after the flag is cleared and before the shared fragment
                // reloads its videos.
                playlistFolderListActivity.setupVideoAdapter();
                VideoActions.videoListFragment.loadVideos();
                return;
            case 4:
                StreamVideoPlayerActivity streamVideoPlayerActivity = (StreamVideoPlayerActivity) this.target;
                streamVideoPlayerActivity.startOverLayout.setVisibility(View.GONE);
                return;
            case 5:
                VideoCutterPreviewActivity videoCutterPreviewActivity = (VideoCutterPreviewActivity) this.target;
                int defaultMode = VideoCutterPreviewActivity.DEFAULT_MODE;
                videoCutterPreviewActivity.onBackPressed();
                return;
            case 6:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                int defaultIndexPlayer = VideoPlayerActivity.DEFAULT_INDEX;
                videoPlayerActivity.animateQueue(true);
                return;
            case 7:
                AddSelmeZoListActivity activity2 = (AddSelmeZoListActivity) this.target;
                // Select-all toggle decided by size: if the selection holds as many paths as there
                // are videos, it is cleared; otherwise it is refilled with every path. So 3 of 5
                // becomes 5 of 5, and 5 of 5 becomes 0.
                if (activity2.selectedVideoPathList.size() == activity2.allVideoList.size()) {
                    activity2.selectedVideoPathList = new ArrayList<>();
                } else {
                    // A new list is built rather than adding to the old one, so paths already
                    // selected are not added twice.
                    activity2.selectedVideoPathList = new ArrayList<>();

                    for (int i = 0; i < activity2.allVideoList.size(); i++) {
                        activity2.selectedVideoPathList.add(activity2.allVideoList.get(i).getVideoPath());
                    }
                }

                // The adapter is given the full list again after the selection changes, and then
                // updateSelectAllState runs.
                activity2.selmeZoListAdapter.updateVideoList(activity2.allVideoList);
                activity2.updateSelectAllState();
                return;
            default:
                // The default case expects a BottomSheetDialog and only dismisses it.
                AppCompatDialog appCompatDialog = (BottomSheetDialog) this.target;
                ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
                appCompatDialog.dismiss();
        }
    }
}
