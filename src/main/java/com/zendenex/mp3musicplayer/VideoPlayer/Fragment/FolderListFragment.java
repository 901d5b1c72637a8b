/*
 * Shows one row for each directory that holds at least one video in VideoActions.currentVideos.
 * onCreate registers the fragment in VideoActions.folderListFragment. onCreateView builds a
 * single-column list with an empty adapter and calls loadFolders. loadFolders derives the sorted,
 * de-duplicated folder list and hands it to the adapter on the UI thread, where the no-data text
 * is also shown or hidden.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderListAdapter;

import app.util.FolderComparator;

import app.media.VideoActions;
import app.media.HistoryManager;

import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderListFragment extends Fragment {
    public RecyclerView folderRecyclerView;
    public FolderListAdapter adapter;
    public static final int DEFAULT_INDEX = 0;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoActions.folderListFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_folder_list, container, false);

        folderRecyclerView = v.findViewById(R.id.rv_folder_list);
        emptyView = v.findViewById(R.id.tv_no_data_found);

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoActions.mainActivity, 1);
        folderRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts empty, and loadFolders fills it right after.
        adapter = new FolderListAdapter(VideoActions.mainActivity, new ArrayList<>(), false);
        folderRecyclerView.setAdapter(adapter);

        loadFolders();

        return v;
    }

    public void loadFolders() {
        HistoryManager.loadHistory(VideoActions.mainActivity);
        //load folders
        final ArrayList<String> folders = new ArrayList<>();
        for (int i = 0; i < VideoActions.currentVideos.size(); i++) {
            File file = new File(VideoActions.currentVideos.get(i).getVideoPath());
            // Only the parent directory is kept, once: for /a/x.mp4, /a/y.mp4 and /b/z.mp4 the
            // list becomes /a and /b before sorting.
            if (!folders.contains(file.getParent()))
                folders.add(file.getParent());
        }
        Collections.sort(folders, FolderComparator.INSTANCE);

        // Adapter and view updates are posted to the main thread, so loadFolders can also be
        // called off it; the adapter's whole list is replaced, not appended to.
        VideoActions.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.items = folders;
                adapter.notifyDataSetChanged();

                // With no videos there are no folders, so the no-data text is shown.
                if (folders.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }
}
