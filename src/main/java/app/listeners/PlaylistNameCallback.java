/*
 * Receives a dialog's input callback and opens AddToMusicPlaylistActivity from the stored
 * callback's activity, passing that activity's typeName as the "playListName" extra. The activity
 * serves as both the intent context and the starter.
 */
package app.listeners;

import android.content.Intent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.AddToMusicPlaylistActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

import app.ads.InterstitialAdManager;

public final class PlaylistNameCallback implements InterstitialAdManager.DialogInputCallback {
    public final MusicPlaylistFolderListActivity.PlaylistActivityCallback callback;

    public PlaylistNameCallback(MusicPlaylistFolderListActivity.PlaylistActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInput(String name) {
        // The activity is reached through the wrapped PlaylistActivityCallback, so that callback
        // and its activity must be non-null when input arrives.
        MusicPlaylistFolderListActivity.PlaylistActivityCallback callback =
                PlaylistNameCallback.this.callback;
        callback.activity.startActivity(new Intent(callback.activity, AddToMusicPlaylistActivity.class)
                .putExtra("playListName", callback.activity.typeName));
    }
}
