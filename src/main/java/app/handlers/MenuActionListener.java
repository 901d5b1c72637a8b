/*
 * Starts a screen after an InterstitialAdManager dialog callback, choosing by mode. Mode 0 opens
 * AddToPlaylistActivity for a playlist folder, and any other value opens VideoPlayerActivity.
 */
package app.handlers;

import android.content.Intent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.AddToPlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.adapters.VideoSelectClickListener;
import app.ads.InterstitialAdManager;

public final class MenuActionListener implements InterstitialAdManager.DialogInputCallback {
    public  final Object target;
    /**
     * Must agree with the target's type: 0 needs a
     * PlaylistFolderListActivity.AddToPlaylistClickListener and anything else needs a
     * VideoSelectClickListener, or the cast in onInput fails.
     */
    public  final int mode;
    public MenuActionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // InterstitialAdManager.DialogInputCallback
    public  final void onInput(final String str) {
        switch (this.mode) {
            case 0:
                PlaylistFolderListActivity.AddToPlaylistClickListener listener = (PlaylistFolderListActivity.AddToPlaylistClickListener) this.target;
                Intent intent = new Intent(listener.activity, AddToPlaylistActivity.class);
                // The folder name travels to AddToPlaylistActivity as the "playListName" extra.
                intent.putExtra("playListName", listener.activity.playlistFolderName);
                listener.activity.startActivity(intent);
                return;
            default:
                VideoSelectClickListener selectListener = (VideoSelectClickListener) this.target;
                // No extras are added; the player is started from the select listener's owner
                // activity.
                Intent i = new Intent(selectListener.owner.activity, VideoPlayerActivity.class);
                selectListener.owner.activity.startActivity(i);
                return;
        }
    }

}
