package app.musicmenu;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.playback.MusicDialogHelper;

/**
 * Drag-to-reorder for the queue; host must be a QueueAdapter, or the casts below throw.
 */
public class ReorderCallback extends androidx.recyclerview.widget.o.d_2 {
    public final ReorderHost host;

    public ReorderCallback(ReorderHost host) {
        this.host = host;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.z_2 viewHolder) {
        // When the drag ends, the grey highlight is cleared to transparent (colour 0).
        super.a(recyclerView, viewHolder);
        if (viewHolder instanceof QueueAdapter.QueueViewHolder) {
            QueueAdapter.QueueViewHolder holder = (QueueAdapter.QueueViewHolder) viewHolder;
            Objects.requireNonNull((QueueAdapter) host);
            holder.itemView.setBackgroundColor(0);
        }
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.z_2 viewHolder) {
        return androidx.recyclerview.widget.o.d_2.h(3, 0);
    }

    @Override
    public boolean j(RecyclerView recyclerView, RecyclerView.z_2 source, RecyclerView.z_2 target) {
        ReorderHost host = this.host;
        int sourceIndex = source.e();
        int targetIndex = target.e();
        QueueAdapter adapter = (QueueAdapter) host;
        Objects.requireNonNull(adapter);
        // Move the item step by step so the others keep their order
        if (sourceIndex < targetIndex) {
            for (int i = sourceIndex; i < targetIndex; i++) {
                ArrayList<MusicModel> list = adapter.musicList;
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = sourceIndex; i > targetIndex; i--) {
                ArrayList<MusicModel> list = adapter.musicList;
                Collections.swap(list, i, i - 1);
            }
        }
        // A fresh copy becomes the queue, so later swaps in the adapter list do not touch it.
        MusicDialogHelper.selectedMusic = new ArrayList<>(adapter.musicList);
        // selectedIndex follows the current track by path. Example: moving 1 to 3 with the current
        // track at 3 shifts it to 2. The first match wins, and it is unchanged if none match.
        for (int i = 0; i < adapter.musicList.size(); i++) {
            if (adapter.musicList.get(i).getMusicPath().equals(adapter.currentMusicPath)) {
                MusicDialogHelper.selectedIndex = i;
                break;
            }
        }
        adapter.j(sourceIndex, targetIndex);
        return true;
    }

    @Override
    public void k(RecyclerView.z_2 viewHolder, int direction) {
        // A nonzero direction greys the picked row until the drag ends.
        if (direction != 0) {
            if (viewHolder instanceof QueueAdapter.QueueViewHolder) {
                QueueAdapter.QueueViewHolder holder = (QueueAdapter.QueueViewHolder) viewHolder;
                Objects.requireNonNull((QueueAdapter) host);
                holder.itemView.setBackgroundColor(Color.GRAY);
            }
        }
    }

    @Override
    public void l(RecyclerView.z_2 viewHolder, int direction) {
    }
    public interface ReorderHost {

    }
}
