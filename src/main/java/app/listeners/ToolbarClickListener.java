/*
 * Click handler whose id picks a toolbar action on the target activity. It can close the music
 * main screen, collapse the playlist folder bottom sheet, open the video options dialog, or pause
 * stream playback.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ToolbarClickListener
        implements View.OnClickListener {

    /**
     * Ids 0, 1 and 2 need the activity type their case casts to. Every other id treats target as
     * StreamVideoPlayerActivity, and a mismatch throws ClassCastException.
     */
    public final int id;
    public final Object target;

    public ToolbarClickListener(AppCompatActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (id) {
            case 0: {
                MusicPlayerMainActivity mainActivity = (MusicPlayerMainActivity) target;

                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                mainActivity.finish();
                break;
            }
            case 1: {
                MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = (MusicPlaylistFolderListActivity)target;
                // State 4 is BottomSheetBehavior.STATE_COLLAPSED.
                musicPlaylistFolderListActivity.bottomSheetBehavior.setState(4);
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity)target;

                int defaultIndex = MainActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                // The dialog gets a new list holding the current videos, so adding or removing
                // entries in it leaves VideoActions.currentVideos as it is.
                VideoActions.showMoreOptionsDialog(activity, new ArrayList<>(VideoActions.currentVideos));
                break;
            }

            default: {

                StreamVideoPlayerActivity context = (StreamVideoPlayerActivity)target;
                int zero = StreamVideoPlayerActivity.ZERO;
                context.pausePlayback();
            }
        }
    }
}
