/*
 * Shows a searchable list of videos in one of three row modes. Pick mode is for adding to a
 * playlist. Multi-select applies while VideoActions.selectedVideos is non-empty. Normal mode shows
 * a more button. Two lists are kept: videos is what is shown and is rewritten by the filter, while
 * allVideos is a copy made by the constructor or updateVideos that every search starts from. Row
 * clicks, long clicks and the more button go to separate listener objects built on each bind.
 * Checked state is found by comparing file paths against static selection lists.
 */
package app.adapters;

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

import app.media.VideoActions;

import com.bumptech.glide.Glide;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements Filterable {
    public Activity activity;
    public OnVideosChangedListener listener;
    /**
     * When true, the more sheet relabels its delete option as Remove.
     */
    public boolean removable;
    /**
     * Pick mode. Rows always show a check box and are matched against
     * VideoActions.addToPlaylistActivity.selectedVideos, which must then be non-null.
     */
    public boolean selectionMode;
    /**
     * The shown rows. The constructor keeps the caller's list object itself, so filtering clears
     * and refills the caller's list.
     */
    public ArrayList<VideoModel> videos;
    /**
     * The filtering source. Only the constructor and updateVideos rebuild it, so later changes
     * made to videos do not reach it.
     */
    public ArrayList<VideoModel> allVideos;
    // Filters by file name against the unfiltered copy of the list
    public final Filter filter = new Filter() {
        @Override // android.widget.Filter
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // A null or empty query restores every video from allVideos.
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(VideoListAdapter.this.allVideos);
            } else {
                // Matching is a case-insensitive substring test on the file name from the path,
                // not on the display name. For example, the query " Cat " becomes "cat" and
                // matches /x/MyCat.mp4.
                String trim = charSequence.toString().toLowerCase().trim();
                for (VideoModel videoModel : VideoListAdapter.this.allVideos) {
                    if (new File(videoModel.getVideoPath()).getName().toLowerCase().contains(trim)) {
                        arrayList.add(videoModel);
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Runs on the UI thread. videos is emptied and refilled in place rather than replaced,
            // then every row is rebound.
            VideoListAdapter.this.videos.clear();
            VideoListAdapter.this.videos.addAll((ArrayList) filterResults.values);
            VideoListAdapter.this.notifyDataSetChanged();
        }
    };

    public interface OnVideosChangedListener {
        void onVideosChanged(ArrayList<VideoModel> arrayList);
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView sizeView;
        public TextView nameView;
        public TextView durationView;
        public ImageView thumbView;
        public ImageView moreButton;
        public ImageView checkView;
        public ImageView checkedView;

        public VideoViewHolder(View view) {
            super(view);
            this.sizeView = (TextView) view.findViewById(R.id.tv_size);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.durationView = (TextView) view.findViewById(R.id.tv_duration);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
            this.moreButton = (ImageView) view.findViewById(R.id.iv_more);
            this.checkView = (ImageView) view.findViewById(R.id.iv_check);
            this.checkedView = (ImageView) view.findViewById(R.id.iv_checked);
        }
    }

    public VideoListAdapter(Activity activity, ArrayList<VideoModel> arrayList, boolean z, boolean z2, OnVideosChangedListener onVideosChangedListener) {
        this.activity = activity;
        this.videos = arrayList;
        this.removable = z;
        this.selectionMode = z2;
        this.listener = onVideosChangedListener;
        this.allVideos = new ArrayList<>(arrayList);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        VideoViewHolder videoViewHolder2 = videoViewHolder;
        VideoModel videoModel = this.videos.get(i);
        // The thumbnail is loaded from the file path at 100x100.
        Glide.with(this.activity).load(videoModel.getVideoPath()).override(100, 100).into(videoViewHolder2.thumbView);
        videoViewHolder2.nameView.setText(videoModel.getVideoName());
        videoViewHolder2.nameView.setSelected(true);
        // The millisecond duration is cast to int and then divided to whole seconds; for example,
        // 90500 becomes 90.
        videoViewHolder2.durationView.setText(VideoActions.formatDuration(((int) videoModel.getVideoDuration()) / 1000));
        // The size line joins the formatted size, a space and the file's last-modified date as
        // day/month/year.
        videoViewHolder2.sizeView.setText(VideoActions.formatFileSize(videoModel.getVideoSize()) + " " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(new File(videoModel.getVideoPath()).lastModified())));
        // Every branch sets all three icons, because a recycled holder carries the previous row's
        // visibility.
        if (this.selectionMode) {
            videoViewHolder2.moreButton.setVisibility(8);
            videoViewHolder2.checkedView.setVisibility(8);
            videoViewHolder2.checkView.setVisibility(0);
            // A linear scan by path. The first match shows the row as checked and stops the scan.
            for (int i2 = 0; i2 < VideoActions.addToPlaylistActivity.selectedVideos.size(); i2++) {
                if (VideoActions.addToPlaylistActivity.selectedVideos.get(i2).getVideoPath().equals(videoModel.getVideoPath())) {
                    videoViewHolder2.checkedView.setVisibility(0);
                    videoViewHolder2.checkView.setVisibility(8);
                    break;
                }
            }
        } else if (VideoActions.selectedVideos.size() > 0) {
            // Any entry in VideoActions.selectedVideos switches every row into multi-select. Rows found
            // there by path show as checked.
            videoViewHolder2.checkedView.setVisibility(8);
            videoViewHolder2.checkView.setVisibility(0);
            videoViewHolder2.moreButton.setVisibility(8);
            Iterator<VideoModel> it = VideoActions.selectedVideos.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getVideoPath().equals(videoModel.getVideoPath())) {
                    videoViewHolder2.checkedView.setVisibility(0);
                    videoViewHolder2.checkView.setVisibility(8);
                    break;
                }
            }
        } else {
            // Normal mode shows only the more button.
            videoViewHolder2.checkedView.setVisibility(8);
            videoViewHolder2.checkView.setVisibility(8);
            videoViewHolder2.moreButton.setVisibility(0);
        }
        // The listeners are rebuilt on each bind so they capture this row's video and position.
        // The position is fixed at bind time.
        videoViewHolder2.moreButton.setOnClickListener(new VideoMoreClickListener(this, videoModel, i));
        videoViewHolder2.itemView.setOnClickListener(new VideoSelectClickListener(this, videoViewHolder2, videoModel, i));
        videoViewHolder2.itemView.setOnLongClickListener(new VideoLongClickListener(this, videoViewHolder2, videoModel));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Pick mode always uses list rows. A grid appears only when gridViewEnabled is set and no
        // search screen is alive.
        if (this.selectionMode) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_video_list, viewGroup, false);
        } else if (VideoActions.gridViewEnabled) {
            Activity activity = VideoActions.searchActivity;
            if (activity != null && !activity.isDestroyed()) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_video_list, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_video_list, viewGroup, false);
            }
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_video_list, viewGroup, false);
        }
        return new VideoViewHolder(view);
    }

    /**
     * Shows the caller's list and snapshots it for searching. An active query is not reapplied, so
     * all of the given videos appear.
     */
    public void updateVideos(ArrayList<VideoModel> arrayList) {
        this.videos = arrayList;
        this.allVideos = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, so they all switch between normal and multi-select mode once the
     * selection has become empty or has just started.
     */
    public void clearSelection() {
        notifyDataSetChanged();
    }
}
