/*
 * Lists the distinct parent directories of all songs in a single-column list. onCreate publishes
 * the fragment through MusicDialogHelper so the click listeners can call loadFolders. onCreateView
 * must run before loadFolders, because loadFolders writes to folderAdapter and emptyView, which
 * are set there. loadFolders derives each song's parent directory, removes duplicates, orders them
 * with FolderComparator, and swaps the result into the adapter.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.util.FolderComparator;

import app.musicmenu.FolderListAdapter;

import app.playback.MusicDialogHelper;

public class MusicFolderFragment extends Fragment {
    public FolderListAdapter folderAdapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ArrayList<String> folderNames=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicDialogHelper.musicFolderFragment=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_folder, container, false);

        recyclerView=(RecyclerView) view.findViewById(R.id.rv_folder_list);
        emptyView = (TextView) view.findViewById(R.id.tv_no_data_found);

        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MusicDialogHelper.mainActivity,1);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter starts with folderNames, and loadFolders later assigns a new list to its
        // paths field.
        folderAdapter=new FolderListAdapter(MusicDialogHelper.mainActivity,folderNames,false);
        recyclerView.setAdapter(folderAdapter);

        return view;
    }

    public static final int initialCount=0;
    /**
     * For example, /m/A/x.mp3, /m/A/y.mp3 and /m/B/z.mp3 give two entries, /m/A and /m/B.
     */
    public void loadFolders()
    {
        MusicPlayerMainActivity activity=MusicDialogHelper.mainActivity;
        ArrayList<String> paths=new ArrayList<>();
        for(int i=0;i<MusicDialogHelper.musicList.size();i++)
        {
            File file=new File(MusicDialogHelper.musicList.get(i).getMusicPath());
            // getParent is computed from the path string alone, and contains keeps only the first
            // occurrence of each directory.
            if(!paths.contains(file.getParent()))
            {
                paths.add(file.getParent());
            }
        }
        Collections.sort(paths,FolderComparator.INSTANCE);
        folderAdapter.paths=paths;
        folderAdapter.notifyDataSetChanged();
        // The empty message appears when no song yields a directory.
        if(paths.size()==0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }
}
