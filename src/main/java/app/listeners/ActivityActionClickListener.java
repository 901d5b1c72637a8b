/*
 * Handles clicks for five actions, chosen by the id given at construction; each branch casts the
 * stored activity to the type it needs. The branches open the sleep timer dialog, toggle music
 * playback when the player bar is mostly opaque, switch video play mode to repeat-all, show the
 * background play queue, and reset stream speed to 1x with matching label styles. The video
 * branches read and write the static play queue, index and mode held in VideoActions.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.adapters.PlaylistAdapter;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;

import java.util.ArrayList;

public final class ActivityActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object activityContext;

    /**
     * Accepts any AppCompatActivity but stores it as Object. Each branch casts it, so the id and
     * the activity's type must match.
     */
    public ActivityActionClickListener(AppCompatActivity activityContext, int actionId) {
        this.actionId = actionId;
        this.activityContext = activityContext;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionId) {

            case 0:
                MusicPlayerMainActivity activityInstance = (MusicPlayerMainActivity) this.activityContext;
                MusicDialogHelper.showSleepTimerDialog(activityInstance);
                break;

            case 1:
                MusicPlaylistFolderListActivity playlistActivity = (MusicPlaylistFolderListActivity) this.activityContext;
                // Toggles only when the player layout's alpha is above 0.5: at alpha 0.4 the click
                // is ignored, and at 0.6 playback toggles.
                if (playlistActivity.playerViewLayout.getAlpha() > 0.5d) {
                    PlaybackController.togglePlayback(playlistActivity);
                }
                break;

            case 2:
                MainActivity mainActivity = (MainActivity) this.activityContext;
                // Case 2 tints the shuffle and repeat-one buttons black and repeat-all in the
                // theme color, then shows repeat-all in place of repeat-one.
                mainActivity.shuffleBgButton.setColorFilter(mainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                mainActivity.repeatOneBgButton.setColorFilter(mainActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                mainActivity.repeatBgButton.setColorFilter(mainActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                mainActivity.repeatOneBgButton.setVisibility(View.GONE);
                mainActivity.repeatBgButton.setVisibility(View.VISIBLE);
                // Leaving shuffle sorts the queue in place, then searches it for the path that was
                // playing so playIndex stays on the same video. For example, if sorting moves that
                // video from position 0 to 2, playIndex becomes 2. If no path matches, playIndex
                // is left unchanged.
                if (VideoActions.playMode.equals("shuffle")) {
                    String storagePath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    ArrayList<VideoModel> queue = VideoActions.playQueue;
                    VideoActions.sortVideos(queue);
                    VideoActions.playQueue = queue;
                    for (int i = 0; i < VideoActions.playQueue.size(); i++) {
                        if (VideoActions.playQueue.get(i).getVideoPath().equals(storagePath)) {
                            VideoActions.playIndex = i;
                            break;
                        }
                    }
                }
                // The mode is set only after the reorder, because the shuffle check above reads
                // the old mode.
                VideoActions.playMode = "repeatAll";
                PlaylistAdapter queueAdapter = mainActivity.queueAdapter;
                ArrayList<VideoModel> videoQueue = VideoActions.playQueue;
                String currentPath = videoQueue.get(VideoActions.playIndex).getVideoPath();
                // The adapter receives both the list and the current path before
                // notifyDataSetChanged, so the redraw uses both.
                queueAdapter.videos = videoQueue;
                queueAdapter.currentVideoPath = currentPath;
                queueAdapter.notifyDataSetChanged();
                break;

            case 3:
                PlaylistFolderListActivity playlistFolderActivity = (PlaylistFolderListActivity) this.activityContext;
                // Case 3 builds a fresh PlaylistAdapter over the shared queue only while the queue
                // view is not visible; a click while it shows does nothing. The current path comes
                // from playIndex, which must be in range.
                if (playlistFolderActivity.videoQueueLayout.getVisibility() != View.VISIBLE) {
                    playlistFolderActivity.bgQueueRecycler.setLayoutManager(new GridLayoutManager(playlistFolderActivity, 1));
                    playlistFolderActivity.bgQueueAdapter = new PlaylistAdapter(playlistFolderActivity, VideoActions.playQueue,
                            VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath(), false);
                    playlistFolderActivity.bgQueueRecycler.setAdapter(playlistFolderActivity.bgQueueAdapter);
                    playlistFolderActivity.toggleQueueView(true);
                    break;
                }
                break;

            default:
                StreamVideoPlayerActivity streamVideoPlayerActivity = (StreamVideoPlayerActivity) this.activityContext;
                // The default branch resets the rate to 1.0 and marks 1x as chosen. The 1x label
                // gets the _18sdp size, bold font and sub theme color, while the other four labels
                // return to _12sdp, regular font and white.
                streamVideoPlayerActivity.playbackSpeedImage.setColorFilter(ContextCompat.getColor(streamVideoPlayerActivity, R.color.whiteDontChange));
                streamVideoPlayerActivity.mediaPlayer.setRate(1.0f);
                streamVideoPlayerActivity.speed050Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed075Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed100Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._18sdp));
                streamVideoPlayerActivity.speed125Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed150Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) streamVideoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                streamVideoPlayerActivity.speed050Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed075Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed100Text.setTypeface(streamVideoPlayerActivity.boldFont);
                streamVideoPlayerActivity.speed125Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed150Text.setTypeface(streamVideoPlayerActivity.regularFont);
                streamVideoPlayerActivity.speed050Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                streamVideoPlayerActivity.speed075Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                streamVideoPlayerActivity.speed100Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.app_theme_sub_color));
                streamVideoPlayerActivity.speed125Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                streamVideoPlayerActivity.speed150Text.setTextColor(streamVideoPlayerActivity.getResources().getColor(R.color.whiteDontChange));
                break;
        }
    }
}
