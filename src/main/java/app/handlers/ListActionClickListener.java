/*
 * A click listener whose behaviour depends on kind, offered as three shared instances for kinds 0,
 * 1 and 2. Kind 0 does nothing. Kind 1 reads VideoActions.mainActivity and any other kind reads
 * PlaylistManager.playlists. Neither read changes views or state, apart from initializing that
 * class if it has not been initialized yet.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

import app.media.PlaylistManager;
import app.media.VideoActions;

public final class ListActionClickListener implements View.OnClickListener {
    public static final ListActionClickListener MAIN_ACTIVITY = new ListActionClickListener(1);
    public static final ListActionClickListener NO_ACTION = new ListActionClickListener(0);
    public static final ListActionClickListener PLAYLIST_ACTION = new ListActionClickListener(2);
    public final int kind;

    public ListActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                break;
            case 1: {
                MainActivity mainActivity = VideoActions.mainActivity;
                break;
            }
            default: {
                ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
                return;
            }
        }
    }
}
