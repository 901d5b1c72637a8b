/*
 * Shows video rows in a RecyclerView. videoList holds the rows on screen and videoList2 is a full
 * copy that the filter reads from; publishing a filter result refills videoList in place. Each
 * bind works out the row's marks from shared static selection state and attaches fresh click and
 * long-click listeners that carry the holder and position. updateVideoList replaces both lists and
 * drops any active filter.
 */
package app.videolist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.media.VideoActions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists videos with a check mark per row. In playlist mode the marks track the paths in
 * addSelmeZoListActivity.selectedVideoPathList; otherwise they track
 * ConstantsPassword.selectedSecureVideos. The filter narrows the rows by file name.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements Filterable {
    /**
     * Called after each selection toggle outside playlist mode, with the shared selection list.
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(ArrayList<VideoModel> selectedVideos);
    }

    /**
     * Chooses which selection list the marks follow and whether a plain tap can start playback.
     */
    public boolean addToPlayList;
    /**
     * The rows on screen; the filter clears and refills this same object, so any caller holding it
     * sees the filtered contents.
     */
    public ArrayList<VideoModel> videoList;
    public OnVideoSelectedListener videoSelection;
    public Activity context;
    
    /**
     * Unfiltered copy taken at construction and in updateVideoList, so clearing videoList during
     * filtering loses no rows.
     */
    public ArrayList<VideoModel> videoList2;

    public VideoListAdapter(Activity context, ArrayList<VideoModel> videoList, boolean addToPlayList, OnVideoSelectedListener videoSelection) {
        this.context = context;
        this.videoList = videoList;
        this.addToPlayList = addToPlayList;
        this.videoSelection = videoSelection;
        this.videoList2 = new ArrayList<>(videoList);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private final Filter exampleFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<VideoModel> filteredList = new ArrayList<>();

            // A null or empty query restores every row from the full copy.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(videoList2);
            } else {
                // Matching is a case-insensitive substring test on the file name taken from the
                // path, not on the display name; e.g. the query " Cat " becomes "cat" and matches
                // "/x/my_cat.mp4".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VideoModel item : videoList2) {
                    String name = new File(item.getVideoPath()).getName().toLowerCase();
                    if(name.contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Refilling in place keeps the reference held by the listeners, and ItemClickListener
            // builds the play queue from these filtered rows.
            videoList.clear();
            videoList.addAll((ArrayList) results.values);
            notifyDataSetChanged();
        }
    };

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        final VideoModel videoModels = videoList.get(position);
        Glide.with(context).load(videoModels.getVideoPath()).override(100, 100).into(holder.iv_video_thumb);
        holder.tv_name.setText(videoModels.getVideoName());
        holder.tv_name.setSelected(true);
        
        // The cast applies before the division, so a duration of 95000 ms becomes 95 seconds
        // before formatting.
        holder.tv_duration.setText(VideoActions.formatDuration((int) videoModels.getVideoDuration() / 1000));

        long fileSize = videoModels.getVideoSize();

        // The overflow button is always hidden in this list.
        holder.iv_more.setVisibility(View.GONE);
        // The size text is followed by the file's last-modified time, formatted as day/month/year.
        holder.tv_size.setText(VideoActions.formatFileSize(fileSize) + " " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(new File(videoModels.getVideoPath()).lastModified())));

        // Both marks are reset on every bind, because a recycled holder keeps the previous row's
        // visibility.
        if (addToPlayList) {
            holder.iv_checked.setVisibility(View.GONE);
            holder.iv_check.setVisibility(View.VISIBLE);
            // Nothing to mark without a pending selection list
            if (ConstantsPassword.addSelmeZoListActivity != null && ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList != null) {
                for (int i = 0; i < ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.size(); i++) {
                    if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.get(i).equals(videoModels.getVideoPath())) {
                        holder.iv_checked.setVisibility(View.VISIBLE);
                        holder.iv_check.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        } else {
            // Outside playlist mode, marks appear only while a selection exists; with none, both
            // marks are hidden and the list looks plain.
            if (ConstantsPassword.selectedSecureVideos.size() > 0) {
                holder.iv_checked.setVisibility(View.GONE);
                holder.iv_check.setVisibility(View.VISIBLE);
                for (VideoModel videoModel : ConstantsPassword.selectedSecureVideos) {
                    if (videoModel.getVideoPath().equals(videoModels.getVideoPath())) {
                        holder.iv_checked.setVisibility(View.VISIBLE);
                        holder.iv_check.setVisibility(View.GONE);
                        break;
                    }
                }
            } else {
                holder.iv_checked.setVisibility(View.GONE);
                holder.iv_check.setVisibility(View.GONE);
            }
        }


        // The listeners are replaced on each bind, so they always hold this row's holder, model
        // and position.
        holder.itemView.setOnClickListener(new ItemClickListener(this,holder,videoModels,position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, videoModels));
        



    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_video_list, viewGroup, false);
        return new VideoViewHolder(view);
    }

    /**
     * Uses the given list object directly for display and copies it as the new filter source,
     * discarding any active filter.
     */
    public void updateVideoList(ArrayList<VideoModel> videoList) {
        this.videoList = videoList;
        this.videoList2 = new ArrayList<>(videoList);

        notifyDataSetChanged();
    }

    /**
     * iv_check and iv_checked are shown one at a time, and their visibility is the selection state
     * that the listeners read and flip.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_video_thumb, iv_more, iv_check, iv_checked;
        public TextView tv_name, tv_duration, tv_size;


        public VideoViewHolder(View itemView) {
            super(itemView);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            iv_video_thumb = (ImageView) itemView.findViewById(R.id.iv_video_thumb);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
        }
    }

}
