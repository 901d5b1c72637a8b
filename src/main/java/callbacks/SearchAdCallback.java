package callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;

/**
 * Runs once the interstitial after the search button of a song list screen finishes, and opens the
 * music search over the songs that screen shows.
 */
public final class SearchAdCallback implements InterstitialAdManager.DialogInputCallback {

    public final MusicPlaylistFolderListActivity activity;

    public SearchAdCallback(MusicPlaylistFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String str) {
        // MusicSearchActivity reads a serializable "searchMusicList" from the "BUNDLE" extra. A
        // copy is passed, so the search never changes this screen's list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchMusicList", new ArrayList<>(activity.musicList));
        activity.startActivity(new Intent(activity, MusicSearchActivity.class).putExtra("BUNDLE", bundle));
    }
}
