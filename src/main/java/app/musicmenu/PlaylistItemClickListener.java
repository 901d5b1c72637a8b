/*
 * Handles a tap on a playlist row. It makes the shared done button fully opaque, records the
 * tapped name in PlaylistManager.pendingPlaylistName and highlights the row.
 */
package app.musicmenu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zendenex.mp3musicplayer.R;

import app.playback.PlaylistManager;
import androidx.core.content.ContextCompat;

public class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;
    public final PlaylistAdapter.PlaylistViewHolder holder;

    public PlaylistItemClickListener(PlaylistAdapter adapter, int position, PlaylistAdapter.PlaylistViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PlaylistManager.doneButton.setAlpha(1.0f);
        PlaylistManager.pendingPlaylistName = adapter.folderNames.get(position);
        LinearLayout linearLayout = holder.container;
        Context context = adapter.context;
        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected));
        // Rebinding every row returns the previously chosen one to bg_trans, so only one row stays
        // highlighted.
        adapter.notifyDataSetChanged();
    }
}
