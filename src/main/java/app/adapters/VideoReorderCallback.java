/*
 * Drag-to-reorder for the playlist adapter's rows, with swiping turned off. Each move reorders the
 * adapter's video list, replaces the play queue with a copy of that list, and points playIndex
 * back at the video whose path equals the adapter's current path. The dragged row turns gray while
 * held and clears again on drop, when all rows are rebound.
 */
package app.adapters;

import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.media.VideoActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class VideoReorderCallback extends ItemTouchHelper.Callback {
	/**
	 * Must be a PlaylistAdapter, because every callback casts it; any other implementation of the
	 * empty interface fails with a ClassCastException.
	 */
	public final VideoReorderAdapter adapter;

	public interface VideoReorderAdapter {
	}

	public VideoReorderCallback(VideoReorderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		int fromPosition = source.getAdapterPosition();
		int toPosition = target.getAdapterPosition();
		PlaylistAdapter playlistAdapter = (PlaylistAdapter) adapter;
		Objects.requireNonNull(playlistAdapter);
		// Move the item one step at a time so the order of the others is kept
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(playlistAdapter.videos, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(playlistAdapter.videos, i, i - 1);
			}
		}
		// The queue is a fresh copy, so later drags do not change it in place.
		VideoActions.playQueue = new ArrayList<>(playlistAdapter.videos);
		// If no entry matches the current path, playIndex keeps its old value.
		for (int i = 0; i < playlistAdapter.videos.size(); i++) {
			if (playlistAdapter.videos.get(i).getVideoPath().equals(playlistAdapter.currentVideoPath)) {
				VideoActions.playIndex = i;
				break;
			}
		}
		playlistAdapter.notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof PlaylistAdapter.VideoGridViewHolder) {
			PlaylistAdapter.VideoGridViewHolder holder = (PlaylistAdapter.VideoGridViewHolder) viewHolder;
			Objects.requireNonNull((PlaylistAdapter) adapter);
			holder.itemView.setBackgroundColor(Color.GRAY);
		}
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof PlaylistAdapter.VideoGridViewHolder) {
			PlaylistAdapter.VideoGridViewHolder holder = (PlaylistAdapter.VideoGridViewHolder) viewHolder;
			Objects.requireNonNull((PlaylistAdapter) adapter);
			holder.itemView.setBackgroundColor(Color.TRANSPARENT);
		}
		// On drop the rows are bound again, so each row's tap plays the item now at its place.
		((PlaylistAdapter) adapter).notifyDataSetChanged();
	}
}
