/*
 * Runs the video library screen: a two-page pager of videos and folders, a header that turns into
 * a selection bar while videos are selected, and a background-player bar whose queue panel can
 * expand. Shared state lives in static fields of VideoActions (the selection, the loaded videos,
 * the two fragments and this activity itself). The nested tasks and the many listener classes read
 * those fields instead of holding their own references. Startup binds views and listeners, then
 * checks storage access, and the pager setup is posted once both storage permissions are granted.
 * Deletes and vault moves go through system requests whose answers come back in onActivityResult,
 * which rescans or moves files, prunes playlists and history, and reloads the list with
 * LoadVideosTask.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.MainScanListenerB;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.PlaylistAdapter;
import app.adapters.TabPagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.Service.MusicNotificationService;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.FolderListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.VideoListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.media.PlaylistManager;
import app.media.PlaybackController;
import app.media.VideoActions;
import app.media.HistoryManager;

import app.playback.AdManager;
import app.playback.SheetActionListener;
import app.playback.ActionSelectorClickListener;

import app.handlers.ActivityActionHandler;
import app.handlers.MainActionHandler;
import app.handlers.ConfirmDialogClickListener;
import app.handlers.ExitDialogClickListener;
import app.handlers.ClearPlaylistClickListener;
import app.handlers.ConfirmClearPlaylistListener;

import app.listeners.NavigationClickListener;
import app.listeners.ActionClickListener;
import app.listeners.ToolbarClickListener;
import app.listeners.ToolbarClickListener2;
import app.listeners.NavigationClickListener2;
import app.listeners.RemoveFromVaultClickListener;
import app.listeners.ActivityActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener5;
import app.listeners.ActionClickListener6;
import app.listeners.DialogClickListener;
import app.listeners.MainClickListener;
import app.listeners.MiscClickListener;
import app.listeners.PlayerControlClickListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.PlayerClickListener3;
import app.listeners.ShareSelectedClickListener;
import app.listeners.DialogActionClickListener;
import app.media.ViewActionClickListener3;
import app.dialogs.DialogLayoutHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Views and state are public fields because the separate listener and handler classes get this
 * activity in their constructors and work on it from outside.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout bgPlayerClickLayout;
    public LinearLayout bgPlayerLayout;
    public TextView bgDurationText;
    public TextView bgNameText;
    public ImageView bgThumbImage;
    public LinearLayout headerLayout;
    public LinearLayout queueDimLayout;
    public LinearLayout queueLayout;
    /**
     * Set when the user leaves for the app's settings page from the permission dialog; onResume
     * checks it on return to dismiss that dialog and continue setup once access has been granted.
     */
    public boolean returningFromSettings;
    public LinearLayout selectedListLayout;
    public LinearLayout videoSelectedLayout;
    /**
     * Paths sent in the last system delete request. The DeleteVideosTask constructor fills the
     * list, and onActivityResult rescans these paths when request 1234 returns RESULT_OK.
     */
    public ArrayList<String> pendingDeletePaths = new ArrayList<>();
    /**
     * Holds the batch last passed to copyVideosToVault; the VIDEO_VAULT_RESULT branch of
     * onActivityResult either moves these files or hands them to removeFilesFromVault.
     */
    public ArrayList<String> pendingCopyPaths = new ArrayList<>();
    public ImageView closeBgButton;
    public ImageView closeQueueBgButton;
    public ImageView closeSelectedListButton;
    public ImageView deleteListButton;
    public ImageView folderSelectedIcon;
    public RelativeLayout folderLayout;
    public RelativeLayout videoListLayout;
    public LinearLayout folderSelectedLayout;
    public ImageView listButton;

    public ImageView gridButton;
    public ImageView moreOptionsButton;
    public ImageView moreSelectedListButton;
    public ImageView musicPlayerButton;
    public ImageView pauseBgButton;
    public ImageView playBgButton;

    public ImageView queueBgButton;
    public RecyclerView queueRecyclerView;
    public ImageView repeatBgButton;
    public ImageView repeatOneBgButton;
    public ImageView searchButton;
    public ImageView shuffleBgButton;
    public ImageView sortButton;
    public ImageView videoSelectedIcon;
    public ProgressBar progressBar;
    /**
     * Both launchers are registered in field initializers because AndroidX requires
     * registerForActivityResult to run before the activity is started. Results go to
     * MainActionHandler here and to ActivityActionHandler below.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new MainActionHandler(this));
    public String pendingName;
    public PlaylistAdapter queueAdapter;
    public TextView selectedCountText;
    public VideoModel currentVideo;
    public TabLayout tabLayout;
    public TabPagerAdapter tabPagerAdapter;
    public ActivityResultLauncher<IntentSenderRequest> vaultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityActionHandler(this, 0));
    public ViewPager viewPager;
    public String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Holds only the settings-redirect dialog built in onRequestPermissionsResult; onResume
     * dismisses it after a trip to settings.
     */
    public AlertDialog permissionDialog;
    public boolean pendingFlag;
    /** True while the background player bar slides in or out. */
    public boolean isAnimating;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1234) {
            // Result of the system delete request
            if (i2 == -1) {
                // Each deleted path is scanned on its own so the media store can drop its entry,
                // and MainScanListenerB receives each scan's completion.
                Iterator<String> it = this.pendingDeletePaths.iterator();
                while (it.hasNext()) {
                    MediaScannerConnection.scanFile(this, new String[]{new File(it.next()).getAbsolutePath()}, null, new MainScanListenerB(this));
                }
                // Reset only after every scan has been started. When the user declines, this
                // branch is skipped and the paths stay until the next DeleteVideosTask constructor
                // replaces them.
                this.pendingDeletePaths = new ArrayList<>();
                // Playlists and history are pruned of files that no longer exist before the
                // reload, so neither keeps pointing at deleted videos.
                PlaylistManager.removeMissingVideos(this);
                HistoryManager.removeMissingVideos(this);
                // THREAD_POOL_EXECUTOR lets this reload run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else if (i == 500) {
            // A null intent means no folder was picked, and the activity then behaves as if Back
            // had been pressed; an intent without data is ignored.
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // Flag 3 combines the read and write grant flags, so access to the picked tree
                    // is kept across restarts.
                    getContentResolver().takePersistableUriPermission(data, 3);
                    String uri = data.toString();
                    // The tree is saved through setFileTree only when it equals one fixed tree URI
                    // string; any other picked folder is still persisted above but is not saved.
                    if (uri.equals("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FMusicVideoPlayer")) {
                        ConstantsPassword.setFileTree(this, data.toString());
                    }
                }
            } else {
                onBackPressed();
            }
        } else if (i == ConstantsPassword.VIDEO_VAULT_RESULT) {
            // The vault folder is the public Downloads directory with VIDEO_VAULT appended
            // directly as a string, so no separator is inserted here.
            String str3 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ConstantsPassword.VIDEO_VAULT;
            // On RESULT_OK, every pending copy is finished and then forgotten. Otherwise the whole
            // pending list is passed to removeFilesFromVault. Both paths then reload playlists,
            // history and videos.
            if (i2 == -1) {
                for (String next2 : this.pendingCopyPaths) {
                    ConstantsPassword.moveFileToFolder(this, str3, next2);
                }
                this.pendingCopyPaths.clear();
            } else {
                ConstantsPassword.removeFilesFromVault(this, str3, this.pendingCopyPaths);
            }
            PlaylistManager.removeMissingVideos(this);
            HistoryManager.removeMissingVideos(this);
            new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.queueLayout.getVisibility() == 0) {
            setQueueVisible(false);
        } else if (this.viewPager.getCurrentItem() == 0) {
            // A non-empty selectedVideos means selection mode is active.
            if (VideoActions.selectedVideos.size() > 0) {
                // A fresh empty list ends selection mode; the fragment then reloads and the normal
                // header replaces the selection bar.
                VideoActions.selectedVideos = new ArrayList<>();
                VideoActions.videoListFragment.loadVideos();
                this.headerLayout.setVisibility(0);
                this.selectedListLayout.setVisibility(8);
                return;
            }
            finishAffinity();
        } else {
            this.folderSelectedLayout.setVisibility(8);
            this.videoSelectedLayout.setVisibility(0);
            this.videoSelectedIcon.setColorFilter(getResources().getColor(R.color.white));
            this.folderSelectedIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
            // Moving to page 0 also fires onPageSelected, which applies the page-0 toolbar state
            // (search, sort and the grid/list toggle).
            this.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // With the startPlayerScreen extra, a player screen opens one second later. The video
        // player opens if playback is active, otherwise the music player, and nothing opens if no
        // MediaPlayer exists by then.
        if (getIntent().getBooleanExtra("startPlayerScreen", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = null;
                    if (PlaybackController.playbackActive) {
                        intent = new Intent(MainActivity.this, VideoPlayerActivity.class);
                    } else {
                        intent = new Intent(MainActivity.this, MusicPlayerActivity.class);
                    }
                    if (PlaybackController.mediaPlayer != null) {
                        MainActivity.this.startActivity(intent);
                    }
                }
            }, 1000);
        }
        // Set before any task can run, because DeleteVideosTask and LoadVideosTask reach the
        // screen only through this static reference and use progressBar, which is bound just
        // below.
        VideoActions.mainActivity = this;
        this.moreOptionsButton = (ImageView) findViewById(R.id.iv_more_options);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        this.folderLayout = (RelativeLayout) findViewById(R.id.ll_folder);
        this.videoListLayout = (RelativeLayout) findViewById(R.id.ll_video_list);
        this.folderSelectedLayout = (LinearLayout) findViewById(R.id.ll_folder_selected);
        this.videoSelectedLayout = (LinearLayout) findViewById(R.id.ll_video_selected);
        this.videoSelectedIcon = (ImageView) findViewById(R.id.iv_video_selected);
        this.folderSelectedIcon = (ImageView) findViewById(R.id.iv_folder_selected);
        this.sortButton = (ImageView) findViewById(R.id.iv_sort);
        this.gridButton = (ImageView) findViewById(R.id.iv_grid);
        this.listButton = (ImageView) findViewById(R.id.iv_list);
        this.musicPlayerButton = (ImageView) findViewById(R.id.iv_music_player);
        this.searchButton = (ImageView) findViewById(R.id.iv_search);
        this.headerLayout = (LinearLayout) findViewById(R.id.ll_header);
        this.selectedListLayout = (LinearLayout) findViewById(R.id.ll_selected_list_icon);
        this.selectedCountText = (TextView) findViewById(R.id.tv_video_selected_count);
        this.closeSelectedListButton = (ImageView) findViewById(R.id.iv_close_selected_list);
        this.deleteListButton = (ImageView) findViewById(R.id.iv_delete_list);
        this.moreSelectedListButton = (ImageView) findViewById(R.id.iv_more_selected_list);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tab strip stays hidden. The selected-page look comes instead from the folder and
        // video layouts and icons that onPageSelected and onBackPressed recolour.
        this.tabLayout.setVisibility(8);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.queueDimLayout = (LinearLayout) findViewById(R.id.ll_queue_dull_bg);
        this.queueLayout = (LinearLayout) findViewById(R.id.ll_video_queue_bg);
        this.bgPlayerLayout = (LinearLayout) findViewById(R.id.ll_bg_player);
        this.bgPlayerClickLayout = (LinearLayout) findViewById(R.id.ll_player_bg_click);
        this.closeBgButton = (ImageView) findViewById(R.id.iv_close_bg);
        this.bgThumbImage = (ImageView) findViewById(R.id.iv_video_thumb_bg);
        this.bgNameText = (TextView) findViewById(R.id.tv_bg_name);
        this.bgDurationText = (TextView) findViewById(R.id.tv_bg_duration);
        this.pauseBgButton = (ImageView) findViewById(R.id.iv_pause_bg);
        this.playBgButton = (ImageView) findViewById(R.id.iv_play_bg);
        this.queueBgButton = (ImageView) findViewById(R.id.iv_queue_bg);
        this.repeatBgButton = (ImageView) findViewById(R.id.iv_repeat_bg);
        this.repeatOneBgButton = (ImageView) findViewById(R.id.iv_repeat_one_bg);
        this.shuffleBgButton = (ImageView) findViewById(R.id.iv_shuffle_bg);
        this.closeQueueBgButton = (ImageView) findViewById(R.id.iv_close_queue_bg);
        this.queueRecyclerView = (RecyclerView) findViewById(R.id.rv_queue_bg);
        this.sortButton.setOnClickListener(new DialogClickListener(this, 2));
        this.searchButton.setOnClickListener(new ActionClickListener3(this, 2));
        this.musicPlayerButton.setOnClickListener(new ActionClickListener(this, 1));
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.cardBAnner);
        AdManager.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.admobBanner), relativeLayout);
        this.moreOptionsButton.setOnClickListener(new ToolbarClickListener(this, 2));
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows search, sort and one of grid/list, chosen by the grid flag gridViewEnabled. Page 1
                // hides all of them. The same rule is applied at startup below.
                if (position == 0) {
                    MainActivity.this.folderSelectedLayout.setVisibility(8);
                    MainActivity.this.videoSelectedLayout.setVisibility(0);
                    MainActivity.this.searchButton.setVisibility(0);
                    MainActivity.this.videoSelectedIcon.setColorFilter(MainActivity.this.getResources().getColor(R.color.whiteDontChange));
                    MainActivity.this.folderSelectedIcon.setColorFilter(MainActivity.this.getResources().getColor(R.color.app_theme_color));
                    if (VideoActions.gridViewEnabled) {
                        MainActivity.this.gridButton.setVisibility(8);
                        MainActivity.this.listButton.setVisibility(0);
                    } else {
                        MainActivity.this.gridButton.setVisibility(0);
                        MainActivity.this.listButton.setVisibility(8);
                    }
                    MainActivity.this.sortButton.setVisibility(0);
                } else {
                    MainActivity.this.folderSelectedLayout.setVisibility(0);
                    MainActivity.this.videoSelectedLayout.setVisibility(8);
                    MainActivity.this.videoSelectedIcon.setColorFilter(MainActivity.this.getResources().getColor(R.color.app_theme_color));
                    MainActivity.this.folderSelectedIcon.setColorFilter(MainActivity.this.getResources().getColor(R.color.whiteDontChange));
                    MainActivity.this.searchButton.setVisibility(8);
                    MainActivity.this.gridButton.setVisibility(8);
                    MainActivity.this.listButton.setVisibility(8);
                    MainActivity.this.sortButton.setVisibility(8);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Initial toggle state for page 0. Only the grid case (gridViewEnabled) is set; otherwise the
        // layout's own visibility is kept.
        if (VideoActions.gridViewEnabled) {
            this.gridButton.setVisibility(8);
            this.listButton.setVisibility(0);
        }
        // Brings back the foreground notification when music is already playing. Any exception
        // here, including a NullPointerException from a service instance that does not exist yet,
        // is printed and does not stop startup.
        try {
            MediaPlayer player = PlaybackController.mediaPlayer;
            if (player != null && player.isPlaying()) {
                MusicNotificationService.instance.showForegroundNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.folderLayout.setOnClickListener(new NavigationClickListener(this, 2));
        this.videoListLayout.setOnClickListener(new MiscClickListener(this, 1));
        this.gridButton.setOnClickListener(new PlayerControlClickListener(this, 3));
        this.listButton.setOnClickListener(new PlayerActionClickListener(this, 3));
        this.queueDimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.setQueueVisible(false);
            }
        });
        this.closeSelectedListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit from selection mode as Back on the videos page: empty selection,
                // fragment reload, normal header shown again.
                VideoActions.selectedVideos = new ArrayList<>();
                VideoActions.videoListFragment.loadVideos();
                MainActivity.this.headerLayout.setVisibility(0);
                MainActivity.this.selectedListLayout.setVisibility(8);
            }
        });
        this.deleteListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 30 and later, deletion goes through the system delete request built in
                // DeleteVideosTask, whose onPostExecute clears the selection. Older versions show
                // the app's own delete dialog and then clear the selection here, straight after
                // showing it.
                if (Build.VERSION.SDK_INT >= 30) {
                    new DeleteVideosTask(VideoActions.selectedVideos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                VideoActions.showDeleteDialog(VideoActions.mainActivity, VideoActions.selectedVideos);
                if (MainActivity.this.selectedListLayout.getVisibility() == 0) {
                    VideoActions.selectedVideos = new ArrayList<>();
                    VideoActions.videoListFragment.loadVideos();
                    MainActivity.this.headerLayout.setVisibility(0);
                    MainActivity.this.selectedListLayout.setVisibility(8);
                }
            }
        });
        this.moreSelectedListButton.setOnClickListener(new VideoSelectionMenuListener());
        this.closeBgButton.setOnClickListener(new PlayerClickListener3(this, 3));
        this.pauseBgButton.setOnClickListener(new ActionClickListener5(this, 4));
        this.playBgButton.setOnClickListener(new MainClickListener(this, 2));
        this.queueBgButton.setOnClickListener(new NavigationClickListener2(this, 1));
        this.closeQueueBgButton.setOnClickListener(new ToolbarClickListener2(this, 2));
        this.shuffleBgButton.setOnClickListener(new ActionClickListener6(this, 2));
        this.repeatOneBgButton.setOnClickListener(new ActivityActionClickListener(this, 2));
        this.repeatBgButton.setOnClickListener(new ViewActionClickListener3(this, 3));
        this.bgPlayerClickLayout.setOnClickListener(new RemoveFromVaultClickListener(this, 2));
        // Runs last so that the pager setup, posted from here when access is already granted,
        // starts after every view and listener has been bound.
        checkStoragePermissions();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 23 is handled. A grant result of 0 is PERMISSION_GRANTED, and both
        // entries must be granted for the first branch.
        if (i == 23) {
            if (iArr.length > 0 && iArr[0] == 0 && iArr[1] == 0) {
                // With both granted, checkStoragePermissions now takes its granted path and posts
                // the pager setup.
                checkStoragePermissions();
            } else if (Build.VERSION.SDK_INT >= 23) {
                // If Android would still show a rationale for both permissions, the user denied
                // without blocking further prompts, so the in-app permission dialog is offered
                // again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    checkStoragePermissions();
                } else {
                    // Permission permanently denied: send the user to the app settings
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null, false);
                    builder.setView(view);
                    builder.setCancelable(false);
                    TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView allowText = (TextView) view.findViewById(R.id.tv_allow);
                    ((TextView) view.findViewById(R.id.tv_sub_text)).setText("Go To Settings > Permissions > Storage > Enable");
                    cancelText.setText("Exit");
                    allowText.setText("Setting");
                    allowText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the trip so that onResume can, on return, dismiss this dialog
                            // and post the pager setup if access was granted meanwhile.
                            MainActivity.this.returningFromSettings = true;
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                            MainActivity.this.startActivity(intent);
                        }
                    });
                    cancelText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Exit dismisses the dialog and then finishes this activity and those
                            // below it in the task.
                            MainActivity.this.permissionDialog.dismiss();
                            MainActivity.this.finishAffinity();
                            MainActivity.this.finish();
                        }
                    });
                    this.permissionDialog = builder.create();
                    // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                    // background shows.
                    this.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    this.permissionDialog.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a trip to settings that did not grant access, nothing happens and the flag stays
        // set, so the next resume checks again.
        if (this.returningFromSettings && hasStoragePermissions()) {
            // returningFromSettings is set by a button of permissionDialog, which is why that
            // dialog is the one dismissed here.
            if (this.permissionDialog.isShowing()) {
                this.permissionDialog.dismiss();
            }
            new Handler().postDelayed(new SetupPagerRunnable(this), 100);
            this.returningFromSettings = false;
        }
    }

    /**
     * Keeps the list object itself as pendingCopyPaths so the vault result can finish or undo this
     * batch, then starts CopyVideo with the vault folder as its one argument. An empty list still
     * replaces pendingCopyPaths but starts no copy.
     */
    public void copyVideosToVault(ArrayList<String> arrayList) {
        this.pendingCopyPaths = arrayList;
        String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ConstantsPassword.VIDEO_VAULT;
        if (arrayList.size() > 0) {
            new ConstantsPassword.CopyVideo(this, arrayList).execute(str);
        }
    }

    /**
     * Opens the sheet of actions on the selected videos (iv_more_selected_list). Its row listeners
     * get this opener and reach the screen through activity (also named outer).
     */
    public class VideoSelectionMenuListener implements View.OnClickListener {
        public final MainActivity activity = MainActivity.this;
        public final MainActivity outer = MainActivity.this;

        @Override
        public void onClick(View view) {
            final BottomSheetDialog sheetDialog = new BottomSheetDialog(MainActivity.this, R.style.jems_patityu);
            DialogLayoutHelper.prepareWindow(sheetDialog, 3, 1, R.layout.dialog_more_list_options).setLayout(-1, -2);
            sheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Collapsed or hidden closes the sheet
                    if (newState == 4 || newState == 5) {
                        sheetDialog.dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
            sheetDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetActionListener(sheetDialog, 2));
            sheetDialog.findViewById(R.id.rl_dont_close).setOnClickListener(ActionSelectorClickListener.noOp);
            TextView headerText = (TextView) sheetDialog.findViewById(R.id.tv_header_more_list_options);
            LinearLayout infoLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_info);
            final TextView selectAllText = (TextView) sheetDialog.findViewById(R.id.tv_select_all);
            LinearLayout selectAllLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_select_all);
            LinearLayout addToPlaylistLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_add_to_playlist);
            LinearLayout shareLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_share);
            LinearLayout lockFileLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_lock_file);
            StringBuilder builder = new StringBuilder();
            // The header shows the count, e.g. "3 Selected" for three chosen videos.
            builder.append(VideoActions.selectedVideos.size()).append(" Selected");
            headerText.setText(builder.toString());
            // Equal sizes are taken to mean every video is selected; with 12 loaded and 12
            // selected, the row opens as Deselect All.
            if (VideoActions.currentVideos.size() == VideoActions.selectedVideos.size()) {
                selectAllText.setText("Deselect All");
            }
            selectAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle by count: with 12 of 12 selected the selection becomes empty, and
                    // with 5 of 12 it becomes a new copy of all 12. Because it is a copy, later
                    // edits to the selection leave currentVideos unchanged.
                    if (VideoActions.currentVideos.size() == VideoActions.selectedVideos.size()) {
                        VideoActions.selectedVideos = new ArrayList<>();
                        selectAllText.setText("Select All");
                    } else {
                        VideoActions.selectedVideos = new ArrayList<>(VideoActions.currentVideos);
                        selectAllText.setText("Deselect All");
                    }
                    // The fragment reloads first and then receives the new selection list, and the
                    // sheet closes after either choice.
                    VideoActions.videoListFragment.loadVideos();
                    VideoActions.videoListFragment.setSelectedVideos(VideoActions.selectedVideos);
                    sheetDialog.dismiss();
                }
            });
            // The remaining rows each get this opener and the sheet in their listener's
            // constructor.
            infoLayout.setOnClickListener(new ClearPlaylistClickListener(this, sheetDialog));
            addToPlaylistLayout.setOnClickListener(new ConfirmClearPlaylistListener(this, sheetDialog));
            shareLayout.setOnClickListener(new ShareSelectedClickListener(this, sheetDialog, 1));
            lockFileLayout.setOnClickListener(new DialogActionClickListener(this, sheetDialog, 2));
            sheetDialog.show();
        }
    }

    /**
     * Both READ and WRITE external storage must be granted (0 is PERMISSION_GRANTED); if either is
     * missing, this reports no access.
     */
    public final boolean hasStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds a system delete request for the given videos off the main thread and launches it with
     * request code 1234. The user's answer arrives later in onActivityResult. All screen access
     * goes through VideoActions.mainActivity.
     */
    public static class DeleteVideosTask extends AsyncTask<Void, Void, Void> {
        private boolean requestFailed;
        public DeleteVideosTask(ArrayList<VideoModel> arrayList) {
            // The constructor runs on the caller's thread and replaces pendingDeletePaths with
            // each video's path in list order; onActivityResult later rescans exactly these paths.
            VideoActions.mainActivity.pendingDeletePaths = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                VideoActions.mainActivity.pendingDeletePaths.add(arrayList.get(i).getVideoPath());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VideoActions.mainActivity.progressBar.setVisibility(0);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            ContentResolver contentResolver = VideoActions.mainActivity.getContentResolver();
            try {
                // Below API 30, doInBackground does nothing, so onPostExecute only refreshes the
                // lists and leaves selection mode.
                if (Build.VERSION.SDK_INT >= 30) {
                    MainActivity activity = VideoActions.mainActivity;
                    // toMediaUris turns the stored paths into media-store URIs, the kind
                    // createDeleteRequest takes for the files shown in its confirmation dialog.
                    PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(contentResolver, VideoActions.toMediaUris(activity, activity.pendingDeletePaths));
                    if (createDeleteRequest != null) {
                        IntentSender intentSender = createDeleteRequest.getIntentSender();
                        try {
                            // Launching returns at once, so the task moves on to onPostExecute
                            // while the confirmation dialog is still open.
                            VideoActions.mainActivity.startIntentSenderForResult(intentSender, 1234, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            // A send failure is only printed and does not set requestFailed; that
                            // flag covers exceptions thrown while building the request.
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
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This runs right after the request is launched, so the lists reload and the selection
            // clears before the user answers; on confirmation, onActivityResult reloads again.
            VideoActions.mainActivity.progressBar.setVisibility(8);
            if (requestFailed) {
                Toast.makeText(VideoActions.mainActivity, "Could not delete the selected videos", Toast.LENGTH_SHORT).show();
            }
            VideoListFragment videoListFragment = VideoActions.videoListFragment;
            // Each fragment is null-checked because either may not have been created yet.
            if (videoListFragment != null) {
                videoListFragment.loadVideos();
            }
            FolderListFragment folderListFragment = VideoActions.folderListFragment;
            if (folderListFragment != null) {
                folderListFragment.loadFolders();
            }
            // Selection mode is left only when its bar is showing; the fragment reload above has
            // already run either way.
            if (VideoActions.mainActivity.selectedListLayout.getVisibility() == 0) {
                VideoActions.selectedVideos = new ArrayList<>();
                VideoActions.mainActivity.headerLayout.setVisibility(0);
                VideoActions.mainActivity.selectedListLayout.setVisibility(8);
            }
        }
    }

    /**
     * Reloads the video list on a worker thread, then refreshes whichever of the two fragments
     * exist; videosLoading marks the span in between.
     */
    public static class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // videosLoading stays true while loading is in progress and is reset in onPostExecute.
            VideoActions.videosLoading = true;
            VideoActions.mainActivity.progressBar.setVisibility(0);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // The list is assigned on the worker thread, and the fragments are told to reload only
            // in onPostExecute, back on the main thread.
            VideoActions.currentVideos = VideoActions.loadVideos(VideoActions.mainActivity);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            VideoActions.videosLoading = false;
            VideoActions.mainActivity.progressBar.setVisibility(8);
            VideoListFragment videoListFragment = VideoActions.videoListFragment;
            if (videoListFragment != null) {
                videoListFragment.loadVideos();
            }
            FolderListFragment folderListFragment = VideoActions.folderListFragment;
            if (folderListFragment != null) {
                folderListFragment.loadFolders();
            }
        }
    }

    /**
     * true opens the queue panel and grows the player bar, and false does the reverse. Two
     * animations run together: the queue slides with slide_up or slide_down, and a 500 ms
     * ValueAnimator changes the bar's height frame by frame.
     */
    public final void setQueueVisible(final boolean z) {
        ValueAnimator valueAnimator;
        // Both layers are made visible before animating so that the closing slide_down can be seen
        // as well.
        this.queueLayout.setVisibility(View.VISIBLE);
        this.queueDimLayout.setVisibility(View.VISIBLE);
        Animation slide = AnimationUtils.loadAnimation(this, z ? R.anim.slide_up : R.anim.slide_down);
        if (z) {
            // Opening grows the bar from its current measured height by _230sdp; a bar measured at
            // 100 px, with _230sdp resolving to 460 px, animates up to 560 px.
            valueAnimator = ValueAnimator.ofInt(this.bgPlayerLayout.getMeasuredHeight(), this.bgPlayerLayout.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen._230sdp));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    ViewGroup.LayoutParams layoutParams = MainActivity.this.bgPlayerLayout.getLayoutParams();
                    // Each frame writes the animated value into the layout params, and
                    // setLayoutParams requests a new layout so the height change shows.
                    layoutParams.height = intValue;
                    MainActivity.this.bgPlayerLayout.setLayoutParams(layoutParams);
                }
            });
        } else {
            // Closing shrinks to the fixed _65sdp height rather than the height before opening, so
            // the two match only when the bar started at that size.
            valueAnimator = ValueAnimator.ofInt(this.bgPlayerLayout.getMeasuredHeight(), getResources().getDimensionPixelSize(R.dimen._65sdp));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    ViewGroup.LayoutParams layoutParams = MainActivity.this.bgPlayerLayout.getLayoutParams();
                    layoutParams.height = intValue;
                    MainActivity.this.bgPlayerLayout.setLayoutParams(layoutParams);
                }
            });
        }
        // The slide is attached to queueLayout rather than started directly, and the view runs it
        // as it draws, alongside the value animator started below.
        this.queueLayout.setAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                MainActivity.this.queueLayout.setVisibility(View.VISIBLE);
                MainActivity.this.queueDimLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (z) {
                    MainActivity.this.queueLayout.setVisibility(View.VISIBLE);
                    MainActivity.this.queueDimLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // When closing, the layers are hidden only after the slide ends, so they stay on
                // screen while sliding away.
                MainActivity.this.queueLayout.setVisibility(View.GONE);
                MainActivity.this.queueDimLayout.setVisibility(View.GONE);
            }
        });
        valueAnimator.setDuration(500L);
        valueAnimator.start();
    }

    /**
     * With access, the pager setup is posted 100 ms later. Without it, a dialog that Back and
     * outside taps cannot dismiss offers allow and Exit, handled by ConfirmDialogClickListener and
     * ExitDialogClickListener. This dialog is kept only in a local variable, unlike
     * permissionDialog.
     */
    public final void checkStoragePermissions() {
        if (hasStoragePermissions()) {
            new Handler().postDelayed(new SetupPagerRunnable(this), 100);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
            TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
            TextView allowText = (TextView) view.findViewById(R.id.tv_allow);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            cancelText.setText("Exit");
            allowText.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
            cancelText.setOnClickListener(new ExitDialogClickListener(this, dialog));
            dialog.show();
        }
    }
}
