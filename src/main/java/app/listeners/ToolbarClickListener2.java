/*
 * Runs one of seven toolbar actions picked by kind: toggling shuffle on the shared music list,
 * opening the sleep timer dialog, hiding the main screen's queue, pausing playback, setting the
 * stream player to half speed, sharing a cut video, or leaving video sleep mode. Each case casts
 * target to its own class, so kind and target must be paired at construction. Shuffle works on the
 * static MusicDialogHelper state, either reordering selectedMusic in place or re-sorting it, then
 * finding the current song again so selectedIndex keeps pointing at the same track.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.media.PlaybackController;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import androidx.core.content.ContextCompat;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class ToolbarClickListener2 implements View.OnClickListener {
    /**
     * Typed as Object but only set from an AppCompatActivity in the constructor; each case casts
     * it to its own class.
     */
    public final Object target;

    public final int kind;

    public ToolbarClickListener2(AppCompatActivity activity , int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) this.target;
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                // A two-way toggle: in shuffle mode a click turns shuffle off, blacks out all
                // three icons and sets the mode to none; in any other mode, repeat-all included,
                // it turns shuffle on and clears the repeat icons.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    activity.shuffleIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatOneIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatAllIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    MusicDialogHelper.playMode = "none";
                    // The path is read before sorting so the same song can be found again; the
                    // loop returns at the first match, and if none matches selectedIndex keeps its
                    // old value.
                    String path = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(path)) {
                            MusicDialogHelper.selectedIndex = i;
                            return;
                        }
                    }
                    return;
                }
                activity.shuffleIcon.setColorFilter(activity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                activity.repeatOneIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                activity.repeatAllIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                MusicDialogHelper.playMode = "shuffle";
                // Same save-then-find steps: with songs [A, B, C] and B current at index 1, a
                // shuffle to [C, A, B] moves selectedIndex to 2.
                String path2 = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                // Collections.shuffle reorders the shared list in place, so every holder of this
                // list sees the new order.
                Collections.shuffle(MusicDialogHelper.selectedMusic);
                for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                    if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(path2)) {
                        MusicDialogHelper.selectedIndex = i;
                        return;
                    }
                }
                return;
            }
            case 1: {
                MusicPlaylistFolderListActivity activity = (MusicPlaylistFolderListActivity) this.target;
                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;

                MusicDialogHelper.showSleepTimerDialog(activity);
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.setQueueVisible(false);
                return;
            }
            case 3: {
                PlaylistFolderListActivity target = (PlaylistFolderListActivity) this.target;
                int requestCode = PlaylistFolderListActivity.REQUEST_CODE_DELETE;
                // Pausing goes through the app.media PlaybackController, not the app.playback one
                // imported by the other listeners here.
                PlaybackController.pause(target);
                return;
            }
            case 4: {
                StreamVideoPlayerActivity activity = (StreamVideoPlayerActivity) this.target;
                activity.playbackSpeedImage.setColorFilter(ContextCompat.getColor(activity, R.color.app_theme_color));
                // Only the 0.5x label is enlarged, bolded and tinted below; the other four return
                // to the smaller size, regular font and white, so the labels show which speed is
                // set.
                activity.mediaPlayer.setRate(0.5f);
                // TextView
                activity.speed050Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._18sdp));
                activity.speed075Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed100Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed125Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed150Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                // TypeFace
                activity.speed050Text.setTypeface(activity.boldFont);
                activity.speed075Text.setTypeface(activity.regularFont);
                activity.speed100Text.setTypeface(activity.regularFont);
                activity.speed125Text.setTypeface(activity.regularFont);
                activity.speed150Text.setTypeface(activity.regularFont);
                // Color
                activity.speed050Text.setTextColor(activity.getResources().getColor(R.color.app_theme_sub_color));
                activity.speed075Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed100Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed125Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed150Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                return;
            }
            case 5: {
                VideoCutterPreviewActivity videoCutterPreviewActivity = (VideoCutterPreviewActivity) target;
                // Passes the cut video's path and the flag true to the VideoActions share helper.
                VideoActions.shareFile(videoCutterPreviewActivity, videoCutterPreviewActivity.videoPath, true);
                return;
            }
            default: {
                VideoPlayerActivity player = (VideoPlayerActivity) this.target;
                int defaultIndex = VideoPlayerActivity.DEFAULT_INDEX;
                // Exit sleep mode
                VideoActions.sleepTimerActive = false;
                // Clearing the remaining time along with the flag leaves no leftover countdown if
                // sleep mode is started again.
                VideoActions.sleepTimerMillis = 0L;
                // Cancel Sleep Timer if Active
                CountDownTimer timer = VideoActions.sleepTimer;
                if (timer != null) {
                    timer.cancel();
                }
                player.animateSleepingLayout(false); // Hide sleep mode layout
                // The toast is shown whether or not a timer was running.
                Toast.makeText(player, "Exiting Sleep Mode",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
