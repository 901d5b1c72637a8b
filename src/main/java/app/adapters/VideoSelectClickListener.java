/*
 * Handles a tap on a video row. In add-to-playlist selection mode it toggles the video in that
 * screen's list. While the shared multi-select list is non-empty, it toggles the video there and
 * reports the change. Otherwise it stops current and floating playback, sets up the play queue and
 * index, and shows an interstitial ad whose callback opens the player.
 */
package app.adapters;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.handlers.MenuActionListener;
import app.media.PlaybackController;
import app.media.VideoActions;
import app.ads.InterstitialAdManager;

public class VideoSelectClickListener implements View.OnClickListener {
	public final VideoListAdapter owner;
	public final VideoListAdapter.VideoViewHolder holder;
	public final VideoModel video;
	public final int position;

	public VideoSelectClickListener(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder, VideoModel video, int position) {
		this.owner = owner;
		this.holder = holder;
		this.video = video;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.selectionMode) {
			if (holder.checkView.getVisibility() != View.VISIBLE) {
				// Removal goes by path and stops at the first match.
				for (int i = 0; i < VideoActions.addToPlaylistActivity.selectedVideos.size(); i++) {
					if (VideoActions.addToPlaylistActivity.selectedVideos.get(i).getVideoPath().equals(video.getVideoPath())) {
						VideoActions.addToPlaylistActivity.selectedVideos.remove(i);
						break;
					}
				}
				holder.checkedView.setVisibility(View.GONE);
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				VideoActions.addToPlaylistActivity.selectedVideos.add(video);
				holder.checkedView.setVisibility(View.VISIBLE);
				holder.checkView.setVisibility(View.GONE);
			}
		} else {
			// While selectedVideos is non-empty, multi-select is active, so a tap toggles membership
			// instead of playing.
			if (VideoActions.selectedVideos.size() > 0) {
				if (holder.checkedView.getVisibility() == View.VISIBLE) {
					for (int j = 0; j < VideoActions.selectedVideos.size(); j++) {
						if (VideoActions.selectedVideos.get(j).getVideoPath().equals(video.getVideoPath())) {
							VideoActions.selectedVideos.remove(j);
							break;
						}
					}
					holder.checkedView.setVisibility(View.GONE);
					holder.checkView.setVisibility(View.VISIBLE);
				} else {
					VideoActions.selectedVideos.add(video);
					holder.checkedView.setVisibility(View.VISIBLE);
					holder.checkView.setVisibility(View.GONE);
				}
				// Unlike the long press, only an empty list ends the selection here.
				if (VideoActions.selectedVideos.size() == 0) owner.clearSelection();
				owner.listener.onVideosChanged(VideoActions.selectedVideos);
			} else {
				// Playback already running in the app or in the floating service is stopped before
				// the new queue is set.
				if (PlaybackController.playbackActive)
					PlaybackController.stopPlayback(owner.activity);
				if (VideoActions.floatingService != null)
					VideoActions.floatingService.stopPlayback();

				if(VideoActions.searchActivity == null || VideoActions.searchActivity.isDestroyed()) {
					// The queue is a copy of the adapter's list and the tapped row's position
					// becomes the index, so a tap on row 4 starts at the fifth video.
					VideoActions.playQueue = VideoActions.copyVideoList(owner.videos);
					VideoActions.playIndex = position;
					InterstitialAdManager.getInstance().showAd(owner.activity, new MenuActionListener(this, 1));
				} else {
					// With a live search screen, the queue is the search results list itself, not
					// a copy. The index is looked up by path in that list; if no path matches,
					// playIndex keeps its previous value.
					VideoActions.playQueue = VideoActions.searchActivity.videos;
					for (int i = 0; i < VideoActions.searchActivity.videos.size(); i++) {
						if (video.getVideoPath().equals(VideoActions.searchActivity.videos.get(i).getVideoPath())) {
							VideoActions.playIndex = i;
							break;
						}
					}
					InterstitialAdManager.getInstance().showAd(owner.activity, new OpenPlayerCallback(this));
				}
			}
		}
	}
}
