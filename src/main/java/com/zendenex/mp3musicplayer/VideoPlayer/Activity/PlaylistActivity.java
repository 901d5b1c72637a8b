/*
 * Shows the names of saved playlists from PlaylistManager in a one-column list and lets the user
 * create a new playlist from a bottom sheet. The activity puts itself in
 * VideoActions.playlistActivity so other screens can call refreshPlaylists after they change
 * PlaylistManager.playlists. It clears that slot in onDestroy. refreshPlaylists reloads the
 * adapter's names and toggles the empty-state label. Creating a playlist is handed to
 * CreatePlaylistClickListener along with the name field.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;

import app.dialogs.DialogLayoutHelper;

import app.adapters.FolderListAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.DismissDialogClickListenerTwo;
import app.media.CloseDialogClickListenerTwo;
import app.media.CreatePlaylistClickListener;
import app.media.DismissOnHiddenCallback;
import app.media.PlaylistManager;
import app.media.VideoActions;

import java.util.ArrayList;

import app.listeners.ControlClickListener2;

import app.playback.NavigationClickListener;
import app.playback.SheetPlaylistListener;

public class PlaylistActivity extends AppCompatActivity {

    public static final int bannerStyle = 0;

    public RecyclerView playlistRecycler;
    public FolderListAdapter adapter;
    public TextView noDataText;
    public LinearLayout newPlaylistLayout;
    public ImageView streamButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        VideoActions.playlistActivity = this;

        playlistRecycler = findViewById(R.id.rv_play_list);
        noDataText = findViewById(R.id.tv_no_data_found);
        newPlaylistLayout = findViewById(R.id.ll_new_playlist);
        streamButton = findViewById(R.id.iv_stream);

        // The stream button starts hidden, so its click handler below only runs if other code
        // shows the button.
        streamButton.setVisibility(View.GONE);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        playlistRecycler.setLayoutManager(linearLayoutManager);

        // The adapter is built with an empty list and refreshPlaylists fills it. The adapter must
        // exist before that call, since refreshPlaylists writes to adapter.items.
        adapter = new FolderListAdapter(
                this,
                new ArrayList<>(),
                true
        );


        playlistRecycler.setAdapter(adapter);
        refreshPlaylists();
        NativeAdLoader.showNativeAd(this,findViewById(R.id.framSmall),findViewById(R.id.rlBanner),1);

        findViewById(R.id.iv_back).setOnClickListener(new ControlClickListener2(this, 2));
        streamButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActions.showStreamDialog(PlaylistActivity.this);
            }
        });
        newPlaylistLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-item list holding a blank VideoModel is passed to the create listener
                // together with the name field and the dialog.
                ArrayList<VideoModel> array = new ArrayList<>();
                array.add(new VideoModel());
                PlaylistActivity context = PlaylistActivity.this;
                ArrayList<PlayListModel> playlistMap = PlaylistManager.playlists;
                BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.jems_patityu);
                // The window returned by prepareWindow is sized to full width and wrapped height;
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_new_playlist).setLayout(-1, -2);
                dialog.getBehavior().addBottomSheetCallback(new DismissOnHiddenCallback(dialog));
                dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetPlaylistListener(dialog, 2));
                dialog.findViewById(R.id.rl_dont_close).setOnClickListener(NavigationClickListener.PLAYLIST);

                EditText playListName = dialog.findViewById(R.id.et_playlist_name);
                TextView cancel = dialog.findViewById(R.id.tv_cancel);
                TextView ok = dialog.findViewById(R.id.tv_ok);
                RelativeLayout rlNewPlaylist = dialog.findViewById(R.id.rl_new_playlist);
                VideoActions.applyNameFilter(playListName, true);
                rlNewPlaylist.setOnClickListener(new DismissDialogClickListenerTwo(dialog));
                PlaylistManager.showKeyboard(playListName, context);
                ok.setOnClickListener(new CreatePlaylistClickListener(playListName, context, array, dialog));
                cancel.setOnClickListener(new CloseDialogClickListenerTwo(dialog));
                dialog.show();
            }
        });
    }
    /**
     * Called from onCreate and from AddToPlaylistActivity after a save. The empty label counts
     * playlist entries, not names. For example, one playlist with three videos gives 3 entries and
     * hides the label.
     */
    public void refreshPlaylists() {
        adapter.items = PlaylistManager.getPlaylistNames(this);
        adapter.notifyDataSetChanged();
        if (PlaylistManager.playlists.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The slot is cleared only if it still points here, so a newer instance that registered
        // itself is not dropped.
        if (VideoActions.playlistActivity == this) {
            VideoActions.playlistActivity = null;
        }
        super.onDestroy();
    }
}
