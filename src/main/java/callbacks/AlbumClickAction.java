package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.AlbumFolderClickListener;

import app.ads.InterstitialAdManager;

/**
 * Runs once the interstitial after an album tap finishes, and opens the song list of that album.
 */
public final class AlbumClickAction implements InterstitialAdManager.DialogInputCallback {

    public final AlbumFolderClickListener owner;
    public final int position;

    public AlbumClickAction(AlbumFolderClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onInput(String str) {
        Activity activity = owner.adapter.getFragment().requireActivity();
        // "typeName" carries the album name and "type" tells the list screen to show one album.
        activity.startActivity(new Intent(activity, MusicPlaylistFolderListActivity.class)
                .putExtra("typeName", owner.adapter.albumNames.get(position))
                .putExtra("type", "albumList"));
    }
}
