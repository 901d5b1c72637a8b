/*
 * Lists every song in MusicDialogHelper.musicList with a search filter and writes the user's
 * selection into one named playlist in PlaylistManager. onCreate stores the activity in
 * MusicDialogHelper.addToPlaylistActivity and seeds selectedMusic from the playlist folder screen
 * when that screen is alive. It then wires the search bar, chooses an ad by list length and
 * collects the playlist's current paths. The Add button rebuilds PlaylistManager.playlists with
 * this playlist's entries replaced by selectedMusic, saves the result, refreshes any open playlist
 * screens and closes. The back button and the close icon use the same steps to leave search mode
 * before back closes the screen.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;

import app.musicmenu.MusicListAdapter;

import app.playback.AdManager;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import ads.NativeAdLoader;

/**
 * Lets the user pick songs from MusicDialogHelper.musicList and stores them under the playlist named
 * by the "playListName" extra.
 */
public class AddToMusicPlaylistActivity extends AppCompatActivity {

    //Bind layout object
    public TextView noDataText, videoCountText, addButton;
    public ImageView backButton, closeButton, searchButton;
    public RecyclerView songRecycler;
    public EditText searchEditText;
    public LinearLayout headerIconsLayout, searchIconLayout, sortLayout;

    /**
     * Songs to write into the playlist. It is seeded with a copy of the folder screen's list when
     * that screen is still alive and is otherwise empty; the Add button stores these songs in this
     * playlist.
     */
    public ArrayList<MusicModel> selectedMusic = new ArrayList<>();
    /**
     * Paths already stored under this playlist, collected once at the end of onCreate.
     */
    public ArrayList<String> existingPaths = new ArrayList<>();
    public String playListName;

    public MusicListAdapter musicAdapter;

    @Override
    public void onBackPressed() {
        // While the search bar is open, back closes it and restores the header instead of leaving
        // the screen.
        if (searchIconLayout.getVisibility() == View.VISIBLE) {
            PlaylistManager.hideKeyboard(searchEditText, this);
            // Clearing the text fires the search watcher, which filters again with an empty query.
            searchEditText.setText("");
            sortLayout.setVisibility(View.VISIBLE);
            headerIconsLayout.setVisibility(View.VISIBLE);
            searchIconLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_playlist);
        MusicDialogHelper.addToPlaylistActivity = this;

        noDataText = findViewById(R.id.tv_no_data_found);
        videoCountText = findViewById(R.id.tv_video_count);
        addButton = findViewById(R.id.tv_add);
        songRecycler = findViewById(R.id.rv_add_to_playlist);
        backButton = findViewById(R.id.iv_back);
        TextView headerText = findViewById(R.id.tv_header);
        closeButton = findViewById(R.id.iv_close);
        searchButton = findViewById(R.id.iv_search);
        searchEditText = findViewById(R.id.et_search);
        headerIconsLayout = findViewById(R.id.ll_header_icons);
        searchIconLayout = findViewById(R.id.ll_search_icon);
        sortLayout = findViewById(R.id.ll_sort);

        addButton.setSelected(true);

        playListName = getIntent().getStringExtra("playListName");
        // The button keeps its layout text when the name is empty; the name "Rock" gives "Add To
        // Rock".
        if (!playListName.equals("")) {
            addButton.setText(new StringBuilder("Add To ").append(playListName).toString());
        }
        // The list is copied, so changes to selectedMusic here do not alter the folder screen's
        // list.
        if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed())
            selectedMusic = new ArrayList<>(MusicDialogHelper.playlistFolderListActivity.musicList);
        // A grid with one column, so the songs appear as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        songRecycler.setLayoutManager(gridLayoutManager);

