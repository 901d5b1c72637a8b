/*
 * Handles clicks for five activities and one vault screen. The type code given at construction
 * picks the action, and the stored target is cast to the matching class. The cases share static
 * state in VideoActions and ConstantsPassword: the repeat-all case reorders VideoActions.playQueue
 * and rewrites playIndex, and the last case replaces the shared secure-video selection. Each click
 * runs one case and returns, and the listener keeps no state between clicks.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import app.adapters.PlaylistAdapter;
import app.handlers.OpenSearchListener;
import app.ads.InterstitialAdManager;
import app.media.VideoActions;
import app.playback.PlaybackController;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class ActionClickListener3 implements View.OnClickListener {
    // Selects the kind of activity and the action performed on click.
    public final int type;
    /**
     * Held as Object and cast in each case, so pairing a type with the wrong activity class fails
     * with ClassCastException at click time, not at construction.
     */
    public final Object target;

    public ActionClickListener3(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MusicPlayerMainActivity musicMainActivity = (MusicPlayerMainActivity) this.target;
                // Acts only while the player layout is more than half opaque; at alpha 0.5 or
                // below, such as 0.3, the click is ignored.
                if (musicMainActivity.playerViewLayout.getAlpha() > 0.5f) {
                    PlaybackController.pausePlayback(musicMainActivity);
                    return;
                }
                return;
            case 1:
                MusicPlaylistFolderListActivity folderActivity = (MusicPlaylistFolderListActivity) this.target;
                if (folderActivity.playerViewLayout.getAlpha() > 0.5f) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so a visible player opens its
                    // bottom sheet fully.
                    folderActivity.bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                // The click goes through the interstitial ad manager with an OpenSearchListener
                // built on this activity; this case does nothing else itself.
                InterstitialAdManager.getInstance().show(mainActivity, new OpenSearchListener(mainActivity));
                return;
            case 3:
                PlaylistFolderListActivity playlistActivity = (PlaylistFolderListActivity) this.target;
                // Tints shuffle and repeat-one black and repeat-all in the theme color, then shows
                // repeat-all in place of repeat-one, before the queue is touched.
                playlistActivity.bgShuffleButton.setColorFilter(playlistActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                playlistActivity.bgRepeatOneButton.setColorFilter(playlistActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                playlistActivity.bgRepeatButton.setColorFilter(playlistActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                playlistActivity.bgRepeatOneButton.setVisibility(View.GONE);
                playlistActivity.bgRepeatButton.setVisibility(View.VISIBLE);
                String str = VideoActions.playMode;
                int i = 0;
                if (str.equals("shuffle")) {
                    // Restores the queue order and keeps the current video selected.
                    str = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    ArrayList<VideoModel> arrayList = VideoActions.playQueue;
                    VideoActions.sortVideos(arrayList);
                    VideoActions.playQueue = arrayList;
                    // Finds the saved path in the sorted queue; if no entry matches, playIndex
                    // keeps its old value. Example: a path at position 4 that moves to 1 makes
                    // playIndex 1.
                    while (i < VideoActions.playQueue.size()) {
                        if (VideoActions.playQueue.get(i).getVideoPath().equals(str)) {
                            VideoActions.playIndex = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                VideoActions.playMode = "repeatAll";
                // Hands the adapter the current queue and the path now at playIndex so it can
                // redraw which item is current.
                PlaylistAdapter adapter = playlistActivity.bgQueueAdapter;
                ArrayList<VideoModel> queue = VideoActions.playQueue;
                String currentPath = queue.get(VideoActions.playIndex).getVideoPath();
                adapter.videos = queue;
                adapter.currentVideoPath = currentPath;
                adapter.notifyDataSetChanged();
                return;
            case 4:
                StreamVideoPlayerActivity streamActivity = (StreamVideoPlayerActivity) this.target;
                // Only VISIBLE counts as shown: a layout that is INVISIBLE or GONE takes the
                // second branch and is made visible with a theme-colored icon.
                if (streamActivity.nightModeViewLayout.getVisibility() == View.VISIBLE) {
                    streamActivity.nightModeViewLayout.setVisibility(View.GONE);
                    streamActivity.nightModeImage.setColorFilter(ContextCompat.getColor(streamActivity, R.color.whiteDontChange));
                    return;
                }
                streamActivity.nightModeViewLayout.setVisibility(View.VISIBLE);
                streamActivity.nightModeImage.setColorFilter(ContextCompat.getColor(streamActivity, R.color.app_theme_color));
                return;
            default:
                SelmeZoListActivity secureActivity = (SelmeZoListActivity) this.target;
                // Select-all toggle by size: with 5 of 5 selected the selection is cleared, and
                // with 3 of 5 it becomes all 5.
                if (ConstantsPassword.selectedSecureVideos.size() == secureActivity.selmeZoList.size()) {
                    ConstantsPassword.selectedSecureVideos = new ArrayList<>();
                } else {
                    // The selection is a new list, so later changes to selmeZoList do not
                    // alter it.
                    ConstantsPassword.selectedSecureVideos = new ArrayList<>(secureActivity.selmeZoList);
                }
                secureActivity.selmeZoListAdapter.updateVideoList(secureActivity.selmeZoList);
                secureActivity.refreshSelectionViews();
                return;
        }
    }
}
