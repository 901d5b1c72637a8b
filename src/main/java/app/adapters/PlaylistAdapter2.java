/*
 * Binds playlist names to rows and keeps the pick in the static PlaylistManager.selectedName
 * rather than in the adapter, so every bind reads that field to decide its highlight. A tap writes
 * the field, makes PlaylistManager.doneButton fully opaque and rebinds all rows, which moves the
 * highlight. PlaylistManager.doneButton must be set before any row is tapped.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;

import app.media.PlaylistManager;

/**
 * The video playlist picker of the add-to-playlist sheet. A tap picks the row's name as
 * PlaylistManager.selectedName, enables the done button and highlights that row.
 */
public class PlaylistAdapter2 extends RecyclerView.Adapter<PlaylistAdapter2.PlaylistViewHolder> {
	public Context context;
	public ArrayList<String> playlistNames;

	public class PlaylistViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout container;
		public TextView nameView;

		public PlaylistViewHolder(View view) {
			super(view);
			container = view.findViewById(R.id.ll_view);
			nameView = view.findViewById(R.id.tv_folder_playlist_name);
		}
	}

	public PlaylistAdapter2(Context context, ArrayList<String> playlistNames) {
		this.context = context;
		this.playlistNames = playlistNames;
	}

	/** Rebinds every row, after playlistNames or the picked name changed. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// playlistNames must not be null; an empty list gives no rows.
		return playlistNames.size();
	}

	@Override
	public PlaylistViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.list_select_playlist, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(PlaylistViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		final String name = playlistNames.get(position);
		holder.nameView.setText(name);
		// With names ["A", "B"] and selectedName "B", only row 1 gets bg_selected; a null
		// selectedName highlights no row.
		if (name.equals(PlaylistManager.selectedName)) {
			holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected));
		} else {
			// Both branches set a background, because a recycled holder still carries the previous
			// row's.
			holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans));
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PlaylistManager.selectedName = name;
				PlaylistManager.doneButton.setAlpha(1.0f);
				// Every row is rebound, since the previously highlighted row is not tracked here.
				notifyDataSetChanged();
			}
		});
	}
}
