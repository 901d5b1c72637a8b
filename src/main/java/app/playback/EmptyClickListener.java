/*
 * Stateless click handler shared through INSTANCE; onClick reads PlaylistManager.playlists into a
 * local and changes nothing else.
 */
package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;

import java.util.ArrayList;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        ArrayList<MusicPlayListModel> arrayList = PlaylistManager.playlists;
    }
}
