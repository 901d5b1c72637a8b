/*
 * Marks a song as a favourite. It wraps the song in a one-item list, adds it to the playlist named
 * "Favourite" through PlaylistManager with the adapter's activity, and then swaps the two heart
 * icons.
 */
package app.musicmenu;

import android.view.View;
import android.widget.ImageView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.ArrayList;
import java.util.Objects;

import app.playback.PlaylistManager;

/** Favourite heart toggle. Adds to the "Favourite" playlist, flips the icons. */
public final class FavouriteClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final MusicModel music;
    public final ImageView favoriteIcon, unfavoriteIcon;

    public FavouriteClickListener(MusicListAdapter adapter, MusicModel music, ImageView fav, ImageView unfav) {
        this.adapter = adapter; this.music = music; this.favoriteIcon = fav; this.unfavoriteIcon = unfav;
    }

    @Override public final void onClick(View view) {
        MusicListAdapter adapter = this.adapter;
        MusicModel music = this.music;
        ImageView favoriteIcon = this.favoriteIcon;
        ImageView unfavoriteIcon = this.unfavoriteIcon;
        // Throws NullPointerException here if no adapter was given, before the playlist is
        // touched.
        Objects.requireNonNull(adapter);
        ArrayList<MusicModel> one = new ArrayList<>();
        one.add(music);
        PlaylistManager.addSongToPlaylist(adapter.activity, "Favourite", one);
        // The icons are swapped in place so the row shows the new state without a rebind; GONE
        // also removes the other icon from the layout.
        favoriteIcon.setVisibility(View.VISIBLE);
        unfavoriteIcon.setVisibility(View.GONE);
    }
}
