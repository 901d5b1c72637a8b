/*
 * Binds a list of strings that are read either as playlist names or as folder paths, depending on
 * playlistMode. In playlist mode the song count comes from PlaylistManager.countSongsInPlaylist.
 * In folder mode it counts the songs in MusicDialogHelper.musicList whose parent directory equals
 * the path. Each bound row gets a FolderMoreClickListener for its more button and a
 * ClearQueueAndPickListener for the row itself, both holding the row's position.
 */
package app.musicmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.util.ArrayList;

import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

public class FolderListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed when the adapter is built; it decides whether every entry in paths is shown as a
     * playlist or as a folder.
     */
    public boolean playlistMode;


    public Activity activity;
    public ArrayList<String> paths;

    public FolderListAdapter(Activity activity, ArrayList<String> paths, boolean playlistMode) {
        this.activity = activity;
        this.paths = paths;
        this.playlistMode = playlistMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.list_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FolderViewHolder FolderViewHolder2 = (FolderViewHolder) holder;
        if (playlistMode) {

            FolderViewHolder2.thumbnail.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_playlist));
            // Position 0 is treated as the favourites playlist: Glide replaces the generic icon
            // set just above, and the more button is hidden (8 is View.GONE).
            if (position == 0) {
                com.bumptech.glide.Glide.with(activity).load(R.drawable.playlist_favourite).into(FolderViewHolder2.thumbnail);
                FolderViewHolder2.moreButton.setVisibility(8);
            } else {
                // A recycled holder may come from the favourite row, whose more button is hidden
                FolderViewHolder2.moreButton.setVisibility(0);
            }
            FolderViewHolder2.nameText.setText(paths.get(position));
            FolderViewHolder2.countText.setText(PlaylistManager.countSongsInPlaylist(paths.get(position)) + " Songs");

        } else {
            // The storage root would show as "0" through getName, so a made-up path is used whose
            // last segment reads "Internal Storage".
            if (paths.get(position).equals("/storage/emulated/0")) {
                FolderViewHolder2.nameText.setText(new File("/storage/emulated/Internal Storage").getName());

            } else {
                FolderViewHolder2.nameText.setText(new File(paths.get(position)).getName());
            }
            TextView textView2 = FolderViewHolder2.countText;
            StringBuilder sb = new StringBuilder();
            String str2 = paths.get(position);
            int i = 0;
            // Only direct children count: for "/storage/emulated/0/Music", a song in
            // "/storage/emulated/0/Music/Rock" does not match. The whole music list is scanned on
            // every bind.
            for (int i2 = 0; i2 < MusicDialogHelper.musicList.size(); i2++) {
                if (new File(MusicDialogHelper.musicList.get(i2).getMusicPath()).getParent().equals(str2)) {
                    i++;
                }
            }
            textView2.setText(sb.append(String.valueOf(i)).append(" Songs").toString());
            FolderViewHolder2.thumbnail.setImageDrawable(activity.getDrawable(R.drawable.icon_folder));
        }
        // Both listeners keep the position from bind time, so the list must be rebound after paths
        // changes, or taps will act on the wrong entry.
        FolderViewHolder2.moreButton.setOnClickListener( new FolderMoreClickListener(this,position,FolderViewHolder2));
        FolderViewHolder2.itemView.setOnClickListener( new ClearQueueAndPickListener(this,position));
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public TextView nameText;
        public ImageView moreButton;
        public ImageView thumbnail;

        public FolderViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_video_thumb);
            this.moreButton = (ImageView) view.findViewById(R.id.iv_more);
            this.countText = (TextView) view.findViewById(R.id.tv_video_count);
            this.nameText = (TextView) view.findViewById(R.id.tv_folder_playlist_name);
        }
    }
}
