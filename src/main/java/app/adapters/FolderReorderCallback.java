package app.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.VideoQueueAdapter;

/**
 * Drag-to-reorder for the video queue. It changes no data itself and forwards moves plus drag
 * start and end (onItemSelected / onItemReleased) to the adapter.
 */
public class FolderReorderCallback extends ItemTouchHelper.Callback {
	public final FolderReorderAdapter adapter;

	public interface FolderReorderAdapter {
		void onItemMoved(int fromPosition, int toPosition);

		void onItemSelected(VideoQueueAdapter.VideoQueueViewHolder viewHolder);

		void onItemReleased(VideoQueueAdapter.VideoQueueViewHolder viewHolder);
	}

	public FolderReorderCallback(FolderReorderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// onItemMoved receives the adapter positions of both holders, and the move is always
		// reported as done, so the adapter must update its data on every call.
		adapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Only VideoQueueViewHolder rows trigger onItemSelected when an action begins; other holder
		// types are ignored.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof VideoQueueAdapter.VideoQueueViewHolder) {
			VideoQueueAdapter.VideoQueueViewHolder holder = (VideoQueueAdapter.VideoQueueViewHolder) viewHolder;
			adapter.onItemSelected(holder);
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
		// onItemReleased pairs with onItemSelected and runs after the base class's own cleanup.
		if (viewHolder instanceof VideoQueueAdapter.VideoQueueViewHolder) {
			VideoQueueAdapter.VideoQueueViewHolder holder = (VideoQueueAdapter.VideoQueueViewHolder) viewHolder;
			adapter.onItemReleased(holder);
		}
		// On drop the rows are bound again, so each row's tap plays the item now at its place.
		((VideoQueueAdapter) adapter).notifyDataSetChanged();
	}
}
