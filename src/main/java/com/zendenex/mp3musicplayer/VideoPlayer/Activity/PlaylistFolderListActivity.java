/*
 * Shows the videos of one playlist or one storage folder, chosen by the isPlaylist and
 * playlistFolderName intent extras, and lets the user select, delete, remove or vault them.
 * onCreate binds the views and builds the adapter through setupVideoAdapter, then fills it through
 * refreshVideoList. refreshVideoList rebuilds videos from PlaylistManager.playlists or
 * VideoActions.currentVideos and runs again after deletes, selection changes and results.
 * Selection lives in the shared VideoActions.selectedVideos list, and updateSelectionUi swaps the
 * normal header for the selection header while that list is non-empty. On API 30 and later,
 * deletions go through DeleteVideosTask, which records paths in selectedPaths and asks the system
 * to confirm; the answer returns to onActivityResult under request code 1234, where media is
 * rescanned and lists are pruned and reloaded.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.ActivityCallbackHandler;
import app.handlers.AddToSecureListClickListener;
import app.handlers.ClearSelectionClickListener;
import app.handlers.DismissClickListener;
import app.handlers.FolderMediaScanListener;
import app.handlers.ListActionClickListener;
import app.handlers.MainActionHandler;
import app.handlers.MenuActionListener;
import app.handlers.MoveSelectionClickListener;
import app.handlers.SelectionActionClickListener;

import ads.NativeAdLoader;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlaylistAdapter;
import app.adapters.VideoListAdapter;

import app.dialogs.DialogLayoutHelper;

import callbacks.ResultCallbackHandler;
import app.media.ViewActionClickListener2;
import app.media.ViewActionClickListener3;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.FolderListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.VideoListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.media.BottomSheetHideCallback;
import app.media.EmptyClickListener;
import app.media.HistoryManager;
import app.media.PlaylistManager;
import app.media.RemoveFromPlaylistClickListener;
import app.media.SheetCancelClickListener;
import app.media.VideoActions;

import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener6;
import app.listeners.ActionClickListener7;
import app.listeners.ActivityActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.MainClickListener;
import app.listeners.NavigationClickListener2;
import app.listeners.RemoveFromVaultClickListener;
import app.listeners.ToolbarClickListener2;
import app.listeners.ToolbarClickListener3;

import app.ads.InterstitialAdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class PlaylistFolderListActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_DELETE = 0;
    public RecyclerView videoRecyclerView;
    public TextView headerText;
    public ImageView backButton;
    public LinearLayout addVideosLayout, folderIconLayout, playlistIconLayout, playerBgClickLayout;
    public ImageView iconImage, sortButton, searchButton, streamButton, gridButton, listButton, closeBgButton, bgThumbImage, bgPauseButton, bgPlayButton, bgQueueButton, bgRepeatButton, bgRepeatOneButton, bgShuffleButton, bgCloseQueueButton;
    public TextView folderVideoCount, playlistVideoCount, selectedCountText, playlistNameText, noDataText, bgNameText, bgDurationText;
    public ProgressBar progressBar;
    public boolean isPlaylist, isAnimating;
    /**
     * Every video of this playlist or folder as last rebuilt by refreshVideoList, including
     * entries whose files no longer exist; select-all compares against its size.
     */
    public ArrayList<VideoModel> videos = new ArrayList<>();
    public VideoListAdapter adapter;
    public String playlistFolderName, pendingName;
    public LinearLayout videoQueueLayout, queueDimLayout, bgPlayerLayout, headerLayout, selectedHeaderLayout;
    public ImageView closeSelectedButton, deleteListButton, moreSelectedButton, moreOptionsButton;
    /**
     * Paths of the videos sent for system deletion; DeleteVideosTask fills it when constructed,
     * and onActivityResult reads it for rescanning when request 1234 comes back.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Both launchers are registered in field initializers, so registration happens during
     * construction, before the activity reaches STARTED as registerForActivityResult requires;
     * registering from a click handler or onResume instead would throw.
     */
    public ActivityResultLauncher<IntentSenderRequest> renameRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ResultCallbackHandler(this, 2));
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityCallbackHandler(this));
    public RecyclerView bgQueueRecycler;
    public PlaylistAdapter bgQueueAdapter;
    public VideoModel currentVideo;

    /**
     * Dispatches three request codes: 1234 for the system delete confirmation started by
     * DeleteVideosTask, VIDEO_VAULT_RESULT for the vault step, and 500 for a picked document tree;
     * any other code only reaches the super call.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1234) {
            // -1 is RESULT_OK; on cancel nothing is rescanned and the list stays as it is.
            if (i2 == -1) {
                Iterator<String> it = this.selectedPaths.iterator();
                while (it.hasNext()) {
                    // Each deleted path is rescanned separately so the media store drops its
                    // entry; FolderMediaScanListener receives each completion.
                    MediaScannerConnection.scanFile(this, new String[]{new File(it.next()).getAbsolutePath()}, null, new FolderMediaScanListener(this));
                }
                this.selectedPaths = new ArrayList<>();
                // The screen is rebuilt first, then playlists and history drop entries whose files
                // are gone, and finally the main video list is reloaded on the shared thread pool.
                refreshVideoList();
                PlaylistManager.removeMissingVideos(this);
                HistoryManager.removeMissingVideos(this);
                new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            return;
        }
        if (i == ConstantsPassword.VIDEO_VAULT_RESULT) {
            // The vault folder is the public Downloads directory with VIDEO_VAULT appended by
            // plain string concatenation, so any separator comes from VIDEO_VAULT itself.
            String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ConstantsPassword.VIDEO_VAULT;
            if (i2 == -1) {
                // On success each pending path is moved into the vault folder, and the pending
                // list is emptied so a later result cannot move the same files again.
                Iterator<String> it2 = this.pendingVaultPaths.iterator();
                while (it2.hasNext()) {
                    ConstantsPassword.moveFileToFolder(this, str, it2.next());
                }
                this.pendingVaultPaths.clear();
            } else {
                // On any other result the pending files are removed from the vault instead, and
                // the pending list is kept.
                ConstantsPassword.removeFilesFromVault(this, str, this.pendingVaultPaths);
            }
            // Both outcomes prune playlists and history and reload the main list, since files may
            // have changed place either way.
            PlaylistManager.removeMissingVideos(this);
            HistoryManager.removeMissingVideos(this);
            new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        // Folder picked through the storage access framework
        if (i == 500) {
            // A null intent means the picker returned nothing, and the screen is closed through
            // onBackPressed.
            if (intent != null) {
                Uri data = intent.getData();
                if (data == null) {
                    return;
                }
                // Flag 3 is the read plus write grant; persisting it keeps access to the tree
                // across restarts.
                getContentResolver().takePersistableUriPermission(data, 3);
                // Only one fixed tree URI is stored with setFileTree; any other picked folder
                // keeps its persisted grant but is not recorded.
                if (data.toString().equals("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FMusicVideoPlayer")) {
                    ConstantsPassword.setFileTree(this, data.toString());
                    return;
                }
                return;
            }
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the most recent layer first: an open queue panel, then an active selection,
        // and only then the activity itself. 0 is View.VISIBLE.
        if (this.videoQueueLayout.getVisibility() == 0) {
            toggleQueueView(false);
        } else if (VideoActions.selectedVideos.size() > 0) {
            VideoActions.selectedVideos = new ArrayList<>();
            refreshVideoList();
            headerLayout.setVisibility(View.VISIBLE);
            selectedHeaderLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_playlist_folder_list);
        // Published as a static reference so code outside this class, such as the media-URI lookup
        // in DeleteVideosTask, can reach this screen.
        VideoActions.playlistFolderListActivity = this;
        noDataText = findViewById(R.id.tv_no_data_found);
        videoRecyclerView = findViewById(R.id.rv_video_list);

        backButton = findViewById(R.id.iv_back);
        headerText = findViewById(R.id.tv_header);
        RelativeLayout headerRelativeLayout = findViewById(R.id.rl_header);
        addVideosLayout = findViewById(R.id.ll_add_videos);
        iconImage = findViewById(R.id.iv_icon);
        sortButton = findViewById(R.id.iv_sort);
        searchButton = findViewById(R.id.iv_search);
        streamButton = findViewById(R.id.iv_stream);
        folderVideoCount = findViewById(R.id.tv_video_folder_count);
        progressBar = findViewById(R.id.pb_progress);
        folderIconLayout = findViewById(R.id.ll_folder_icon);
        playlistIconLayout = findViewById(R.id.ll_playlist_icon);
        playlistVideoCount = findViewById(R.id.tv_playlist_video_count);
        playlistNameText = findViewById(R.id.tv_playlist_name);
        headerLayout = findViewById(R.id.ll_header);
        selectedHeaderLayout = findViewById(R.id.ll_selected_list_icon);
        selectedCountText = findViewById(R.id.tv_video_selected_count);
        closeSelectedButton = findViewById(R.id.iv_close_selected_list);
        deleteListButton = findViewById(R.id.iv_delete_list);
        moreSelectedButton = findViewById(R.id.iv_more_selected_list);
        moreOptionsButton = findViewById(R.id.iv_more_options);
        gridButton = findViewById(R.id.iv_grid);
        listButton = findViewById(R.id.iv_list);

        //Video Queue Start
        videoQueueLayout = findViewById(R.id.ll_video_queue_bg);
        queueDimLayout = findViewById(R.id.ll_queue_dull_bg);

        //BG Player Start
        bgPlayerLayout = findViewById(R.id.ll_bg_player);
        playerBgClickLayout = findViewById(R.id.ll_player_bg_click);
        closeBgButton = findViewById(R.id.iv_close_bg);
        bgThumbImage = findViewById(R.id.iv_video_thumb_bg);
        bgNameText = findViewById(R.id.tv_bg_name);
        bgDurationText = findViewById(R.id.tv_bg_duration);
        bgPauseButton = findViewById(R.id.iv_pause_bg);
        bgPlayButton = findViewById(R.id.iv_play_bg);
        bgQueueButton = findViewById(R.id.iv_queue_bg);
        bgRepeatButton = findViewById(R.id.iv_repeat_bg);
        bgRepeatOneButton = findViewById(R.id.iv_repeat_one_bg);
        bgShuffleButton = findViewById(R.id.iv_shuffle_bg);
        bgCloseQueueButton = findViewById(R.id.iv_close_queue_bg);
        bgQueueRecycler = findViewById(R.id.rv_queue_bg);

        // isPlaylist decides how playlistFolderName is read: as a playlist name matched in
        // PlaylistManager.playlists, or as a directory path matched against each video's parent
        // directory.
        isPlaylist = getIntent().getBooleanExtra("isPlaylist", false);
        playlistFolderName = getIntent().getStringExtra("playlistFolderName");

        NativeAdLoader.showNativeAd(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner), 1);

        if (isPlaylist) {
            playlistNameText.setText(playlistFolderName);
            addVideosLayout.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
            folderIconLayout.setVisibility(View.GONE);
            playlistIconLayout.setVisibility(View.VISIBLE);
        } else {
            // The storage root would otherwise be titled by its last segment, 0, so a fixed path
            // whose last segment is Internal Storage is passed to getName instead; any other path
            // shows its last segment, e.g. /storage/emulated/0/Movies shows Movies.
            if (playlistFolderName.equals("/storage/emulated/0")) {
                headerText.setText(new File("/storage/emulated/Internal Storage").getName());

            } else {
                headerText.setText(new File(playlistFolderName).getName());

            }
            // Only playlists show the add row and the playlist header; folder mode hides both.
            addVideosLayout.setVisibility(View.GONE);
            playlistIconLayout.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addVideosLayout.setOnClickListener(new AddToPlaylistClickListener());
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActions.showSortDialog(PlaylistFolderListActivity.this, "playlistFolderName");
            }
        });

        streamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActions.showStreamDialog(PlaylistFolderListActivity.this);

            }
        });

        searchButton.setOnClickListener(new SearchClickListener());


        // The adapter must exist before refreshVideoList runs at the end of onCreate, because that
        // method writes straight into adapter.videos and adapter.allVideos.
        setupVideoAdapter();

        queueDimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleQueueView(false);
            }
        });

        closeSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling a selection replaces the shared list rather than clearing it, then
                // redraws and restores the normal header.
                VideoActions.selectedVideos = new ArrayList<>();
                PlaylistFolderListActivity.this.refreshVideoList();
                PlaylistFolderListActivity.this.headerLayout.setVisibility(View.VISIBLE);
                PlaylistFolderListActivity.this.selectedHeaderLayout.setVisibility(View.GONE);
            }
        });


        deleteListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playlist mode only removes entries from the playlist after a confirm sheet;
                // folder mode deletes files, through a system confirmation on API 30 and later or
                // VideoActions.showDeleteDialog below that.
                if (PlaylistFolderListActivity.this.isPlaylist) {
                    String name = PlaylistFolderListActivity.this.playlistFolderName;
                    // Captures the current selection list object; because the shared field is
                    // reassigned to a new list further down rather than cleared, the Remove
                    // listener still holds the chosen videos when tapped.
                    final ArrayList<VideoModel> selectedVideos = VideoActions.selectedVideos;
                    ArrayList<PlayListModel> arrayList = PlaylistManager.playlists;
                    final BottomSheetDialog aVar = new BottomSheetDialog(PlaylistFolderListActivity.this, R.style.jems_patityu);

                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    DialogLayoutHelper.prepareWindow(aVar, 3, 1, R.layout.dialog_history_playlist_delete)
                            .setLayout(-1, -2);
                    aVar.getBehavior().addBottomSheetCallback(new BottomSheetHideCallback(aVar));
                    aVar.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new ActionClickListener7(aVar, 5));
                    aVar.findViewById(R.id.rl_dont_close).setOnClickListener(EmptyClickListener.instance);

                    TextView textView6 = aVar.findViewById(R.id.tv_cancel);
                    TextView textView7 = aVar.findViewById(R.id.tv_allow);
                    TextView textView8 = aVar.findViewById(R.id.tv_sub_text);
                    TextView textView9 = aVar.findViewById(R.id.tv_header);
                    TextView textView10 = aVar.findViewById(R.id.tv_video_count);
                    TextView textView11 = aVar.findViewById(R.id.tv_folder_playlist_name);

                    StringBuilder sb4 = new StringBuilder();
                    // For example, 3 selected videos read 3 Videos.
                    sb4.append(selectedVideos.size());
                    sb4.append(" Videos");
                    textView10.setText(sb4.toString());
                    textView11.setText(name);
                    textView9.setText("Remove From PlayList");
                    textView7.setText("Remove");
                    textView8.setText("Are you sure want to Remove this Videos ?");
                    textView6.setText("Cancel");
                    textView7.setOnClickListener(new RemoveFromPlaylistClickListener(selectedVideos, name, PlaylistFolderListActivity.this, aVar));
                    textView6.setOnClickListener(new SheetCancelClickListener(aVar));
                    aVar.show();

                } else if (Build.VERSION.SDK_INT >= 30) {
                    // The task copies the selected paths in its constructor on this thread, so the
                    // selection can be reset right after without losing them.
                    new DeleteVideosTask(VideoActions.selectedVideos)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    VideoActions.showDeleteDialog(PlaylistFolderListActivity.this, VideoActions.selectedVideos);
                    // This runs as soon as the dialog is shown, not after the user answers it.
                    if (PlaylistFolderListActivity.this.selectedHeaderLayout.getVisibility() == View.VISIBLE) {
                        VideoActions.selectedVideos = new ArrayList<>();
                        VideoActions.videoListFragment.loadVideos();
                        PlaylistFolderListActivity.this.headerLayout.setVisibility(View.VISIBLE);
                        PlaylistFolderListActivity.this.selectedHeaderLayout.setVisibility(View.GONE);
                    }

                }
                // Whichever branch ran, the screen leaves selection mode right away, before any
                // sheet, dialog or system confirmation is answered.
                VideoActions.selectedVideos = new ArrayList<>();
                PlaylistFolderListActivity.this.refreshVideoList();
                PlaylistFolderListActivity.this.headerLayout.setVisibility(View.VISIBLE);
                PlaylistFolderListActivity.this.selectedHeaderLayout.setVisibility(View.GONE);
            }
        });

        moreOptionsButton.setOnClickListener(new ToolbarClickListener3(this, 1));
        moreSelectedButton.setOnClickListener(new PlaylistItemHandler());
        refreshVideoList();
        // When grid mode is on, the grid button is hidden and the list button shown; otherwise
        // their visibility is left as inflated.
        if (VideoActions.gridViewEnabled) {
            gridButton.setVisibility(View.GONE);
            listButton.setVisibility(View.VISIBLE);

        }
        gridButton.setOnClickListener(new DialogClickListener(this, 3));
        listButton.setOnClickListener(new MainClickListener(this, 3));

        closeBgButton.setOnClickListener(new NavigationClickListener2(this, 2));
        bgPauseButton.setOnClickListener(new ToolbarClickListener2(this, 3));
        bgPlayButton.setOnClickListener(new ActionClickListener6(this, 3));
        bgQueueButton.setOnClickListener(new ActivityActionClickListener(this, 3));
        bgCloseQueueButton.setOnClickListener(new ViewActionClickListener3(this, 4));
        bgShuffleButton.setOnClickListener(new RemoveFromVaultClickListener(this, 3));
        bgRepeatButton.setOnClickListener(new ViewActionClickListener2(this, 3));
        bgRepeatOneButton.setOnClickListener(new ActionClickListener3(this, 3));
        playerBgClickLayout.setOnClickListener(new ActionClickListener7(this, 3));
    }

    /**
     * Opens the add-videos screen for this playlist (ll_add_videos), after the ad gate.
     */
    public class AddToPlaylistClickListener implements View.OnClickListener {
        /**
         * The outer activity, exposed for MenuActionListener, which is handed this listener rather
         * than the activity.
         */
        public final PlaylistFolderListActivity activity = PlaylistFolderListActivity.this;

        @Override
        public void onClick(View view) {
            // The selection is dropped and the adapter reset to the full list before leaving, so
            // the screen is out of selection mode when the user returns.
            VideoActions.selectedVideos = new ArrayList<>();
            PlaylistFolderListActivity.updateSelectionUi(PlaylistFolderListActivity.this, VideoActions.selectedVideos);
            PlaylistFolderListActivity.this.adapter.updateVideos(PlaylistFolderListActivity.this.videos);
            // MenuActionListener is passed to the ad manager as the step to run after the ad.
            InterstitialAdManager.getInstance().showAd(PlaylistFolderListActivity.this,
                    new MenuActionListener(this, 0));
        }
    }

    /**
     * Opens the search screen on this list (iv_search), after the ad gate.
     */
    public class SearchClickListener implements View.OnClickListener {
        public final PlaylistFolderListActivity activity = PlaylistFolderListActivity.this;

        @Override
        public void onClick(final View view) {
            // MainActionHandler is the step passed to the ad manager; it receives this listener,
            // whose activity field leads back here.
            InterstitialAdManager.getInstance().showAd(PlaylistFolderListActivity.this, new MainActionHandler(this));
        }
    }

    /**
     * Opens the sheet of actions on the selected videos (iv_more_selected_list); its row
     * listeners reach the screen through activity.
     */
    public class PlaylistItemHandler implements View.OnClickListener {
        public final PlaylistFolderListActivity activity = PlaylistFolderListActivity.this;

        @Override
        public void onClick(View view) {
            final BottomSheetDialog dialog = new BottomSheetDialog(PlaylistFolderListActivity.this, R.style.jems_patityu);

            DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_more_list_options)
                    .setLayout(-1, -2);
            dialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float v) {
                }

                @Override
                public void onStateChanged(View view, int i) {
                    // 5 is STATE_HIDDEN and 4 is STATE_COLLAPSED; dragging the sheet down to
                    // either dismisses it instead of leaving it parked.
                    if (i == 5 || i == 4) {
                        dialog.dismiss();
                    }
                }
            });

            TextView textView = (TextView) dialog.findViewById(R.id.tv_header_more_list_options);
            LinearLayout infoLayout = (LinearLayout) dialog.findViewById(R.id.ll_info);
            TextView selectAllText = (TextView) dialog.findViewById(R.id.tv_select_all);
            LinearLayout selectAllLayout = (LinearLayout) dialog.findViewById(R.id.ll_select_all);
            LinearLayout addPlaylistLayout = (LinearLayout) dialog.findViewById(R.id.ll_add_to_playlist);
            LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.ll_share);
            LinearLayout hideLayout = (LinearLayout) dialog.findViewById(R.id.ll_lock_file);
            dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.findViewById(R.id.rl_dont_close).setOnClickListener(ListActionClickListener.NO_ACTION);
            StringBuilder sb = new StringBuilder();
            sb.append(VideoActions.selectedVideos.size());
            sb.append(" Selected");
            textView.setText(sb.toString());
            // Equal sizes count as everything selected, e.g. 5 videos with 5 selected label the
            // row Deselect All; otherwise the row keeps the layout's text.
            if (videos.size() == VideoActions.selectedVideos.size()) {
                selectAllText.setText("Deselect All");
            }
            selectAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping toggles: with 5 of 5 selected the selection becomes empty; with 2 of
                    // 5 it becomes a copy of all 5 videos, including any whose files are missing,
                    // since videos is not existence-filtered.
                    if (PlaylistFolderListActivity.this.videos.size() == VideoActions.selectedVideos.size()) {
                        VideoActions.selectedVideos = new ArrayList<>();
                        selectAllText.setText("Select All");
                    } else {
                        VideoActions.selectedVideos = new ArrayList<>(PlaylistFolderListActivity.this.videos);
                        selectAllText.setText("Deselect All");
                    }
                    // The list redraw and header swap follow the new selection before the sheet
                    // closes.
                    PlaylistFolderListActivity.this.refreshVideoList();
                    PlaylistFolderListActivity.updateSelectionUi(PlaylistFolderListActivity.this, VideoActions.selectedVideos);
                    dialog.dismiss();
                }
            });
            infoLayout.setOnClickListener(new SelectionActionClickListener(this, dialog));
            addPlaylistLayout.setOnClickListener(new ClearSelectionClickListener(this, dialog));
            shareLayout.setOnClickListener(new MoveSelectionClickListener(this, dialog));
            hideLayout.setOnClickListener(new AddToSecureListClickListener(this, dialog));

            dialog.show();

        }
    }

    /**
     * Paths waiting for the vault result; copyToVault fills it, and onActivityResult moves them in
     * on success or removes them from the vault otherwise.
     */
    public ArrayList<String> pendingVaultPaths = new ArrayList<>();

    /**
     * Keeps the given list object as pendingVaultPaths, then starts CopyVideo with the vault
     * folder as its argument; an empty list still replaces the pending paths but starts no copy.
     */
    public void copyToVault(ArrayList<String> paths) {
        pendingVaultPaths = paths;
        String copyPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ConstantsPassword.VIDEO_VAULT;

        if (paths.size() > 0) {
            new ConstantsPassword.CopyVideo(this, paths).execute(copyPath);
        }
    }

    public final void setupVideoAdapter() {
        // Two columns when VideoActions.gridViewEnabled is set, one otherwise. This matches the grid
        // and list button visibility set in onCreate.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, VideoActions.gridViewEnabled ? 2 : 1);
        videoRecyclerView.setLayoutManager(gridLayoutManager);

        // The adapter starts with a copy of videos; refreshVideoList later swaps in the
        // existence-filtered list. Its change callback feeds updateSelectionUi, so selecting items
        // in the adapter switches the header.
        adapter = new VideoListAdapter(
                PlaylistFolderListActivity.this,
                new ArrayList<>(videos),
                isPlaylist,
                false,
                new VideoListAdapter.OnVideosChangedListener() {
                    @Override
                    public void onVideosChanged(ArrayList<VideoModel> updatedVideos) {
                        updateSelectionUi(PlaylistFolderListActivity.this, updatedVideos);
                    }
                }
        );

        videoRecyclerView.setAdapter(adapter);
    }

    public final void toggleQueueView(final boolean show) {
        // Both layouts are made visible first so the slide-down has something to animate; when
        // hiding, they return to GONE only in onAnimationEnd.
        videoQueueLayout.setVisibility(View.VISIBLE);
        queueDimLayout.setVisibility(View.VISIBLE);

        Animation transition =
                AnimationUtils.loadAnimation(this, show ? R.anim.slide_up : R.anim.slide_down);

        ValueAnimator anim;
        if (show) {
            // Showing grows the player bar from its measured height by _230sdp; if the bar
            // measures 120 px and the dimension resolves to 460 px, the height animates from 120
            // to 580.
            anim = ValueAnimator.ofInt(
                    bgPlayerLayout.getMeasuredHeight(),
                    bgPlayerLayout.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen._230sdp));
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = bgPlayerLayout.getLayoutParams();
                    layoutParams.height = animatedValue;
                    bgPlayerLayout.setLayoutParams(layoutParams);
                }
            });
        } else {
            // Hiding animates down to the fixed _65sdp height, whatever the bar measured before.
            anim = ValueAnimator.ofInt(
                    bgPlayerLayout.getMeasuredHeight(), getResources().getDimensionPixelSize(R.dimen._65sdp));
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = bgPlayerLayout.getLayoutParams();
                    layoutParams.height = animatedValue;
                    bgPlayerLayout.setLayoutParams(layoutParams);
                }
            });
        }

        // Ties the slide animation to the queue layout; its listener settles visibility when the
        // animation ends.
        videoQueueLayout.setAnimation(transition);

        transition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                videoQueueLayout.setVisibility(View.VISIBLE);
                queueDimLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    videoQueueLayout.setVisibility(View.VISIBLE);
                    queueDimLayout.setVisibility(View.VISIBLE);

                } else {
                    videoQueueLayout.setVisibility(View.GONE);
                    queueDimLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // 500 ms is the duration of the height animation only; the slide's timing comes from the
        // animation resource.
        anim.setDuration(500L);
        anim.start();

    }
    /**
     * Rebuilds videos from scratch on each call, updates both count labels and pushes the existing
     * files into the adapter; setupVideoAdapter must have run first.
     */
    public void refreshVideoList() {
        videos = new ArrayList<>();
        if (isPlaylist) {
            int i = 0;
            while (true) {
                ArrayList<PlayListModel> arrayList = PlaylistManager.playlists;

                if (i >= arrayList.size()) {
                    break;
                }
                // Each playlist entry pairs a name with one video, so the entries whose name
                // equals playlistFolderName make up this playlist; entries without a video path
                // are skipped.
                if (arrayList.get(i).getPlaylistName().equals(playlistFolderName)) {
                    if (PlaylistManager.playlists.get(i).getVideoModel().getVideoPath() != null) {
                        videos.add(PlaylistManager.playlists.get(i).getVideoModel());
                    }
                }
                i++;

            }
        } else {
            int i2 = 0;
            while (true) {
                ArrayList<VideoModel> arrayList2 = VideoActions.currentVideos;
                if (i2 >= arrayList2.size()) {
                    break;
                }
                // Only direct children count: with playlistFolderName /storage/emulated/0/Movies,
                // Movies/a.mp4 matches but Movies/Trips/b.mp4 does not, because its parent is
                // Movies/Trips.
                if (new File(VideoActions.currentVideos.get(i2).getVideoPath()).getParent().equals(playlistFolderName)) {
                    videos.add(VideoActions.currentVideos.get(i2));
                }
                i2++;
            }
        }
        // Both counts use videos before the existence check below, so they include entries whose
        // files are gone.
        TextView textView = folderVideoCount;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("( ");
        sb2.append(videos.size());
        sb2.append(" Video Files )");
        textView.setText(sb2.toString());
        TextView textView2 = playlistVideoCount;
        StringBuilder sb5 = new StringBuilder();
        sb5.append(videos.size());
        sb5.append(" Videos");
        textView2.setText(sb5.toString());
        ArrayList<VideoModel> arrayList5 = new ArrayList<>();
        // Only files present on disk reach the adapter; if none remain, the empty-state text shows
        // and sorting is hidden.
        for (int i3 = 0; i3 < videos.size(); i3++) {
            if (new File(videos.get(i3).getVideoPath()).exists()) {
                arrayList5.add(videos.get(i3));
            }
        }

        if (arrayList5.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            sortButton.setVisibility(View.VISIBLE);
        }
        VideoListAdapter videoListAdapter = adapter;
        // Both adapter lists are replaced directly, with allVideos as its own copy so changing one
        // leaves the other intact, then the whole list is redrawn.
        videoListAdapter.videos = arrayList5;
        videoListAdapter.allVideos = new ArrayList<>(arrayList5);
        videoListAdapter.notifyDataSetChanged();
    }

    /**
     * Static so listeners holding the activity can call it; any non-empty list shows the selection
     * header, e.g. 3 items show 3 Selected, and an empty list restores the normal header.
     */
    public static void updateSelectionUi(PlaylistFolderListActivity activity, ArrayList<VideoModel> selectedList) {
        if (selectedList.size() > 0) {
            activity.headerLayout.setVisibility(View.GONE);
            activity.selectedHeaderLayout.setVisibility(View.VISIBLE);
            activity.selectedCountText.setText(selectedList.size() + " Selected");
        } else {
            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.selectedHeaderLayout.setVisibility(View.GONE);
        }
    }

    // Asks the system to delete the selected videos (Android 11 and later)
    public class DeleteVideosTask extends AsyncTask<Void, Integer, Void> {
        private boolean requestFailed;
        /**
         * Runs on the caller's thread and snapshots the paths into selectedPaths, which the 1234
         * branch of onActivityResult reads after the system answers.
         */
        public DeleteVideosTask(ArrayList<VideoModel> arrayList) {
            PlaylistFolderListActivity.this.selectedPaths = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                PlaylistFolderListActivity.this.selectedPaths.add(arrayList.get(i).getVideoPath());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PlaylistFolderListActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            ContentResolver contentResolver = PlaylistFolderListActivity.this.getContentResolver();
            try {
                // createDeleteRequest exists only from API 30. Any failure is printed and shown to
                // the user when the task finishes.
                if (Build.VERSION.SDK_INT >= 30) {
                    // Paths are turned into media-store URIs and bundled into one system delete
                    // request; the user confirms in a system dialog, and the result comes back
                    // through onActivityResult with code 1234.
                    PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(contentResolver, VideoActions.toMediaUris(VideoActions.playlistFolderListActivity, PlaylistFolderListActivity.this.selectedPaths));
                    if (createDeleteRequest != null) {
                        IntentSender intentSender = createDeleteRequest.getIntentSender();
                        try {
                            PlaylistFolderListActivity.this.startIntentSenderForResult(intentSender, 1234, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException iSE) {
                            iSE.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // requestFailed is set only for failures outside the nested catch; a
                // SendIntentException is printed and not reported to the user.
                requestFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void r1) {
            // This runs once the request is launched, not after the user answers, so the reloads
            // here happen before confirmation; the refresh after confirmation happens in
            // onActivityResult.
            super.onPostExecute(r1);
            PlaylistFolderListActivity.this.progressBar.setVisibility(View.GONE);
            if (requestFailed) {
                Toast.makeText(PlaylistFolderListActivity.this, "Could not delete the selected videos", Toast.LENGTH_SHORT).show();
            }
            // Each fragment is reloaded only if its static reference is set.
            VideoListFragment vf = VideoActions.videoListFragment;
            if (vf != null) {
                vf.loadVideos();
            }
            FolderListFragment ff = VideoActions.folderListFragment;
            if (ff != null) {
                ff.loadFolders();


            }
            // Selection state is cleared only when the selection header is still showing.
            if (PlaylistFolderListActivity.this.selectedHeaderLayout.getVisibility() == View.VISIBLE) {
                VideoActions.selectedVideos = new ArrayList<>();
                PlaylistFolderListActivity.this.refreshVideoList();
                PlaylistFolderListActivity.this.headerLayout.setVisibility(View.VISIBLE);
                PlaylistFolderListActivity.this.selectedHeaderLayout.setVisibility(View.GONE);
            }
        }
    }
}
