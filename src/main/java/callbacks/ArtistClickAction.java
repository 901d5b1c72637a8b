package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.ArtistClickListener;

import app.ads.InterstitialAdManager;

/**
 * Runs once the interstitial after an artist tap finishes, and opens the song list of that artist.
 */
public final class ArtistClickAction implements InterstitialAdManager.DialogInputCallback {

    public final ArtistClickListener owner;
    public final int position;

    public ArtistClickAction(ArtistClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onInput(String str) {
        Activity activity = owner.adapter.context;
        // "typeName" carries the artist name and "type" tells the list screen to show one artist.
        activity.startActivity(new Intent(activity, MusicPlaylistFolderListActivity.class)
                .putExtra("typeName", owner.adapter.artistNames.get(position))
                .putExtra("type", "artistList"));
    }
}
