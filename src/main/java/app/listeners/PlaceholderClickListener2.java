/*
 * Three shared listener instances, for a music playlist folder screen, the video main screen and
 * playlists, whose clicks change no view or state shown here. Each action only reads one static
 * value into a local and returns. Setting one of these on a view still makes that view clickable,
 * but a click does nothing.
 */
package app.listeners;

import android.view.View;

import app.media.PlaylistManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

public final class PlaceholderClickListener2 implements View.OnClickListener {

    public static final PlaceholderClickListener2 folderInstance = new PlaceholderClickListener2(0);
    public static final PlaceholderClickListener2 mainInstance = new PlaceholderClickListener2(1);
    /**
     * Action 2, like any value above 1, takes the default branch.
     */
    public static final PlaceholderClickListener2 playlistInstance = new PlaceholderClickListener2(2);

    public final int action;

    public PlaceholderClickListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                return;
            case 1:
                MainActivity mainActivity = VideoActions.mainActivity;
                return;
            default:
                ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
                return;
        }
    }
}
