package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

/**
 * The video play queue, shared by the background player bar of MainActivity and
 * PlaylistFolderListActivity and by the queue panel of VideoPlayerActivity. The row whose path
 * equals currentVideoPath is highlighted. A tap in the player's panel only picks the next index
 * for the player (VideoItemPlayClickListener); elsewhere it switches the background playback
 * (VideoItemClickListener). Rows can be dragged through VideoReorderCallback.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.VideoGridViewHolder> implements VideoReorderCallback.VideoReorderAdapter {
	public final Context context;
	public ArrayList<VideoModel> videos;
	public String currentVideoPath;
	public final boolean inPlayer;

	public class VideoGridViewHolder extends RecyclerView.ViewHolder {
		public ImageView removeButton;
		public TextView nameText;
		public ImageView thumbnail;

		public VideoGridViewHolder(View view) {
			super(view);
			this.removeButton = (ImageView) view.findViewById(R.id.iv_remove);
			this.nameText = (TextView) view.findViewById(R.id.tv_name);
			this.thumbnail = (ImageView) view.findViewById(R.id.iv_video_thumb);
		}
	}

	public PlaylistAdapter(Context context, ArrayList<VideoModel> videos, String currentVideoPath, boolean inPlayer) {
		this.context = context;
		this.videos = videos;
		this.currentVideoPath = currentVideoPath;
		this.inPlayer = inPlayer;
	}

	/** Shows another queue (or the same one reordered) with another current video. */
	public void updateQueue(ArrayList<VideoModel> videos, String currentVideoPath) {
		this.videos = videos;
		this.currentVideoPath = currentVideoPath;
		notifyDataSetChanged();
	}

	/** Rebinds every row after the queue or the current path was changed in place. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return videos == null ? 0 : videos.size();
	}

	@Override
	public VideoGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VideoGridViewHolder(LayoutInflater.from(context).inflate(R.layout.list_queue_video_list, parent, false));
	}

	@Override
	public void onBindViewHolder(VideoGridViewHolder holder, @SuppressLint("RecyclerView") int position) {
		VideoModel video = videos.get(position);
		holder.removeButton.setVisibility(View.GONE);
		holder.nameText.setText(video.getVideoName());
		Glide.with(context).load(video.getVideoPath()).override(100, 100).into(holder.thumbnail);
		if (video.getVideoPath() != null && video.getVideoPath().equals(currentVideoPath)) {
			holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.app_theme_sub_color));
		} else {
			holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.whiteDontChange));
		}
		if (inPlayer) {
			holder.itemView.setOnClickListener(new VideoItemPlayClickListener(this, video, position));
		} else {
			holder.itemView.setOnClickListener(new VideoItemClickListener(this, video, position));
		}
	}
}
