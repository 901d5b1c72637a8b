/*
 * Shows every song from MusicDialogHelper.musicList with a count header and a sort bar.
 * onCreateView builds MusicListAdapter over the shared list and immediately calls
 * refreshMusicList. refreshMusicList sorts the shared list in place and gives the adapter fresh
 * copies of it. Selection changes reported by the adapter flow to onSelectionChanged, which
 * toggles the main activity's header and selection bar.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;

import app.musicmenu.MusicListAdapter;

import app.playback.MusicDialogHelper;

public class MusicListFragment extends Fragment {
    public TextView countText,emptyView;
    public RecyclerView recyclerView;
    public MusicListAdapter musicAdapter;
    public RelativeLayout sortLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference lets other classes trigger refreshMusicList.
        MusicDialogHelper.musicListFragment=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);

        countText = (TextView) view.findViewById(R.id.tv_music_count);
        emptyView = (TextView) view.findViewById(R.id.tv_no_data_found);
        recyclerView=(RecyclerView) view.findViewById(R.id.rv_music_list);
        sortLayout = (RelativeLayout) view.findViewById(R.id.ll_sort);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(MusicDialogHelper.mainActivity,1);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter reports its selected songs through this callback, which forwards them to
        // onSelectionChanged.
        musicAdapter=new MusicListAdapter(MusicDialogHelper.mainActivity,MusicDialogHelper.musicList,false,false, new MusicListAdapter.OnListChangedListener() {
            @Override
            public void onListChanged(ArrayList<MusicModel> list) {
                onSelectionChanged(list);
            }
        });

        recyclerView.setAdapter(musicAdapter);
        // This must follow the view lookups and the adapter setup, because refresh writes to
        // countText, musicAdapter and both layouts.
        refreshMusicList();

        return view;
    }

    public void refreshMusicList()
    {
        // sortMusicList works on the same list object, so the assignment below keeps the same
        // reference.
        ArrayList<MusicModel> list=MusicDialogHelper.musicList;
        MusicDialogHelper.sortMusicList(list);
        MusicDialogHelper.musicList=list;
        // For example, 42 songs show "All Music (42)".
        countText.setText(new StringBuilder().append("All Music (").append(MusicDialogHelper.musicList.size()).append(")").toString());
        // The displayed and full lists are separate copies, so changing one does not alter the
        // other or the shared list.
        musicAdapter.displayedMusic=new ArrayList<>(MusicDialogHelper.musicList);
        musicAdapter.allMusic=new ArrayList<>(musicAdapter.displayedMusic);
        musicAdapter.notifyDataSetChanged();
        // While musicLoading is set, the empty view and the sort bar keep their current visibility.
        if(!MusicDialogHelper.musicLoading) {
            if (MusicDialogHelper.musicList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                sortLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                sortLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A non-empty selection hides the header, shows the selection bar and shows a count such as "3
     * Selected". An empty selection restores the header.
     */
    public void onSelectionChanged(ArrayList<MusicModel> list)
    {
        if(list.size()>0)
        {
            MusicDialogHelper.mainActivity.headerLayout.setVisibility(View.GONE);
            MusicDialogHelper.mainActivity.selectedListLayout.setVisibility(View.VISIBLE);
            MusicDialogHelper.mainActivity.selectedCountText.setText(new StringBuilder().append(list.size()).append(" Selected").toString());
        }
        else
        {
            MusicDialogHelper.mainActivity.headerLayout.setVisibility(View.VISIBLE);
            MusicDialogHelper.mainActivity.selectedListLayout.setVisibility(View.GONE);
        }
    }
}
