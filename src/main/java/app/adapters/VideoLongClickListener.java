/*
 * Toggles a video's selection on long press, but only when no live search screen exists. In
 * add-to-playlist selection mode it adds to or removes from the add-to-playlist screen's list.
 * Otherwise it edits the shared VideoActions.selectedVideos, swaps the check and checked icons,
 * and reports the list to the adapter's listener. It always returns true, so the long press is
 * consumed.
 */
package app.adapters;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.VideoActions;

public class VideoLongClickListener implements View.OnLongClickListener {
	public final VideoListAdapter owner;
	public final VideoListAdapter.VideoViewHolder holder;
	public final VideoModel video;

	public VideoLongClickListener(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder, VideoModel video) {
		this.owner = owner;
		this.holder = holder;
		this.video = video;
	}

	@Override
	public boolean onLongClick(View v) {
		if(VideoActions.searchActivity == null || VideoActions.searchActivity.isDestroyed()) {
			if (owner.selectionMode) {
				// In this branch a hidden check icon marks the row as picked, so the video is
				// removed; the other branch tests checkedView instead.
				if (holder.checkView.getVisibility() != View.VISIBLE) {
					// Only the first entry with a matching path is removed, so if the same path
					// was added twice, one copy stays.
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
				// The selection is cleared when selectedVideos ends up with zero or one entry. A first
				// long press that adds one video therefore also triggers clearSelection.
				if (VideoActions.selectedVideos.size() == 0 || VideoActions.selectedVideos.size() == 1)
					owner.clearSelection();
				// The listener is told only in normal mode; add-to-playlist toggles update no
				// listener.
				owner.listener.onVideosChanged(VideoActions.selectedVideos);
			}
		}
		return true;
	}
}
