/*
 * Runs when InterstitialAdManager calls back through DialogInputCallback, and opens
 * MusicPlaylistFolderListActivity for the row that ClearQueueAndPickListener handled.
 */
package app.musicmenu;

import android.content.Intent;

import app.ads.InterstitialAdManager;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

public final class FolderOpenCallback implements InterstitialAdManager.DialogInputCallback {

    public final ClearQueueAndPickListener owner;
    public final int position;

    @Override
    public final void onInput(final String str) {
        final ClearQueueAndPickListener owner = this.owner;
        final int position = this.position;
        // The string argument is ignored. The extras are read through the listener back to its
        // adapter: typeName carries the row's path or playlist name, and type is "playlist" or
        // "folder".
        owner.owner.activity.startActivity(new Intent(owner.owner.activity, MusicPlaylistFolderListActivity.class).putExtra("typeName", owner.owner.paths.get(position)).putExtra("type", owner.owner.playlistMode ? "playlist" : "folder"));
    }

    public FolderOpenCallback(final ClearQueueAndPickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
}
