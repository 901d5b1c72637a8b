/*
 * Shows the saved playlists as a single-column list and lets the user create a new one from a
 * bottom sheet. onCreate builds the adapter over an empty list and then calls loadPlaylists, which
 * reloads PlaylistManager.playlists and swaps in a list of distinct names. That list is sorted
 * without regard to case, with "Favourite" moved to the front. The new-playlist sheet hands its
 * name field, this activity, the sheet and a one-item song list to PlaylistCreateClickListener.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogLayoutHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;
import java.util.Collections;

import ads.NativeAdLoader;

import app.listeners.ControlClickListener;

import app.media.VideoActions;

import app.musicmenu.FolderListAdapter;

import app.playback.ActionSelectorClickListener;
import app.playback.DialogDismissClickListener;
import app.playback.DismissDialogClickListener;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistCreateClickListener;
import app.playback.PlaylistManager;
import app.playback.SheetActionListener;
import app.playback.SheetDismissCallback;

/**
 * Lists the saved playlists sorted by name, with "Favourite" first.
 * New playlists can be created via a bottom sheet.
 */
public class MusicPlaylistActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public RecyclerView playlistRecycler;
    public LinearLayout newPlaylistLayout;
    public FolderListAdapter playlistAdapter;

    // Initial playlist names handed to the adapter
    public ArrayList<String> playlist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_playlist);
        MusicDialogHelper.playlistActivity = this;

        // Wire up views
        playlistRecycler = findViewById(R.id.rv_play_list);
        newPlaylistLayout = findViewById(R.id.ll_new_playlist);
        ProgressBar progressBar = findViewById(R.id.pb_progress);
        ImageView backBtn = findViewById(R.id.iv_back);

        // A span count of 1 gives a single column, so the grid acts as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MusicPlaylistActivity.this, 1);
        playlistRecycler.setLayoutManager(gridLayoutManager);
        // The adapter starts with the still-empty playlist field; loadPlaylists later replaces its
        // paths with the real names.
        playlistAdapter = new FolderListAdapter(this, playlist, true);
        playlistRecycler.setAdapter(playlistAdapter);

        // Show native ad in header
        FrameLayout framSmall = findViewById(R.id.framSmall);
        RelativeLayout banner_container = findViewById(R.id.rlBanner);
        NativeAdLoader.showNativeAd(this, framSmall, banner_container, 1);

        // Create new playlist button: opens the new playlist bottom sheet
        newPlaylistLayout.setOnClickListener(view -> {
            // The create listener receives a list holding one MusicModel made with the no-argument
            // constructor, not any chosen songs.
            final ArrayList<MusicModel> addSongInPlaylist = new ArrayList<>();
            addSongInPlaylist.add(new MusicModel());
            MusicPlaylistActivity activity = MusicPlaylistActivity.this;
            ArrayList<MusicPlayListModel> playlists = PlaylistManager.playlists;
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.jems_patityu);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and
            // is as tall as its content.
            DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_new_playlist).setLayout(-1, -2);
            dialog.getBehavior().addBottomSheetCallback(new SheetDismissCallback(dialog));
            dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.findViewById(R.id.rl_dont_close).setOnClickListener(ActionSelectorClickListener.noOp);
            EditText playlistNameInput = dialog.findViewById(R.id.et_playlist_name);
            TextView cancelText = dialog.findViewById(R.id.tv_cancel);
            TextView okText = dialog.findViewById(R.id.tv_ok);
            ((RelativeLayout) dialog.findViewById(R.id.rl_new_playlist)).setOnClickListener(new SheetActionListener(dialog, 0));
            VideoActions.applyNameFilter(playlistNameInput, true);
            PlaylistManager.showKeyboard(playlistNameInput, activity);
            okText.setOnClickListener(new PlaylistCreateClickListener(playlistNameInput, activity, addSongInPlaylist, dialog));
            cancelText.setOnClickListener(new DialogDismissClickListener(dialog));
            dialog.show();
        });

        // Back button
        findViewById(R.id.iv_back).setOnClickListener(new ControlClickListener(this, 1));

        // Must come after the adapter is set, since loadPlaylists writes to playlistAdapter.paths.
        loadPlaylists();
    }

    /**
     * Only calls super, so the list is refreshed in onCreate and wherever loadPlaylists is called,
     * not on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the playlists and shows their names sorted, with "Favourite" first.
     */
    public void loadPlaylists() {

        // Refreshes the static PlaylistManager.playlists, which the loop below reads.
        PlaylistManager.loadPlaylists(this);

        ArrayList<String> sortedList = new ArrayList<>();
        // Several entries can share a name, and only the first of each is kept. For example, Rock,
        // Favourite, Rock, Chill gives Rock, Favourite, Chill.
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            String playlistName = PlaylistManager.playlists.get(i).getPlaylistName();
            if (!sortedList.contains(playlistName)) {
                sortedList.add(playlistName);
            }
        }

        // Sort alphabetically, then move "Favourite" to the top
        Collections.sort(sortedList, String::compareToIgnoreCase);

        // The match is case-sensitive while the sort is not, so only the exact name "Favourite"
        // moves. Names are distinct by now, so it moves at most once. For example, Chill,
        // Favourite, Rock becomes Favourite, Chill, Rock.
        for (int i = 0; i < sortedList.size(); i++) {
            String name = sortedList.get(i);
            if (name.equals("Favourite")) {
                sortedList.remove(i);
                sortedList.add(0, "Favourite");
            }
        }

        // This replaces the adapter's list reference; the playlist field stays the empty list it
        // was built with.
        playlistAdapter.paths = sortedList;
        playlistAdapter.notifyDataSetChanged();
    }
}
