/*
 * Shows playlist names in a single-choice list. The row whose name equals the static
 * PlaylistManager.pendingPlaylistName gets bg_selected and every other row gets bg_trans. Tapping
 * a row goes to PlaylistItemClickListener, which updates that static name and rebinds the list.
 */
package app.musicmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;

import app.playback.PlaylistManager;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> folderNames = new ArrayList<>();

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameView;

        public PlaylistViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_view);
            nameView = view.findViewById(R.id.tv_folder_playlist_name);
        }
    }

    /**
     * The caller's list is stored, not copied, so changes to it appear after the next notify.
     */
    public PlaylistAdapter(Context context, ArrayList<String> folderNames) {
        this.context = context;
        this.folderNames = folderNames;
    }

    @Override
    public int getItemCount() {
        return folderNames.size();
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) viewHolder;
        playlistViewHolder.nameView.setText(folderNames.get(position));
        // pendingPlaylistName is the receiver of equals, so it must be non-null whenever rows
        // bind. Both branches set a background because a reused row would otherwise keep the
        // highlight of the row it showed before.
        if (PlaylistManager.pendingPlaylistName.equals(folderNames.get(position))) {
            LinearLayout selectedContainer = playlistViewHolder.container;
            Context selectedContext = context;
            selectedContainer.setBackground(ContextCompat.getDrawable(selectedContext, R.drawable.bg_selected));
        } else {
            LinearLayout plainContainer = playlistViewHolder.container;
            Context plainContext = context;
            plainContainer.setBackground(ContextCompat.getDrawable(plainContext, R.drawable.bg_trans));
        }
        playlistViewHolder.itemView.setOnClickListener(new PlaylistItemClickListener(this, position, playlistViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.list_select_playlist, viewGroup, false));
    }
}
