package app.musicmenu;

import android.app.Activity;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

import app.ads.InterstitialAdManager;

/**
 * Runs once the interstitial after a song tap in a list finishes. Playback already started, so it
 * only brings the list screen's own player (mini player and bottom sheet) up to the new song.
 */
public final class SelectionPlayCallback implements InterstitialAdManager.DialogInputCallback {
    public final SelectToggleListener owner;

    public SelectionPlayCallback(SelectToggleListener selectToggleListener) {
        this.owner = selectToggleListener;
    }

    @Override
    public final void onInput(String str) {
        Activity activity = owner.adapter.activity;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MusicPlayerMainActivity) {
            ((MusicPlayerMainActivity) activity).refreshPlayerUi();
        } else if (activity instanceof MusicPlaylistFolderListActivity) {
            ((MusicPlaylistFolderListActivity) activity).updateMiniPlayer();
        }
    }
}
