package app.media;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

/**
 * A click has no visible effect; it only reads the playlist list. One shared instance serves every
 * view.
 */
public final  class EmptyClickListener implements View.OnClickListener {

    // Shared instance of this listener
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // This listener does nothing, effectively serving as an "empty" click listener.
        ArrayList<PlayListModel> playLists = PlaylistManager.playlists;
    }
}
