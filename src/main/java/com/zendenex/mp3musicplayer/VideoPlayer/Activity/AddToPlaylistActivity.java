/*
 * Lets the user pick videos from the shared list VideoActions.currentVideos and store them under
 * the playlist named by the "playListName" intent extra. The selection starts from the videos of a
 * live playlistFolderListActivity, if there is one. The add handler rebuilds
 * PlaylistManager.playlists: it drops every entry under this name and appends one entry per
 * selected video. It then saves the list and asks the folder screen and the playlist screen to
 * refresh. A search bar can replace the header to filter the adapter, and back or close collapses
 * that bar first. The ad shown depends on how many videos there are.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;

import app.adapters.VideoListAdapter;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.PlaylistManager;
import app.media.VideoActions;

import java.util.ArrayList;

import app.playback.AdManager;

public class AddToPlaylistActivity extends AppCompatActivity {


    public TextView addText,videoCountText,noDataText;
    public ImageView backButton,closeButton,searchButton;
    public RecyclerView playlistRecycler;
    /**
     * Videos to store in the playlist. When the folder screen is alive, onCreate replaces this
     * with a copy of that screen's list; otherwise it stays empty and the add button only shows a
     * prompt.
     */
    public ArrayList<VideoModel> selectedVideos= new ArrayList<>();
    public VideoListAdapter adapter;
    public LinearLayout sortLayout,searchIconLayout;
    public LinearLayout headerIcons; // Reference to the header icons layout

    public EditText searchEditText;

    public String playListName;
    /**
     * Paths already stored under playListName, gathered once in onCreate. The add handler uses
     * them only to choose which toast to show.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();


    @Override
    public void onBackPressed() {
        // While the search bar is open, back closes it and restores the sort row and header icons
        // instead of leaving the screen. Clearing the text also sends an empty query to the filter
        // through the watcher.
        if (searchIconLayout.getVisibility() == View.VISIBLE) {
            PlaylistManager.hideKeyboard(searchEditText,this);
            searchEditText.setText("");
            sortLayout.setVisibility(View.VISIBLE);
            headerIcons.setVisibility(View.VISIBLE);
            searchIconLayout.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_playlist);
        // Registers this instance in a static slot so code outside this activity can reach it.
        VideoActions.addToPlaylistActivity = this;
        noDataText = findViewById(R.id.tv_no_data_found);
        videoCountText = findViewById(R.id.tv_video_count);
        addText = findViewById(R.id.tv_add);
        playlistRecycler = findViewById(R.id.rv_add_to_playlist);
        backButton = findViewById(R.id.iv_back);
        TextView tv_header = findViewById(R.id.tv_header);
        closeButton = findViewById(R.id.iv_close);
        searchButton = findViewById(R.id.iv_search);
        searchEditText = findViewById(R.id.et_search);
        headerIcons = findViewById(R.id.ll_header_icons);
        searchIconLayout = findViewById(R.id.ll_search_icon);
        sortLayout = findViewById(R.id.ll_sort);
        addText.setSelected(true);
        playListName = getIntent().getStringExtra("playListName");

        // The "playListName" extra is required here because equals is called on it. An empty name
        // keeps the layout's own label.
        if(!playListName.equals("")) {
            addText.setText("Add To " + playListName);
        }

        // The isDestroyed check skips a finished folder screen still held in the static field; in
        // that case the selection stays empty.
        if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
            selectedVideos = new ArrayList<>(VideoActions.playlistFolderListActivity.videos);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        playlistRecycler.setLayoutManager(linearLayoutManager);


        // The adapter gets its own list holding the same items as currentVideos, so list changes
        // made inside the adapter don't reach the shared list.
        ArrayList<VideoModel> array = new ArrayList<>();
        for(int i=0;i<VideoActions.currentVideos.size();i++)
        {
            array.add(VideoActions.currentVideos.get(i));
        }

        adapter = new VideoListAdapter(this, array, false, true, new VideoListAdapter.OnVideosChangedListener() {
            @Override
            public void onVideosChanged(ArrayList<VideoModel> updatedVideos) {

            }
        });

        playlistRecycler.setAdapter(adapter);


        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaylistManager.hideKeyboard(v,AddToPlaylistActivity.this);
                searchEditText.setText("");
                sortLayout.setVisibility(View.VISIBLE);
                headerIcons.setVisibility(View.VISIBLE);
                searchIconLayout.setVisibility(View.GONE);

            }
        });
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaylistManager.showKeyboard(searchEditText,AddToPlaylistActivity.this);
                sortLayout.setVisibility(View.GONE);
                headerIcons.setVisibility(View.GONE);
                searchIconLayout.setVisibility(View.VISIBLE);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                // A query that starts with a space is wiped. setText re-runs this watcher with
                // empty text, which then goes to the filter. For example, typing a space first
                // leaves the field empty.
                if (searchEditText.getText().toString().startsWith(" ")) {
                    searchEditText.setText("");
                } else {
                    adapter.filter.filter(searchEditText.getText().toString());
                    // The empty-result label is updated 100 ms later rather than right away, so
                    // the item count is read after the filter has had time to publish its results.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(adapter.getItemCount() == 0) {
                                noDataText.setVisibility(View.VISIBLE);
                            }  else {
                                noDataText.setVisibility(View.GONE);
                            }
                        }
                    },100);
                }

            }
        });

        // The count label uses the full list size, not the filtered count.
        videoCountText.setText("All Videos (" + VideoActions.currentVideos.size()+")");

        // Ad choice: with no videos, or with 8 or more, a banner goes in cardBAnner; with 1 to 7,
        // a native ad in style 1 is used. For example, 5 videos take the native branch and 8 take
        // the banner.
        if (VideoActions.currentVideos.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            videoCountText.setVisibility(View.GONE);
            RelativeLayout cardBAnner = findViewById(R.id.cardBAnner);
            AdManager.getInstance().showBanner(
                    this,
                    findViewById(R.id.admobBanner),
                    cardBAnner
            );
        } else {
            videoCountText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            if(VideoActions.currentVideos.size() >= 8){
                RelativeLayout cardBAnner = findViewById(R.id.cardBAnner);
                AdManager.getInstance().showBanner(
                        this,
                        findViewById(R.id.admobBanner),
                        cardBAnner
                );
            } else {
                NativeAdLoader.showNativeAd(
                        this,
                        findViewById(R.id.framSmall),
                        findViewById(R.id.rlBanner),
                        1);
            }
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Collects paths of entries already under this playlist name, skipping entries with a null
        // path.
        for(int i=0;i<PlaylistManager.playlists.size();i++)
        {
            if(PlaylistManager.playlists.get(i).getPlaylistName().equals(playListName))
            {
                if(PlaylistManager.playlists.get(i).getVideoModel().getVideoPath() != null)
                {
                    videoPaths.add(PlaylistManager.playlists.get(i).getVideoModel().getVideoPath());
                }
            }
        }


        addText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast is shown. With an empty playlist name, the
                // click does nothing.
                if(selectedVideos.size() == 0)
                {
                    Toast.makeText(AddToPlaylistActivity.this, "Please Select Data To Add.", Toast.LENGTH_SHORT).show();
                }  else if (playListName.length() != 0) {
                    // The list is rebuilt from scratch, so the playlist's old entries are replaced
                    // by the current selection rather than merged. Entries of other playlists keep
                    // their order, and the new ones go at the end.
                    ArrayList<PlayListModel> updatedPlaylists = new ArrayList<>();
                    ArrayList<String> allPlaylistPaths = new ArrayList<>();

                    for (int j = 0; j < PlaylistManager.playlists.size(); j++) {
                        // Only retain PlayListModel items that don't match the playlistName
                        if (!PlaylistManager.playlists.get(j).getPlaylistName().equals(playListName)) {
                            updatedPlaylists.add(PlaylistManager.playlists.get(j));
                        }
                        allPlaylistPaths.add(PlaylistManager.playlists.get(j).getVideoModel().getVideoPath());
                    }

                    // Check whether any selected video path is not yet in this playlist
                    boolean isAdded = false;
                    for(int j=0;j<selectedVideos.size();j++)
                    {
                        // isAdded becomes true if at least one selected path is not yet in this
                        // playlist. For example, if A is already in it and B is not, selecting A
                        // and B reports "Added Successfully".
                        if(!videoPaths.contains(selectedVideos.get(j).getVideoPath()))
                        {
                            isAdded = true;
                        }
                    }

                    // Add a new PlayListModel for the playlistName
                        for(int j=0;j<selectedVideos.size();j++)
                        {
                            PlayListModel playListModel1 = new PlayListModel();
                            playListModel1.setPlaylistName(playListName);
                            playListModel1.setVideoModel(selectedVideos.get(j));
                            updatedPlaylists.add(playListModel1);
                        }

                        // Update the PlaylistManager's playlists list
                        PlaylistManager.playlists = updatedPlaylists;
                        // Saving follows the swap so the stored copy matches the new in-memory
                        // list.
                        PlaylistManager.savePlaylists(AddToPlaylistActivity.this);

                    // Screens refresh only after PlaylistManager.playlists has been replaced.
                    // playlistActivity needs no isDestroyed check, because PlaylistActivity clears
                    // that slot in its onDestroy.
                    if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                        VideoActions.playlistFolderListActivity.refreshVideoList();
                    }

                    if(VideoActions.playlistActivity != null) {
                        VideoActions.playlistActivity.refreshPlaylists();
                    }

                    // The list is saved either way; this only picks the message.
                    if(isAdded){
                        Toast.makeText(AddToPlaylistActivity.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddToPlaylistActivity.this, "Already Exist", Toast.LENGTH_SHORT).show();
                    }

                    // The screen closes after every add that reaches this branch, whichever toast
                    // was shown.
                    finish();
                }
            }
        });
    }
}
