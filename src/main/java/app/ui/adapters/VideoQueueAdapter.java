/*
 * Lists the cast queue's videos with a thumbnail and a name, highlights the row whose path matches
 * currentVideoPath, and lets rows be dragged into a new order. Taps go through
 * QueueItemClickListener. Drag callbacks from FolderReorderCallback shade the held row. On each
 * move they shift videoList, publish it to CastDeviceDialog.videos and recompute
 * CastDeviceDialog.currentIndex, so the playing video's index follows the reordering.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderReorderCallback;

import app.cast.devices.CastDeviceDialog;

import com.bumptech.glide.Glide;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;

public class VideoQueueAdapter extends RecyclerView.Adapter<VideoQueueAdapter.VideoQueueViewHolder> implements FolderReorderCallback.FolderReorderAdapter {
    public String currentVideoPath;
    public Context context;
    public ArrayList<VideoModel> videoList;

    public class VideoQueueViewHolder extends RecyclerView.ViewHolder {
        public ImageView removeButton;
        public TextView nameText;
        public ImageView thumbnail;

        public VideoQueueViewHolder(View view) {
            super(view);
            this.removeButton = (ImageView) view.findViewById(R.id.iv_remove);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_video_thumb);
        }
    }

    public VideoQueueAdapter(Context context2, ArrayList<VideoModel> arrayList, String str) {
        this.context = context2;
        this.videoList = arrayList;
        this.currentVideoPath = str;
    }

    @Override
    public int getItemCount() {
        return this.videoList.size();
    }

    @Override
    public VideoQueueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoQueueViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_queue_video_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoQueueViewHolder videoQueueViewHolder, @SuppressLint("RecyclerView") final int i) {
        VideoModel videoModel = this.videoList.get(i);
        // The remove button is hidden on every row.
        videoQueueViewHolder.removeButton.setVisibility(View.GONE);
        videoQueueViewHolder.nameText.setText(videoModel.getVideoName());
        // Glide loads the video path into the thumbnail, sized to 100 by 100 pixels.
        Glide.with(this.context).load(videoModel.getVideoPath()).override(100, 100).into(videoQueueViewHolder.thumbnail);
        // An exact path comparison decides the highlight. Only rows equal to currentVideoPath get
        // the theme colour; all others get R.color.whiteDontChange.
        if (videoModel.getVideoPath().equals(this.currentVideoPath)) {
            videoQueueViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.app_theme_sub_color));
        } else {
            videoQueueViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.whiteDontChange));
        }
        // Each row's listener holds the position i that was current at bind time.
        videoQueueViewHolder.itemView.setOnClickListener(new QueueItemClickListener(VideoQueueAdapter.this, i));
    }

    @Override
    public void onItemSelected(VideoQueueViewHolder videoQueueViewHolder) {
        videoQueueViewHolder.itemView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onItemReleased(VideoQueueViewHolder videoQueueViewHolder) {
        // 0 is fully transparent, which clears the grey set while the row was held.
        videoQueueViewHolder.itemView.setBackgroundColor(0);
    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {
        // Adjacent swaps move the item one step at a time and shift the items in between. For
        // example, moving 1 to 3 swaps (1,2) and then (2,3), turning A B C D into A C D B.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(videoList, i, i + 1);
            }
        } else {
            // Moving toward the top runs the same steps in reverse. For example, moving 3 to 1
            // turns A B C D into A D B C.
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(videoList, i, i - 1);
            }
        }
        // The shared queue is set to this same list object, so the dialog and the adapter then see
        // the same list.
        CastDeviceDialog.videos = videoList;
        // The first row whose path equals currentVideoPath becomes the current index. If none
        // matches, currentIndex keeps its old value.
        for (int j = 0; j < videoList.size(); j++) {
            if (videoList.get(j).getVideoPath().equals(currentVideoPath)) {
                CastDeviceDialog.currentIndex = j;
                break;
            }
        }
        // Called after the list has changed, so the RecyclerView animates just this single move.
        notifyItemMoved(fromPos, toPos);
    }
}
