/*
 * Routes one click to one of six behaviours, chosen by the action code given at construction, and
 * casts the stored target to the activity or adapter that code expects. Codes 0, 1 and 3 hand off
 * to playback helpers. Code 2 toggles shuffle on the shared video queue in VideoActions. Code 4
 * selects the 0.75x stream speed and restyles the speed labels. Any other code removes the last
 * digit of a PIN being typed. A code paired with the wrong target type fails with
 * ClassCastException only when the button is clicked.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.adapters.PlaylistAdapter;
import app.media.PlaybackController;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Several unrelated buttons share this class; which one an instance serves is fixed by action, and
 * target must be the object that case casts to.
 */
public final class ActionClickListener6 implements View.OnClickListener
{
    /**
     * Kept as Object so one class can serve activities and an adapter; each case casts it to its
     * own type.
     */
    public final Object target;
    /**
     * Picks the switch branch: 0 to 4 are explicit cases, and every other value, negative ones
     * included, falls to the PIN backspace branch.
     */
    public final int action;

    public ActionClickListener6(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View chunk)
	{
        switch (this.action) {
            case 0:
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) this.target;
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                // A null target throws NullPointerException here, before any playback call is
                // made.
                Objects.requireNonNull(activity);
                app.playback.PlaybackController.playPrevious(activity);
                return;
            case 1:
                MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = (MusicPlaylistFolderListActivity) this.target;
                // Acts only when the player bar is more than half opaque: at alpha 0.8 the click
                // skips to the next track, at 0.5 or 0.3 it is ignored.
                if (musicPlaylistFolderListActivity.playerViewLayout.getAlpha() > 0.5) {
                    app.playback.PlaybackController.playNext(musicPlaylistFolderListActivity);
                    return;
                }

                return;
            case 2:
                MainActivity videoMainActivity = (MainActivity) this.target;
                int defaultCode = MainActivity.DEFAULT_VALUE;
                Objects.requireNonNull(videoMainActivity);
                // Only the exact string "shuffle" turns shuffle off (to "none"); any other mode,
                // repeat modes included, turns shuffle on.
                if (VideoActions.playMode.equals("shuffle")) {
                    // Leaving shuffle tints all three mode buttons black, so none of them shows as
                    // active.
                    videoMainActivity.shuffleBgButton.setColorFilter(videoMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    videoMainActivity.repeatOneBgButton.setColorFilter(videoMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    videoMainActivity.repeatBgButton.setColorFilter(videoMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    VideoActions.playMode = "none";
                    // The playing video's path is captured before the queue is reordered, so its
                    // new position can be found afterwards.
                    String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    ArrayList<VideoModel> arrayList = VideoActions.playQueue;
                    // The same list reference is assigned back to playQueue, so whatever order
                    // sortVideos leaves in that list becomes the queue order.
                    VideoActions.sortVideos(arrayList);
                    VideoActions.playQueue = arrayList;

                    // A linear search by path re-points playIndex at the playing video: if it
                    // moved from index 4 to 1, playIndex becomes 1; with no match, playIndex keeps
                    // its old value.
                    for (int i = 0; i < VideoActions.playQueue.size(); i++) {
                        if (VideoActions.playQueue.get(i).getVideoPath().equals(videoPath)) {
                            VideoActions.playIndex = i;
                            break;
                        }
                    }
                } else {
                    // Entering shuffle gives only the shuffle button the theme colour and turns
                    // both repeat buttons black, so shuffle replaces any repeat mode.
                    videoMainActivity.shuffleBgButton.setColorFilter(videoMainActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    videoMainActivity.repeatOneBgButton.setColorFilter(videoMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    videoMainActivity.repeatBgButton.setColorFilter(videoMainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    VideoActions.playMode = "shuffle";
                    String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    // Shuffles the shared queue in place, so every holder of this list sees the
                    // new order.
                    Collections.shuffle(VideoActions.playQueue);

                    for (int i = 0; i < VideoActions.playQueue.size(); i++) {
                        if (VideoActions.playQueue.get(i).getVideoPath().equals(videoPath)) {
                            VideoActions.playIndex = i;
                            break;
                        }
                    }
                }

                // Both branches end here: the queue adapter gets the reordered list and the
                // playing video's path, then refreshes.
                PlaylistAdapter queueAdapter = videoMainActivity.queueAdapter;
                ArrayList<VideoModel> arrayList = VideoActions.playQueue;
                // This read happens after the index update, so the path matches the playing
                // video's new position.
                String videoPath = (arrayList.get(VideoActions.playIndex)).getVideoPath();
                queueAdapter.videos = arrayList;
                queueAdapter.currentVideoPath = videoPath;
                queueAdapter.refresh();
                return;
            case 3:
                PlaylistFolderListActivity playlistFolderListActivity = (PlaylistFolderListActivity) this.target;
                int requestCode = PlaylistFolderListActivity.REQUEST_CODE_DELETE;
                Objects.requireNonNull(playlistFolderListActivity);
                // Resumes through app.media.PlaybackController, not through the app.playback
                // controller that cases 0 and 1 use.
                PlaybackController.resume(playlistFolderListActivity);
                return;
            case 4:
                StreamVideoPlayerActivity streamVideoPlayerActivity = (StreamVideoPlayerActivity) this.target;
                streamVideoPlayerActivity.playbackSpeedImage.setColorFilter(ContextCompat.getColor(streamVideoPlayerActivity, R.color.app_theme_color));
                // The rate goes to the player first; the label restyling below does not affect
                // playback.
                streamVideoPlayerActivity.mediaPlayer.setRate(0.75F);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size from
                // getDimensionPixelSize. The selected 0.75 label gets the _18sdp size and the
                // other four get _12sdp.
                streamVideoPlayerActivity.speed050Text.setTextSize(0, streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed075Text.setTextSize(0, streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._18sdp));
                streamVideoPlayerActivity.speed100Text.setTextSize(0, streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed125Text.setTextSize(0, streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed150Text.setTextSize(0, streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed050Text.setTypeface(streamVideoPlayerActivity.regularFont);
                // Bold marks the selected speed, and regular type is restored on the other four
                // labels.
                streamVideoPlayerActivity.speed075Text.setTypeface(streamVideoPlayerActivity.boldFont);
                streamVideoPlayerActivity.speed100Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed125Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed150Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed050Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                // The selected label takes the sub theme colour and the others are reset to white.
                streamVideoPlayerActivity.speed075Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.app_theme_sub_color));
                streamVideoPlayerActivity.speed100Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                streamVideoPlayerActivity.speed125Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                streamVideoPlayerActivity.speed150Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                return;
            default:
                // PIN backspace: it edits confirmPassword while enterConfirmPassword is set, and
                // password otherwise.
                PasswordActivity.PasswordListAdapter passwordListAdapter = (PasswordActivity.PasswordListAdapter) this.target;
                PasswordActivity passwordActivity = passwordListAdapter.passwordActivity;

                if (passwordActivity.enterConfirmPassword) {
                    // The guard keeps substring from running on an empty string, where length() -
                    // 1 would be -1 and throw.
                    if (passwordActivity.confirmPassword.length() > 0) {
                        PasswordActivity passwordActivity2 = passwordListAdapter.passwordActivity;
                        String confirmPassword = passwordActivity2.confirmPassword;
                        // Drops the last character, so "1234" becomes "123".
                        passwordActivity2.confirmPassword = confirmPassword.substring(0, confirmPassword.length() - 1);
                        passwordListAdapter.pinLockListener.onPinChanged(passwordListAdapter.passwordActivity.confirmPassword);
                    }

                    // Checked after the deletion, so removing the only digit ("1" to "") fires
                    // onPinChanged and then onPinReset, while a press on an already empty PIN
                    // fires only onPinReset.
                    if (passwordListAdapter.passwordActivity.confirmPassword.length() == 0) {
                        passwordListAdapter.pinLockListener.onPinReset();
                    }
                } else {
                    if (passwordActivity.password.length() > 0) {
                        PasswordActivity passwordActivity3 = passwordListAdapter.passwordActivity;
                        String password = passwordActivity3.password;
                        passwordActivity3.password = password.substring(0, password.length() - 1);
                        passwordListAdapter.pinLockListener.onPinChanged(passwordListAdapter.passwordActivity.password);
                    }

                    // Same order as the confirm branch: the change callback runs first, then the
                    // reset if the entry is now empty.
                    if (passwordListAdapter.passwordActivity.password.length() == 0) {
                        passwordListAdapter.pinLockListener.onPinReset();
                    }
                }
        }
    }
}
