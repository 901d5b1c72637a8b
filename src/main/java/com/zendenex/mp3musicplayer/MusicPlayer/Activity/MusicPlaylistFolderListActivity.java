/*
 * Lists the songs of one folder, playlist, album or artist, chosen by the intent extras type and
 * typeName, under a header, with a collapsible full player sheet and mini player tied to the
 * shared playback state. onCreate binds the views and wires the listeners, mirrors the shared
 * player into the play/pause buttons and mini player, then calls refreshMusicList, which filters
 * the shared song list or the stored playlists into musicList and hands it to the adapter.
 * Selection lives in the static MusicDialogHelper.selectedMusicList, and updateSelectionBar swaps
 * the header for a selection bar while that list is non-empty. Back presses, the close button and
 * Select All change that shared list and then refresh the screen. Deleting goes through
 * DeleteMusicTask, whose system confirmation returns in onActivityResult, which rescans the
 * deleted paths, reloads the library and clears the selection.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.io.File;
import java.util.ArrayList;

import app.musicmenu.MusicListAdapter;
import app.musicmenu.QueueAdapter;
import callbacks.SearchAdCallback;
import app.dialogs.DialogLayoutHelper;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import com.bumptech.glide.request.RequestOptions;
import app.ads.InterstitialAdManager;
import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener5;
import app.listeners.ActionClickListener6;
import app.listeners.ActionClickListener7;
import app.listeners.ActivityActionClickListener;
import app.listeners.BottomSheetActionListener;
import app.listeners.BottomSheetClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.DispatchClickListener;
import app.listeners.DispatchClickListener2;
import app.listeners.FolderPlayClickListener;
import app.listeners.FolderSheetCallback;
import app.listeners.MainClickListener;
import app.listeners.MiscClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.NavigationClickListener2;
import app.listeners.NoOpScanListener;
import app.listeners.PlaceholderClickListener;
import app.listeners.PlaceholderClickListener2;
import app.listeners.PlaybackClickListener;
import app.listeners.PlaybackSeekListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerClickListener3;
import app.listeners.PlayerControlClickListener;
import app.listeners.PlaylistNameCallback;
import app.listeners.RemoveFromVaultClickListener;
import app.listeners.RenameResultListener;
import app.listeners.SheetDismissClickListener;
import app.listeners.ThumbnailLoader;
import app.listeners.ToolbarClickListener;
import app.listeners.ToolbarClickListener2;
import ads.NativeAdLoader;
import app.media.PlaybackController;
import app.playback.MiniPlayerClickListener;
import app.media.VideoActions;
import app.runtime.support.StringDecryptor;

public class MusicPlaylistFolderListActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView playlistNameText;
    public LinearLayout playlistIconLayout;
    public ProgressBar progressBar;
    public ImageView moreSelectedListButton;
    public ImageView deleteListButton;
    public ImageView closeSelectedListButton;
    public ImageView moreOptionsButton;
    public ImageView searchButton;
    public TextView headerText;
    public ImageView folderIcon;
    public ImageView backButton;
    public MusicListAdapter musicListAdapter;
    public GridLayoutManager layoutManager;
    /**
     * Read once in onCreate from the "type" extra. Whether it equals "playlist" decides the header
     * layout and the adapter's playlist flag, and refreshMusicList chooses its filter by comparing
     * against it.
     */
    public String type;
    /**
     * Read from the "typeName" extra and matched by refreshMusicList against a parent directory,
     * playlist name, album or artist. For non-playlist screens the header shows only File.getName
     * of it, so "/storage/emulated/0/Music/Rock" is shown as "Rock".
     */
    public String typeName;
    public ImageView nextButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView previousButton;
    public ImageView queueButton;
    public TextView endTimeText;
    public TextView startTimeText;
    public SeekBar seekBar;
    public ImageView sleepTimerButton;
    public TextView selectedCountText;
    public ImageView playlistButton;
    public LinearLayout selectedListIconLayout;
    public ImageView repeatOneButton;
    public LinearLayout headerLayout;
    public ImageView repeatAllButton;
    public ImageView shuffleButton;
    public TextView artistNameText;
    public TextView musicNameText;
    public ImageView musicThumbView;
    public ImageView shareButton;
    public ImageView equalizerButton;
    public ImageView musicPlayerBackButton;
    public RelativeLayout bottomSheetLayout;
    public RelativeLayout playerViewLayout;
    public RelativeLayout miniPlayerLayout;
    public ImageView miniNextButton;
    public ImageView playMiniButton;
    public ImageView pauseMiniButton;
    public TextView miniDurationText;
    public MusicModel currentMusic;
    public TextView miniNameText;
    public String pendingName;
    public ImageView miniVideoThumbView;
    /**
     * True between onPause and the next onResume, so it tells whether this screen is in the
     * foreground.
     */
    public boolean paused;
    public ImageView miniCloseButton;
    public ImageView favDeselectedButton;
    public ImageView playlistIconView;
    public ImageView favSelectedButton;
    public LinearLayout miniPlayerClickLayout;
    public TextView noDataText;
    /**
     * Stays null until assigned from outside this class; updateMiniPlayer refreshes the queue
     * through it only when it is set.
     */
    public QueueAdapter miniPlayerController;
    public RecyclerView songList;
    public boolean isSeeking;
    public LinearLayout addVideosLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public TextView playlistVideoCountText;
    /**
     * Replaced by a new list on each refreshMusicList call rather than edited in place, and the
     * adapter gets the new reference through setMusicList. Its size is compared with the selection
     * size to choose between Select All and Deselect All.
     */
    public ArrayList<MusicModel> musicList = new ArrayList<>();
    /**
     * Registered in a field initializer, which runs while the activity is constructed; AndroidX
     * only allows registerForActivityResult before the activity reaches STARTED, so moving this
     * into a later callback would throw. Results go to RenameResultListener.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RenameResultListener(this));

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Request code 1234 is the one DeleteMusicTask passes to startIntentSenderForResult; the
        // other code is handled separately below.
        super.onActivityResult(i, i2, intent);
        // Result of the system delete confirmation started by DeleteMusicTask
        if (i == 1234) {
            // -1 is Activity.RESULT_OK. If the user declines the delete dialog, nothing below runs
            // and the selection stays as it was.
            if (i2 == -1) {
                // Each deleted path is rescanned so the media database drops it. This loop has to
                // read selectedMusicList before the lines below replace it with an empty list.
                for (MusicModel next : MusicDialogHelper.selectedMusicList) {
                    MediaScannerConnection.scanFile(this, new String[]{new File(next.getMusicPath()).getAbsolutePath()}, null, new NoOpScanListener(this));
                }
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                // Runs after the rescans have been started, with the selection already cleared.
                PlaylistManager.removeMissingSongs(this);
                // The thread-pool executor lets the library reload run alongside other AsyncTasks
                // instead of queueing behind them on the default serial executor.
                new MusicPlayerMainActivity.LoadMusicTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                // The chained assignment resets the shared selection again and passes that same
                // empty list in, so the header returns and the selection bar hides.
                updateSelectionBar(MusicDialogHelper.selectedMusicList = new ArrayList<>());
            }
        } else if (i == 500) {
            // Result of the document tree picker
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // 3 is FLAG_GRANT_READ_URI_PERMISSION (1) combined with
                    // FLAG_GRANT_WRITE_URI_PERMISSION (2). Persisting the grant keeps access to
                    // the tree after the app restarts.
                    getContentResolver().takePersistableUriPermission(data, 3);
                    // Only an exact match on this tree URI is saved through ConstantsPassword. Any
                    // other picked tree keeps its persisted grant but is not recorded.
                    if (data.toString().equals("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FMusicVideoPlayer")) {
                        ConstantsPassword.setFileTree(this, data.toString());
                    }
                }
            } else {
                // With no result intent, leaving goes through onBackPressed, which may first
                // collapse the sheet or clear a selection rather than finish.
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses unwind in a fixed order: 3 is STATE_EXPANDED, which is collapsed to
        // STATE_COLLAPSED (4); next, a non-empty selection is cleared; only then does the activity
        // close. With the sheet open and two songs selected, it takes three presses to leave.
        if (this.bottomSheetBehavior.getState() == 3) {
            this.bottomSheetBehavior.setState(4);
        } else if (MusicDialogHelper.selectedMusicList.size() > 0) {
            MusicDialogHelper.selectedMusicList = new ArrayList<>();
            // Rebuilding the list hands the adapter fresh data to draw against the now empty
            // selection; the header and selection bar are then switched by hand rather than
            // through updateSelectionBar.
            refreshMusicList();
            this.headerLayout.setVisibility(0);
            this.selectedListIconLayout.setVisibility(8);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the static activity reference is set first for DeleteMusicTask,
        // every view is bound before updatePlayPauseButtons and updateMiniPlayer touch them, and
        // the adapter exists before refreshMusicList calls setMusicList on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_playlist_folder_list);
        // DeleteMusicTask and the shared helpers reach this screen only through this static field,
        // which always points at the most recently created instance.
        MusicDialogHelper.playlistFolderListActivity = this;
        this.noDataText = (TextView) findViewById(R.id.tv_no_data_found);
        this.songList = (RecyclerView) findViewById(R.id.rv_music_list);
        this.addVideosLayout = (LinearLayout) findViewById(R.id.ll_add_videos);
        this.playlistVideoCountText = (TextView) findViewById(R.id.tv_playlist_video_count);
        this.playlistNameText = (TextView) findViewById(R.id.tv_playlist_name);
        this.playlistIconLayout = (LinearLayout) findViewById(R.id.ll_playlist_icon);
        ImageView sortButton = (ImageView) findViewById(R.id.iv_sort);
        TextView folderCountText = (TextView) findViewById(R.id.tv_video_folder_count);
        LinearLayout folderIconLayout = (LinearLayout) findViewById(R.id.ll_folder_icon);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        this.moreSelectedListButton = (ImageView) findViewById(R.id.iv_more_selected_list);
        this.deleteListButton = (ImageView) findViewById(R.id.iv_delete_list);
        this.selectedCountText = (TextView) findViewById(R.id.tv_video_selected_count);
        this.closeSelectedListButton = (ImageView) findViewById(R.id.iv_close_selected_list);
        this.selectedListIconLayout = (LinearLayout) findViewById(R.id.ll_selected_list_icon);
        this.moreOptionsButton = (ImageView) findViewById(R.id.iv_more_options);
        this.searchButton = (ImageView) findViewById(R.id.iv_search);
        this.headerText = (TextView) findViewById(R.id.tv_header);
        this.folderIcon = (ImageView) findViewById(R.id.iv_icon);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        NativeAdLoader.showNativeAd(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), 1);
        this.headerLayout = (LinearLayout) findViewById(R.id.ll_header);
        this.playlistIconView = (ImageView) findViewById(R.id.iv_playlist_icon);
        this.favDeselectedButton = (ImageView) findViewById(R.id.iv_fav_deselected);
        this.favSelectedButton = (ImageView) findViewById(R.id.iv_fav_selected);
        this.nextButton = (ImageView) findViewById(R.id.iv_next);
        this.playButton = (ImageView) findViewById(R.id.iv_play);
        this.pauseButton = (ImageView) findViewById(R.id.iv_pause);
        this.previousButton = (ImageView) findViewById(R.id.iv_previous);
        this.queueButton = (ImageView) findViewById(R.id.iv_queue);
        this.endTimeText = (TextView) findViewById(R.id.tv_end);
        this.startTimeText = (TextView) findViewById(R.id.tv_start);
        this.seekBar = (SeekBar) findViewById(R.id.sb_music);
        this.sleepTimerButton = (ImageView) findViewById(R.id.iv_sleep_timer);
        this.playlistButton = (ImageView) findViewById(R.id.iv_playlist);
        this.repeatOneButton = (ImageView) findViewById(R.id.iv_repeat_one);
        this.repeatAllButton = (ImageView) findViewById(R.id.iv_repeat_all);
        this.shuffleButton = (ImageView) findViewById(R.id.iv_shuffle);
        this.artistNameText = (TextView) findViewById(R.id.tv_artist_name);
        this.musicNameText = (TextView) findViewById(R.id.tv_music_name);
        this.musicThumbView = (ImageView) findViewById(R.id.iv_music_thumb);
        this.shareButton = (ImageView) findViewById(R.id.iv_share);
        this.equalizerButton = (ImageView) findViewById(R.id.iv_equalizer);
        this.musicPlayerBackButton = (ImageView) findViewById(R.id.iv_music_player_back);
        this.miniNextButton = (ImageView) findViewById(R.id.iv_mini_next);
        this.playMiniButton = (ImageView) findViewById(R.id.iv_play_mini);
        this.pauseMiniButton = (ImageView) findViewById(R.id.iv_pause_mini);
        this.miniDurationText = (TextView) findViewById(R.id.tv_duration_mini);
        this.miniNameText = (TextView) findViewById(R.id.tv_name_mini);
        this.miniVideoThumbView = (ImageView) findViewById(R.id.iv_video_thumb_mini);
        this.miniCloseButton = (ImageView) findViewById(R.id.iv_close_mini);
        this.miniPlayerClickLayout = (LinearLayout) findViewById(R.id.ll_player_mini_click);
        this.bottomSheetLayout = (RelativeLayout) findViewById(R.id.fl_bottom_sheet);
        this.playerViewLayout = (RelativeLayout) findViewById(R.id.rl_player_view);
        this.miniPlayerLayout = (RelativeLayout) findViewById(R.id.rl_mini_player);
        // The player sheet starts gone and collapsed; updateMiniPlayer makes it visible only when
        // a song is loaded.
        this.bottomSheetLayout.setVisibility(8);
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetLayout);
        this.bottomSheetBehavior.setState(4);
        this.miniPlayerLayout.setVisibility(8);
        this.bottomSheetBehavior.addBottomSheetCallback(new FolderSheetCallback(this));
        // A TextView with marquee ellipsizing scrolls only while selected, so this lets a long
        // title move.
        this.musicNameText.setSelected(true);
        this.shareButton.setOnClickListener(new FolderPlayClickListener(this));
        this.shuffleButton.setOnClickListener(new MainClickListener(this, 1));
        this.repeatOneButton.setOnClickListener(new MiscClickListener(this, 0));
        this.repeatAllButton.setOnClickListener(new PlayerActionClickListener(this, 2));
        this.favDeselectedButton.setOnClickListener(new PlayerClickListener3(this, 2));
        this.favSelectedButton.setOnClickListener(new ActionClickListener5(this, 2));
        this.playlistButton.setOnClickListener(new PlaybackClickListener(this, 2));
        this.queueButton.setOnClickListener(new DispatchClickListener(this, 2));
        this.playButton.setOnClickListener(new PlayerClickListener(this, 2));
        this.pauseButton.setOnClickListener(new ActionClickListener4(this, 2));
        this.nextButton.setOnClickListener(new DispatchClickListener2(this, 2));
        this.previousButton.setOnClickListener(new NavigationClickListener2(this, 0));
        this.sleepTimerButton.setOnClickListener(new ToolbarClickListener2(this, 1));
        this.miniNextButton.setOnClickListener(new ActionClickListener6(this, 1));
        this.playMiniButton.setOnClickListener(new ActivityActionClickListener(this, 1));
        this.pauseMiniButton.setOnClickListener(new MiniPlayerClickListener(this, 2));
        this.miniCloseButton.setOnClickListener(new RemoveFromVaultClickListener(this, 1));
        this.miniPlayerClickLayout.setOnClickListener(new ActionClickListener3(this, 1));
        this.playerViewLayout.setOnClickListener(PlaceholderClickListener2.folderInstance);
        this.musicPlayerBackButton.setOnClickListener(new ToolbarClickListener(this, 1));
        MediaPlayer mediaPlayer;
        boolean playing;
        // Playing counts as true only when playbackActive is false, a player exists and it reports
        // isPlaying. The assignment inside the condition runs only after the first test passes, so
        // when playbackActive is true the player is not read and the play buttons are shown.
        if (!PlaybackController.playbackActive && (mediaPlayer = PlaybackController.mediaPlayer) != null && mediaPlayer.isPlaying()) {
            playing = true;
        } else {
            playing = false;
        }
        updatePlayPauseButtons(playing);
        // A view keeps a single click listener, so this replaces the ToolbarClickListener set on
        // the same button above.
        this.musicPlayerBackButton.setOnClickListener(new NavigationClickListener(this, 1));
        this.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
        this.equalizerButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        updateMiniPlayer();
        // Both extras are read after the player setup and before anything that compares type,
        // which each later branch and refreshMusicList depend on.
        this.type = getIntent().getStringExtra("type");
        this.typeName = getIntent().getStringExtra("typeName");
        if (!this.type.equals("playlist")) {
            this.playlistIconLayout.setVisibility(8);
            this.addVideosLayout.setVisibility(8);
            this.headerText.setText(new File(this.typeName).getName());
        } else {
            this.playlistNameText.setText(this.typeName);
            // refreshMusicList overwrites this text a few lines later with the size of the
            // filtered list, which leaves out playlist entries whose song has no path.
            this.playlistVideoCountText.setText(PlaylistManager.countSongsInPlaylist(this.typeName) + " Songs");
            // Only the playlist named "Favourite" gets fixed artwork; other playlists keep the
            // icon from the layout.
            if (this.typeName.equals("Favourite")) {
                com.bumptech.glide.Glide.with(this).load(R.drawable.playlist_favourite).into(this.playlistIconView);
            }
        }
        if (this.type.equals("folder")) {
            this.folderIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_folder));
        } else if (this.type.equals("playlist")) {
            this.folderIcon.setVisibility(8);
        } else if (this.type.equals("albumList")) {
            this.folderIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_album));
        } else if (this.type.equals("artistList")) {
            this.folderIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_artist));
            // Padding is left 0, top and bottom _9sdp, right _7sdp, which only the artist icon
            // receives.
            this.folderIcon.setPadding(0, getResources().getDimensionPixelSize(R.dimen._9sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), getResources().getDimensionPixelSize(R.dimen._9sdp));
        }
        // A span count of 1 makes the grid a single-column list.
        this.layoutManager = new GridLayoutManager(this, 1);
        // The third argument is true only for playlists. The listener ignores the list it receives
        // and reports the shared selection in MusicDialogHelper.selectedMusicList instead.
        this.musicListAdapter = new MusicListAdapter(this, this.musicList, this.type.equals("playlist"), false, new MusicListAdapter.OnListChangedListener() {
            @Override
            public void onListChanged(ArrayList<MusicModel> arrayList) {
                MusicPlaylistFolderListActivity.this.updateSelectionBar(MusicDialogHelper.selectedMusicList);
            }
        });
        this.songList.setLayoutManager(this.layoutManager);
        this.songList.setAdapter(this.musicListAdapter);
        refreshMusicList();
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only after the interstitial step; SearchAdCallback receives this
                // activity to carry on from there.
                InterstitialAdManager.getInstance().showAd(MusicPlaylistFolderListActivity.this, new SearchAdCallback(MusicPlaylistFolderListActivity.this));
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicPlaylistFolderListActivity.this.onBackPressed();
            }
        });
        this.addVideosLayout.setOnClickListener(new PlaylistActivityCallback() {
            @Override
            public void onClick(View view) {
                // Entering the add flow drops any selection first; the chained assignment resets
                // the shared list and passes that same empty list to updateSelectionBar.
                ArrayList<MusicModel> selection = MusicDialogHelper.selectedMusicList = new ArrayList<>();
                MusicPlaylistFolderListActivity.this.updateSelectionBar(selection);
                MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = MusicPlaylistFolderListActivity.this;
                // The current list is handed to the adapter again, so it redraws with the
                // selection just cleared.
                musicPlaylistFolderListActivity.musicListAdapter.setMusicList(musicPlaylistFolderListActivity.musicList);
                InterstitialAdManager.getInstance().showAd(MusicPlaylistFolderListActivity.this, new PlaylistNameCallback(this));
            }
        });
        this.moreOptionsButton.setOnClickListener(new ActionClickListener7(this, 1));
        this.closeSelectedListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same clearing steps as the selection branch of onBackPressed, without
                // looking at the sheet state first.
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                MusicPlaylistFolderListActivity.this.refreshMusicList();
                MusicPlaylistFolderListActivity.this.headerLayout.setVisibility(0);
                MusicPlaylistFolderListActivity.this.selectedListIconLayout.setVisibility(8);
            }
        });
        this.deleteListButton.setOnClickListener(new DialogClickListener(this, 1));
        this.moreSelectedListButton.setOnClickListener(new MusicSelectionMenuListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is built on each tap, so its header count and Select All label
                // reflect the selection at that moment.
                BottomSheetDialog dialog = new BottomSheetDialog(MusicPlaylistFolderListActivity.this, R.style.jems_patityu);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the dialog window.
                DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_more_music_list_options).setLayout(-1, -2);
                dialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View view, int i) {
                        // 4 is STATE_COLLAPSED and 5 is STATE_HIDDEN; dragging the sheet down
                        // dismisses the dialog instead of leaving it collapsed.
                        if (i == 4 || i == 5) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onSlide(View view, float f) {
                    }
                });
                TextView textView = (TextView) dialog.findViewById(R.id.tv_header_more_list_options);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_info);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tv_select_all);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.ll_select_all);
                LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.ll_add_to_playlist);
                LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.ll_share);
                StringBuilder sb = new StringBuilder();
                textView.setText(sb.append(MusicDialogHelper.selectedMusicList.size()).append(" Selected").toString());
                // Only counts are compared, not the songs themselves; when they are equal the
                // label starts as Deselect All, otherwise it keeps the layout's text.
                if (MusicPlaylistFolderListActivity.this.musicList.size() == MusicDialogHelper.selectedMusicList.size()) {
                    textView2.setText("Deselect All");
                }
                dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetDismissClickListener(dialog, 0));
                dialog.findViewById(R.id.rl_dont_close).setOnClickListener(PlaceholderClickListener.FIRST);
                linearLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggle between selecting every song and clearing the selection
                        if (MusicPlaylistFolderListActivity.this.musicList.size() == MusicDialogHelper.selectedMusicList.size()) {
                            MusicDialogHelper.selectedMusicList = new ArrayList<>();
                            textView2.setText("Select All");
                        } else {
                            // A copy of this screen's songs is taken, so the selection stays
                            // independent of later changes to the list.
                            MusicDialogHelper.selectedMusicList = new ArrayList<>(MusicPlaylistFolderListActivity.this.musicList);
                            textView2.setText("Deselect All");
                        }
                        // The list is rebuilt first so the adapter shows the new selection, then
                        // updateSelectionBar shows "N Selected" or brings back the header when the
                        // selection is empty.
                        MusicPlaylistFolderListActivity.this.refreshMusicList();
                        MusicPlaylistFolderListActivity.this.updateSelectionBar(MusicDialogHelper.selectedMusicList);
                        // The sheet closes after one toggle, so its label change is seen only
                        // briefly.
                        dialog.dismiss();
                    }
                });
                linearLayout.setOnClickListener(new BottomSheetActionListener(this, dialog, 0));
                linearLayout3.setOnClickListener(new DialogActionClickListener(this, dialog, 1));
                linearLayout4.setOnClickListener(new BottomSheetClickListener(this, dialog, 1));
                dialog.show();
            }
        });
    }

    /**
     * The selection bar's "more" listener. The sheet's add and share actions (DialogActionClickListener,
     * BottomSheetClickListener) reach this screen through outer.
     */
    public abstract class FolderClickListener implements View.OnClickListener {
        public final MusicPlaylistFolderListActivity outer = MusicPlaylistFolderListActivity.this;
    }

    /**
     * The same listener as seen by the sheet's info action (BottomSheetActionListener), which
     * reaches this screen through activity.
     */
    public abstract class MusicSelectionMenuListener extends FolderClickListener {
        public final MusicPlaylistFolderListActivity activity = MusicPlaylistFolderListActivity.this;
    }

    /**
     * The "add songs" listener; PlaylistNameCallback reaches this screen through activity.
     */
    public abstract class PlaylistActivityCallback implements View.OnClickListener {
        public final MusicPlaylistFolderListActivity activity = MusicPlaylistFolderListActivity.this;
    }

    /**
     * Brings the play/pause buttons in line with the shared player, by the same rule as onCreate.
     */
    public void refreshControls() {
        MediaPlayer mediaPlayer = PlaybackController.mediaPlayer;
        updatePlayPauseButtons(!PlaybackController.playbackActive && mediaPlayer != null && mediaPlayer.isPlaying());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after the superclass call, so the flag changes once the platform pause has run.
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    public void updateMiniPlayer() {
        // Returns early with the sheet hidden when no song is chosen (selectedIndex -1) or there
        // is no player, so every selectedMusic.get below can assume a valid index.
        if (MusicDialogHelper.selectedIndex == -1 || PlaybackController.mediaPlayer == null) {
            this.bottomSheetLayout.setVisibility(8);
            return;
        }
        // The sheet shows only when a last played song is stored, but the texts, artwork and
        // buttons below are filled either way, so they are ready if it appears later.
        if (app.playback.PlaybackController.loadLastPlayedSong(this).length() != 0) {
            this.bottomSheetLayout.setVisibility(0);
        } else {
            this.bottomSheetLayout.setVisibility(8);
        }
        this.miniNameText.setText(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicName());
        this.musicNameText.setText(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicName());
        this.artistNameText.setText(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicArtist());
        // Each image target gets its own center-crop options, one for the full player artwork and
        // one for the mini player thumbnail, both loaded from the same song.
        RequestOptions thumbOptions = new RequestOptions();
        thumbOptions.centerCrop();
        ThumbnailLoader.loadThumbnail(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex), Uri.parse("content://media/external/audio/albumart"), com.bumptech.glide.Glide.with(this), 0.1f).apply(thumbOptions).into(this.musicThumbView);
        RequestOptions miniThumbOptions = new RequestOptions();
        miniThumbOptions.centerCrop();
        ThumbnailLoader.loadThumbnail(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex), Uri.parse("content://media/external/audio/albumart"), com.bumptech.glide.Glide.with(this), 0.1f).apply(miniThumbOptions).into(this.miniVideoThumbView);
        QueueAdapter queueAdapter = this.miniPlayerController;
        if (queueAdapter != null) {
            // The queue is given the whole play queue plus the current song's path.
            queueAdapter.updateQueue(MusicDialogHelper.selectedMusic, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath());
        }
        // Exactly one of the two favourite buttons is visible, chosen by whether the current path
        // is a favourite.
        if (PlaylistManager.isFavourite(this, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath())) {
            this.favDeselectedButton.setVisibility(8);
            this.favSelectedButton.setVisibility(0);
        } else {
            this.favDeselectedButton.setVisibility(0);
            this.favSelectedButton.setVisibility(8);
        }
        // Durations are in milliseconds and are divided by 1000 before formatting, so 215000 ms
        // gives 215 seconds; the elapsed time always starts from 0 here.
        this.miniDurationText.setText(VideoActions.formatDuration(0) + " / " + VideoActions.formatDuration((int) (MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicDuration() / 1000)));
        this.startTimeText.setText(VideoActions.formatDuration(0));
        this.endTimeText.setText(VideoActions.formatDuration((int) (MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicDuration() / 1000)));
    }

    /**
     * True means playing: both the full and mini players then show pause and hide play. Each pair
     * always has exactly one button visible.
     */
    public void updatePlayPauseButtons(boolean z) {
        if (z) {
            this.playButton.setVisibility(8);
            this.pauseButton.setVisibility(0);
            this.playMiniButton.setVisibility(8);
            this.pauseMiniButton.setVisibility(0);
            return;
        }
        this.playButton.setVisibility(0);
        this.pauseButton.setVisibility(8);
        this.playMiniButton.setVisibility(0);
        this.pauseMiniButton.setVisibility(8);
    }

    /**
     * Builds a new list from the source chosen by comparing type against four encoded constants.
     * If none match, the list stays empty and the no-data text appears; the count text and adapter
     * are updated in every case.
     */
    public void refreshMusicList() {
        String str = this.type;
        String str2 = this.typeName;
        MusicPlayerMainActivity musicPlayerMainActivity = MusicDialogHelper.mainActivity;
        ArrayList<MusicModel> arrayList = new ArrayList<>();
        if (str.equals(StringDecryptor.decode(-105419009787746L))) {
            for (int i = 0; i < MusicDialogHelper.musicList.size(); i++) {
                // Keeps a song only when its parent directory equals typeName exactly, so
                // "/sdcard/Music/a.mp3" matches "/sdcard/Music" but "/sdcard/Music/Rock/b.mp3"
                // does not.
                if (new File(MusicDialogHelper.musicList.get(i).getMusicPath()).getParent().equals(str2)) {
                    arrayList.add(MusicDialogHelper.musicList.get(i));
                }
            }
        } else if (str.equals(StringDecryptor.decode(-105534973904738L))) {
            // Playlists are reloaded first, then each entry whose playlist name equals typeName
            // and whose song has a non-null path adds that one song, in the stored order.
            PlaylistManager.loadPlaylists(this);
            for (int i2 = 0; i2 < PlaylistManager.playlists.size(); i2++) {
                if (PlaylistManager.playlists.get(i2).getPlaylistName().equals(str2) && PlaylistManager.playlists.get(i2).getMusicModel().getMusicPath() != null) {
                    arrayList.add(PlaylistManager.playlists.get(i2).getMusicModel());
                }
            }
        } else if (str.equals(StringDecryptor.decode(-105487729264482L))) {
            for (int i3 = 0; i3 < MusicDialogHelper.musicList.size(); i3++) {
                // Album names must match typeName exactly, case included, through String.equals.
                if (MusicDialogHelper.musicList.get(i3).getMusicAlbum().equals(str2)) {
                    arrayList.add(MusicDialogHelper.musicList.get(i3));
                }
            }
        } else if (str.equals(StringDecryptor.decode(-103383195289442L))) {
            for (int i4 = 0; i4 < MusicDialogHelper.musicList.size(); i4++) {
                // Artist names are matched the same exact, case-sensitive way.
                if (MusicDialogHelper.musicList.get(i4).getMusicArtist().equals(str2)) {
                    arrayList.add(MusicDialogHelper.musicList.get(i4));
                }
            }
        }
        // The reference is replaced before setMusicList, so the adapter and the Select All checks
        // read the same new list.
        this.musicList = arrayList;
        this.musicListAdapter.setMusicList(this.musicList);
        TextView textView = this.playlistVideoCountText;
        StringBuilder sb = new StringBuilder();
        textView.setText(sb.append(this.musicList.size()).append(" Songs").toString());
        // An empty result shows the no-data text; any song hides it again.
        if (this.musicList.size() == 0) {
            this.noDataText.setVisibility(0);
        } else {
            this.noDataText.setVisibility(8);
        }
    }

    /**
     * The header and selection bar are never shown together: three selected songs show the bar
     * with "3 Selected", zero brings the header back.
     */
    public void updateSelectionBar(ArrayList<MusicModel> arrayList) {
        if (arrayList.size() > 0) {
            this.headerLayout.setVisibility(8);
            this.selectedListIconLayout.setVisibility(0);
            TextView textView = this.selectedCountText;
            textView.setText(new StringBuilder().append(arrayList.size()).append(" Selected").toString());
            return;
        }
        this.headerLayout.setVisibility(0);
        this.selectedListIconLayout.setVisibility(8);
    }

    /**
     * Collects the paths when constructed, shows the progress bar, asks MediaStore for a delete
     * request in the background, and hides the progress bar when done. The user's answer arrives
     * later in onActivityResult under request code 1234.
     */
    public static class DeleteMusicTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set only by the outer catch; a SendIntentException is caught by the inner catch and does
         * not set it, so that case shows no toast.
         */
        private boolean requestFailed;
        public final ArrayList<String> pathList = new ArrayList<>();

        public DeleteMusicTask(ArrayList<MusicModel> arrayList) {
            // Only paths are kept, so later changes to the selection list do not affect what this
            // task asks to delete.
            for (int i = 0; i < arrayList.size(); i++) {
                this.pathList.add(arrayList.get(i).getMusicPath());
            }
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // The activity is reached through the static field rather than held by the task, so it
            // uses whichever instance registered itself last.
            ContentResolver contentResolver = MusicDialogHelper.playlistFolderListActivity.getContentResolver();
            try {
                // Deletion needs user confirmation through MediaStore on Android 11+
                if (Build.VERSION.SDK_INT >= 30) {
                    // On API 30 and above, MediaStore.createDeleteRequest needs content URIs, so
                    // the paths are turned into them first; the system then asks the user before
                    // anything is removed.
                    PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(contentResolver, MusicDialogHelper.getMediaUris(MusicDialogHelper.playlistFolderListActivity, this.pathList));
                    if (createDeleteRequest != null) {
                        IntentSender intentSender = createDeleteRequest.getIntentSender();
                        try {
                            MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = MusicDialogHelper.playlistFolderListActivity;
                            // The 1234 request code ties this request to the matching branch in
                            // onActivityResult.
                            musicPlaylistFolderListActivity.startIntentSenderForResult(intentSender, 1234, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                requestFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // Runs on the main thread after doInBackground, hiding the progress bar and showing
            // the failure toast only when requestFailed was set.
            MusicDialogHelper.playlistFolderListActivity.progressBar.setVisibility(8);
            if (requestFailed) {
                Toast.makeText(MusicDialogHelper.playlistFolderListActivity, "Could not delete the selected songs", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the background work starts, so the user sees
            // progress while the request is prepared.
            MusicDialogHelper.playlistFolderListActivity.progressBar.setVisibility(0);
        }
    }
}