        // The adapter gets its own list, not MusicDialogHelper.musicList itself.
        ArrayList<MusicModel> list = new ArrayList<>();
        for (int i = 0; i < MusicDialogHelper.musicList.size(); i++) {
            list.add(MusicDialogHelper.musicList.get(i));
        }
        // The change listener is empty; the empty-result text is updated by the search watcher
        // instead.
        musicAdapter = new MusicListAdapter(this, list, false, true, new MusicListAdapter.OnListChangedListener() {
            @Override
            public void onListChanged(ArrayList<MusicModel> videoModels) {

            }
        });
        songRecycler.setAdapter(musicAdapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistManager.hideKeyboard(view, AddToMusicPlaylistActivity.this);
                searchEditText.setText("");
                sortLayout.setVisibility(View.VISIBLE);
                headerIconsLayout.setVisibility(View.VISIBLE);
                searchIconLayout.setVisibility(View.GONE);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistManager.showKeyboard(searchEditText, AddToMusicPlaylistActivity.this);
                sortLayout.setVisibility(View.GONE);
                headerIconsLayout.setVisibility(View.GONE);
                searchIconLayout.setVisibility(View.VISIBLE);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // A leading space is rejected by clearing the field, which runs this watcher again
                // with an empty query.
                if (searchEditText.getText().toString().startsWith(" ")) {
                    searchEditText.setText("");
                } else {
                    musicAdapter.getFilter().filter(searchEditText.getText().toString());
                    // The adapter's filter publishes its results asynchronously, so the item count
                    // is read 100 ms later rather than right after filter().
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (musicAdapter.getItemCount() == 0) {
                                noDataText.setVisibility(View.VISIBLE);
                            } else {
                                noDataText.setVisibility(View.GONE);
                            }
                        }
                    }, 100);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });


        // The count is the full list size and does not follow the search: 12 songs give "All
        // Audios (12)".
        StringBuilder countBuilder = new StringBuilder("All Audios (");
        videoCountText.setText(countBuilder.append(MusicDialogHelper.musicList.size()).append(")").toString());

        // The ad depends on list length: a banner when there are no songs or at least 8, and a
        // small native ad for 1 to 7.
        if (MusicDialogHelper.musicList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            videoCountText.setVisibility(View.GONE);
            RelativeLayout cardBannerLayout = findViewById(R.id.cardBAnner);
            FrameLayout bannerFrame = findViewById(R.id.admobBanner);
            AdManager.getInstance().showBanner(this, bannerFrame,cardBannerLayout);
        } else {
            videoCountText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            if (MusicDialogHelper.musicList.size() >= 8) {
                RelativeLayout cardBannerLayout = findViewById(R.id.cardBAnner);
                FrameLayout bannerFrame = findViewById(R.id.admobBanner);
                AdManager.getInstance().showBanner(this, bannerFrame,cardBannerLayout);
            } else {
                FrameLayout smallNativeBg = (FrameLayout) findViewById(R.id.framSmall);
                RelativeLayout nativeLayout = (RelativeLayout) findViewById(R.id.rlBanner);
                NativeAdLoader.showNativeAd(this, smallNativeBg, nativeLayout, 1);
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each PlaylistManager entry holds one song with a playlist name, so a playlist is the set
        // of entries that share that name.
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            if (PlaylistManager.playlists.get(i).getPlaylistName().equals(playListName)) {
                if (PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null) {
                    existingPaths.add(PlaylistManager.playlists.get(i).getMusicModel().getMusicPath());
                }
            }
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMusic.size() == 0) {
                    Toast.makeText(AddToMusicPlaylistActivity.this, "Please Select Data To Add.", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty name ends the click with no change and no message.
                    if (playListName.length() != 0) {
                        // list keeps every other playlist's entries unchanged. This playlist's
                        // entries are dropped and re-added from selectedMusic below, so songs no
                        // longer selected leave the playlist and the order follows the selection.
                        ArrayList<MusicPlayListModel> list = new ArrayList<>();
                        ArrayList<String> path_list = new ArrayList<>();
                        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
                            if (!PlaylistManager.playlists.get(i).getPlaylistName().equals(playListName)) {
                                list.add(PlaylistManager.playlists.get(i));
                            } else {
                                // Collects paths from this playlist only. "Already Exist" shows
                                // when every selected song already appears in this playlist.
                                path_list.add(PlaylistManager.playlists.get(i).getMusicModel().getMusicPath());
                            }
                        }
                        // True if any selected path is missing from the old entries: old {a, b}
                        // with selection {a, c} gives true, and selection {a} gives false.
                        boolean isNewSong = false;
                        for (int i = 0; i < selectedMusic.size(); i++) {
                            if (!path_list.contains(selectedMusic.get(i).getMusicPath())) {
                                isNewSong = true;
                            }
                        }
                        for (int i = 0; i < selectedMusic.size(); i++) {
                            MusicPlayListModel playListModel = new MusicPlayListModel();
                            playListModel.setPlaylistName(playListName);
                            playListModel.setMusicModel(selectedMusic.get(i));

                            list.add(playListModel);
                        }
                        // The rebuilt list replaces the shared one before saving, so screens that
                        // read PlaylistManager.playlists see the new state.
                        PlaylistManager.playlists = list;
                        PlaylistManager.savePlaylists(AddToMusicPlaylistActivity.this);
                        // The folder screen is refreshed only if it exists and is not destroyed;
                        // the playlist screen is checked only for null.
                        Activity activity = MusicDialogHelper.playlistFolderListActivity;
                        if (activity != null && !activity.isDestroyed()) {

                            MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
                        }
                        MusicPlaylistActivity playlistActivity = MusicDialogHelper.playlistActivity;
                        if (playlistActivity != null) {
                            playlistActivity.loadPlaylists();
                        }

                        if (isNewSong) {
                            Toast.makeText(AddToMusicPlaylistActivity.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddToMusicPlaylistActivity.this, "Already Exist", Toast.LENGTH_SHORT).show();
                        }


                        finish();
                    }
                }
            }
        });
    }
}
