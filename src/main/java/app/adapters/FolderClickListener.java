/*
 * Opens a folder or playlist row. A tap first leaves any active multi-select on the main screen,
 * then shows an interstitial ad whose callback starts the folder screen for this row.
 */
package app.adapters;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.media.VideoActions;

import java.util.ArrayList;

public class FolderClickListener implements View.OnClickListener {
	public final FolderListAdapter adapter;
	public final int position;

	public FolderClickListener(FolderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Any exception in this reset is swallowed, so the ad and the navigation still run.
		try {
			if (VideoActions.selectedVideos.size() > 0) {
				VideoActions.selectedVideos = new ArrayList<>();
				VideoActions.mainActivity.selectedListLayout.setVisibility(View.GONE);
				VideoActions.mainActivity.headerLayout.setVisibility(View.VISIBLE);
				VideoActions.videoListFragment.loadVideos();
			}
		} catch (Exception e) {
		}
		InterstitialAdManager.getInstance().showAd(adapter.activity, new FolderNavigationCallback(this, position));
	}
}
