/*
 * Click listener whose onClick changes nothing for either kind; EMPTY and EMPTY_ALT are shared
 * instances for kinds 0 and 1.
 */
package app.musicmenu;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import app.media.PlaylistManager;

import java.util.ArrayList;

/** Click listeners that do nothing. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * One shared instance per kind means no object is created each time a view is given this
     * listener.
     */
    public static final NoOpClickListener EMPTY = new NoOpClickListener(0);
    public static final NoOpClickListener EMPTY_ALT = new NoOpClickListener(1);

    public final int kind;
    public NoOpClickListener(int kind) { this.kind = kind; }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: return;
            default:
                ArrayList<PlayListModel> arrayList = PlaylistManager.playlists;
        }
    }
}
