package app.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.VideoQueueAdapter;

/**
 * Drag-to-reorder for the video queue. It changes no data itself and forwards moves plus drag
 * start and end to the adapter.
 */
public class FolderReorderCallback extends ItemTouchHelper.Callback {
	public final FolderReorderAdapter adapter;

	public interface FolderReorderAdapter {
		void onItemMoved(int fromPosition, int toPosition);

		void onDragStart(VideoQueueAdapter.VideoQueueViewHolder viewHolder);

		void onDragEnd(VideoQueueAdapter.VideoQueueViewHolder viewHolder);
	}

	public FolderReorderCallback(FolderReorderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return ItemTouchHelper.Callback.h(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean j(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// onItemMoved receives the adapter positions of both holders, and the move is always
		// reported as done, so the adapter must update its data on every call.
		adapter.onItemMoved(source.e(), target.e());
		return true;
	}

	@Override
	public void k(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Only VideoQueueViewHolder rows trigger onDragStart when an action begins; other holder
		// types are ignored.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof VideoQueueAdapter.VideoQueueViewHolder) {
			VideoQueueAdapter.VideoQueueViewHolder holder = (VideoQueueAdapter.VideoQueueViewHolder) viewHolder;
			adapter.onDragStart(holder);
		}
	}

	@Override
	public boolean g() {
		return false;
	}

	@Override
	public void l(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.a(recyclerView, viewHolder);
		// onDragEnd pairs with onDragStart and runs after the base class's own cleanup.
		if (viewHolder instanceof VideoQueueAdapter.VideoQueueViewHolder) {
			VideoQueueAdapter.VideoQueueViewHolder holder = (VideoQueueAdapter.VideoQueueViewHolder) viewHolder;
			adapter.onDragEnd(holder);
		}
	}
}
