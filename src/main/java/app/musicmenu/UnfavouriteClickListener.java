package app.musicmenu;

import android.view.View;
import android.widget.ImageView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.Objects;

import app.playback.PlaylistManager;

/** Favourite heart toggle, the mirror of FavouriteClickListener: removes from "Favourite", flips the icons. */
public final class UnfavouriteClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final MusicModel music;
    public final ImageView favoriteIcon, unfavoriteIcon;

    public UnfavouriteClickListener(MusicListAdapter adapter, MusicModel music, ImageView fav, ImageView unfav) {
        this.adapter = adapter; this.music = music; this.favoriteIcon = fav; this.unfavoriteIcon = unfav;
    }

    @Override public final void onClick(View view) {
        MusicListAdapter adapter = this.adapter;
        MusicModel music = this.music;
        ImageView favoriteIcon = this.favoriteIcon;
        ImageView unfavoriteIcon = this.unfavoriteIcon;
        Objects.requireNonNull(adapter);
        // Drops every entry of this song's path from the playlist and saves.
        PlaylistManager.removeFromPlaylist(adapter.activity, "Favourite", music);
        favoriteIcon.setVisibility(View.GONE);
        unfavoriteIcon.setVisibility(View.VISIBLE);
    }
}
