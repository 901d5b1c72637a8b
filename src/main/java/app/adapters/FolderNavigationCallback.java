/*
 * Runs after the interstitial ad for a tapped folder row and starts the folder list screen. It
 * passes the row's path or playlist name and the adapter's isPlaylist flag as extras.
 */
package app.adapters;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

public final class FolderNavigationCallback implements InterstitialAdManager.DialogInputCallback {
	public final FolderClickListener owner;
	public final int position;

	@Override
	public final void onInput(String str) {
		// The string argument is ignored. Items is read now, at the position captured when the row
		// was bound.
		FolderClickListener folderClickListener = owner;
		int i = position;
		folderClickListener.adapter.activity.startActivity(new Intent(folderClickListener.adapter.activity, PlaylistFolderListActivity.class)
			.putExtra("playlistFolderName", folderClickListener.adapter.items.get(i))
			.putExtra("isPlaylist", folderClickListener.adapter.isPlaylist));
	}

	public FolderNavigationCallback(FolderClickListener folderClickListener, int i) {
		this.owner = folderClickListener;
		this.position = i;
	}
}
