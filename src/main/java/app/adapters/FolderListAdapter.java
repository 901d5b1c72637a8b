/*
 * Lists either folders or playlists as rows, depending on isPlaylist. Playlist rows show the name,
 * a count from PlaylistManager and a playlist icon. Folder rows show the folder's last path
 * segment and a count of matching entries in VideoActions.currentVideos. Each bind attaches a
 * more-button listener and a row listener that capture the row position; those listeners read the
 * adapter's activity, items and isPlaylist when they fire.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;

import app.media.PlaylistManager;
import app.media.VideoActions;

import java.io.File;
import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter {
	public Activity activity;
	public ArrayList<String> items;
	/**
	 * Set once at construction; it decides how every row is labelled and is passed on to the
	 * folder screen.
	 */
	public boolean isPlaylist;

	public FolderListAdapter(Activity activity, ArrayList<String> items, boolean isPlaylist) {
		this.activity = activity;
		this.items = items;
		this.isPlaylist = isPlaylist;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		FolderViewHolder folderViewHolder = (FolderViewHolder) holder;

		if (isPlaylist) {
			folderViewHolder.folderName.setText(items.get(position));
			folderViewHolder.videoCount.setText(PlaylistManager.countVideosInPlaylist(items.get(position)) + " Videos");
			folderViewHolder.thumbnail.setImageDrawable(activity.getDrawable(R.drawable.icon_playlist));
		} else {
			// The storage root is labelled with the name of a made-up path, so the row reads
			// "Internal Storage" rather than "0".
			if (items.get(position).equals("/storage/emulated/0")) {
				folderViewHolder.folderName.setText(new File("/storage/emulated/Internal Storage").getName());
			} else {
				folderViewHolder.folderName.setText(new File(items.get(position)).getName());
			}
			// Count the videos whose parent directory is this folder
			String folderPath = items.get(position);
			int count = 0;
			// This scan runs over the whole video list on every bind. Only direct children count:
			// for folder "/a/b", "/a/b/c.mp4" matches but "/a/b/d/e.mp4" does not, because its
			// parent is "/a/b/d".
			for (int i = 0; i < VideoActions.currentVideos.size(); i++) {
				if (new File(VideoActions.currentVideos.get(i).getVideoPath()).getParent().equals(folderPath)) {
					count++;
				}
			}
			folderViewHolder.videoCount.setText(new StringBuilder().append(count).append(" Videos").toString());
			folderViewHolder.thumbnail.setImageDrawable(activity.getDrawable(R.drawable.icon_folder));
		}
		folderViewHolder.moreButton.setOnClickListener(new ItemMoreClickListener(this, position, folderViewHolder));
		folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FolderViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_playlist, parent, false));
	}

	public class FolderViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnail, moreButton;
		public TextView videoCount, folderName;

		public FolderViewHolder(View view) {
			super(view);
			thumbnail = view.findViewById(R.id.iv_video_thumb);
			moreButton = view.findViewById(R.id.iv_more);
			videoCount = view.findViewById(R.id.tv_video_count);
			folderName = view.findViewById(R.id.tv_folder_playlist_name);
		}
	}
}
