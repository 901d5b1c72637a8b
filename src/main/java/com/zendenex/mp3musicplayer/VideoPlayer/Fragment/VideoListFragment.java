/*
 * Lists the videos in VideoActions.currentVideos and drives the selection header in the main
 * activity. onCreate registers the fragment in VideoActions.videoListFragment. onCreateView finds
 * the views, builds the adapter in setupAdapter, then calls loadVideos. loadVideos sorts the
 * shared list and refreshes the count, adapter and empty state on the UI thread. Selection changes
 * reported by the adapter, and calls to setSelectedVideos or clearSelection, all go through
 * updateSelectionView. That method swaps the activity's normal header for the selection bar.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoListAdapter;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.VideoActions;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {
    public RecyclerView videoRecyclerView;
    public RelativeLayout sortLayout;
    public VideoListAdapter adapter;
    public TextView emptyView;
    public TextView videoCountView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoActions.videoListFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_list, container, false);

        videoRecyclerView = v.findViewById(R.id.rv_video_list);
        emptyView = v.findViewById(R.id.tv_no_data_found);
        sortLayout = v.findViewById(R.id.ll_sort);
        videoCountView = v.findViewById(R.id.tv_video_count);

        // The views and the adapter must exist before loadVideos, whose UI-thread block writes to
        // adapter, videoCountView, emptyView and sortLayout.
        setupAdapter();

        loadVideos();

        return v;
    }

    public void setupAdapter() {
        GridLayoutManager gridLayoutManager;
        if (VideoActions.gridViewEnabled) {
            // With VideoActions.gridViewEnabled set, the videos are laid out two per row;
            // otherwise they form a single column.
            gridLayoutManager = new GridLayoutManager(VideoActions.mainActivity, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(VideoActions.mainActivity, 1);
        }
        videoRecyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets its own list object holding the same VideoModel elements, so later
        // changes to that list do not resize currentVideos.
        ArrayList<VideoModel> videos = new ArrayList<>();
        for (int i = 0; i < VideoActions.currentVideos.size(); i++) {
            videos.add(VideoActions.currentVideos.get(i));
        }
        // The adapter reports the current selection through this callback, and the header follows
        // it.
        adapter = new VideoListAdapter(VideoActions.mainActivity, videos, false, false, updatevideos -> {
            updateSelectionView(updatevideos);
        });
        videoRecyclerView.setAdapter(adapter);
    }

    public void loadVideos() {
        ArrayList<VideoModel> videos = VideoActions.currentVideos;
        // The shared list is passed to VideoActions.sortVideos, and that same list object is
        // stored back into currentVideos.
        VideoActions.sortVideos(videos);
        VideoActions.currentVideos = videos;

        VideoActions.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count uses the whole shared list, e.g. 3 videos gives "All Videos (3)".
                videoCountView.setText("All Videos (" + VideoActions.currentVideos.size() + ")");

                // videos and allVideos get separate copies, so changing the shown list leaves
                // allVideos and currentVideos as they were.
                ArrayList<VideoModel> videos = new ArrayList<>(VideoActions.currentVideos);
                adapter.videos = videos;
                adapter.allVideos = new ArrayList<>(videos);
                adapter.notifyDataSetChanged();

                // While VideoActions.videosLoading is set, the empty text and sort bar keep their
                // visibility, so a partly loaded empty list does not show "no data".
                if (!VideoActions.videosLoading) {
                    if (VideoActions.currentVideos.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        sortLayout.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        sortLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /** Shows the given selection: the header with its count, and the check marks of the rows. */
    public void setSelectedVideos(ArrayList<VideoModel> videos) {
        updateSelectionView(videos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds the rows so they switch to selection mode; a row is in that mode while
     * VideoActions.selectedVideos is not empty.
     */
    public void enableSelectionMode() {
        adapter.notifyDataSetChanged();
    }

    /** Leaves selection mode: the plain header comes back and the list is reloaded unchecked. */
    public void clearSelection() {
        updateSelectionView(new ArrayList<>());
        loadVideos();
    }

    public void updateSelectionView(ArrayList<VideoModel> videos) {
        // A non-empty selection hides the normal header and shows the count, e.g. 2 videos gives
        // "2 Selected". An empty one restores the header and leaves the old count text hidden.
        if (videos.size() > 0) {
            VideoActions.mainActivity.headerLayout.setVisibility(View.GONE);
            VideoActions.mainActivity.selectedListLayout.setVisibility(View.VISIBLE);
            VideoActions.mainActivity.selectedCountText.setText(videos.size() + " Selected");
        } else {
            VideoActions.mainActivity.headerLayout.setVisibility(View.VISIBLE);
            VideoActions.mainActivity.selectedListLayout.setVisibility(View.GONE);
        }
    }
}
