/*
 * Four shared instances carry action values 0 to 3. onClick switches on that value without writing
 * to any view or field, so attaching one only takes the click.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import app.media.VideoActions;
import app.playback.PlaylistManager;

import java.util.ArrayList;

/**
 * Shared click listeners that perform no visible action.
 */
public final class PlaceholderClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 each match a case; an instance built with any other value takes the default
     * branch, like FOURTH.
     */
    public static final PlaceholderClickListener FIRST  = new PlaceholderClickListener(0);
    public static final PlaceholderClickListener SECOND = new PlaceholderClickListener(1);
    public static final PlaceholderClickListener THIRD  = new PlaceholderClickListener(2);
    public static final PlaceholderClickListener FOURTH = new PlaceholderClickListener(3);

    public final int action;

    public PlaceholderClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                break;
            case 1: {
                ArrayList<MusicPlayListModel> playlists = PlaylistManager.playlists;
                break;
            }
            case 2:
                return;
            default: {
                MainActivity mainActivity = VideoActions.mainActivity;
                return;
            }
        }
    }

}
