/*
 * Drag-to-reorder callback for the queue list; host is always cast to QueueAdapter. A drag step
 * moves the item inside adapter.items with adjacent swaps. It then replaces
 * MusicDialogHelper.selectedMusic with a copy of that list and updates selectedIndex to wherever
 * the track at currentPath now sits. Picking a row up turns it gray; dropping it clears the color
 * and rebinds the whole list. Swiping is disabled.
 */
package app.musicmenu;

import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.playback.MusicDialogHelper;

public class ReorderCallback extends ItemTouchHelper.Callback {
    /**
     * ReorderHost has no members, and each method casts host to QueueAdapter, so any other
     * implementation throws ClassCastException.
     */
    public final ReorderHost host;

    public ReorderCallback(ReorderHost host) {
        this.host = host;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof QueueAdapter.QueueViewHolder) {
            QueueAdapter.QueueViewHolder holder = (QueueAdapter.QueueViewHolder) viewHolder;
            Objects.requireNonNull((QueueAdapter) host);
            holder.itemView.setBackgroundColor(0);
            // Rebinding after the drop gives the moved rows listeners with their new positions.
            ((QueueAdapter) host).notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is UP|DOWN (1|2) for dragging and 0 turns swiping off, so onSwiped is never called.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        ReorderHost host = this.host;
        int sourceIndex = source.getAdapterPosition();
        int targetIndex = target.getAdapterPosition();
        QueueAdapter adapter = (QueueAdapter) host;
        Objects.requireNonNull(adapter);
        // Move the item step by step so the others keep their order
        if (sourceIndex < targetIndex) {
            // Dragging from 1 to 4 swaps (1,2), (2,3), (3,4), so [A,B,C,D,E] becomes [A,C,D,E,B].
            for (int i = sourceIndex; i < targetIndex; i++) {
                ArrayList<MusicModel> list = adapter.items;
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = sourceIndex; i > targetIndex; i--) {
                ArrayList<MusicModel> list = adapter.items;
                Collections.swap(list, i, i - 1);
            }
        }
        // The queue gets a new list on every move step, so later changes to it do not alter
        // adapter.items.
        MusicDialogHelper.selectedMusic = new ArrayList<>(adapter.items);
        // The first match wins if a path appears twice; if none matches, selectedIndex keeps its
        // old value.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getMusicPath().equals(adapter.currentPath)) {
                MusicDialogHelper.selectedIndex = i;
                break;
            }
        }
        // Only a move is reported here; the full rebind waits for clearView, which keeps the drag
        // animation smooth.
        adapter.notifyItemMoved(sourceIndex, targetIndex);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
        // The second argument is the action state: 0 is the idle state sent on release, so only
        // the start of a drag turns the row gray.
        if (direction != 0) {
            if (viewHolder instanceof QueueAdapter.QueueViewHolder) {
                QueueAdapter.QueueViewHolder holder = (QueueAdapter.QueueViewHolder) viewHolder;
                Objects.requireNonNull((QueueAdapter) host);
                holder.itemView.setBackgroundColor(Color.GRAY);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
    public interface ReorderHost {

    }
}
