package app.media;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import app.ads.InterstitialAdManager;
import app.dialogs.DialogLayoutHelper;
import app.handlers.HideAnimationListener;
import app.handlers.MainAnimationListener;
import app.handlers.MenuAnimationListener;
import app.handlers.ShowAnimationListener;
import app.listeners.MiscClickListener;
import app.listeners.PlaceholderClickListener;
import app.listeners.PlaceholderClickListener2;
import app.listeners.SheetDismissClickListener;
import app.listeners.ThumbnailLoader;
import app.playback.ActionSelectorClickListener;
import app.playback.MusicDialogHelper;
import app.playback.PlayerClickListener;
import app.musicmenu.NoOpClickListener;
import app.playback.SheetActionListener;
import app.playback.SheetPlaylistPickListener;
import app.playback.SheetRefreshListener;
import app.playback.SwitchDismissClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.AddToPlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StartActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.FolderListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.VideoListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.HistoryModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Process-wide state shared by the player screens. A static screen reference may point at a
 * destroyed screen, so every use here checks for null and isDestroyed() first.
 */
public class VideoActions {
    public static MainActivity mainActivity;
    public static VideoPlayerActivity videoPlayerActivity;
    public static AddToPlaylistActivity addToPlaylistActivity;
    public static PlaylistFolderListActivity playlistFolderListActivity;
    public static VideoListFragment videoListFragment;
    public static FolderListFragment folderListFragment;
    public static PlaylistActivity playlistActivity;
    public static CastingActivity castingActivity;
    public static FloatingService floatingService;
    public static VideoCutterPreviewActivity videoCutterPreviewActivity;
    public static VideoCutterActivity videoCutterActivity;
    public static VideoToMp3Activity videoToMp3Activity;
    public static SearchActivity searchActivity;
    public static StreamVideoPlayerActivity streamVideoPlayerActivity;
    public static StartActivity startActivity;

    public static AudioManager audioManager;

    public static boolean shuffleEnabled = false;
    public static boolean gridViewEnabled = false;
    public static boolean volumeMuted = false;

    public static int volumeLevel = 0;
    public static int maxVolumeLevel = 0;

    public static boolean screenLocked = false;
    public static String defaultDownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + File.separator + "VideoPlayer";

    public static String lastVideoHeight;
    public static String lastVideoWidth;

    /**
     * Holds one of "Name", "Size", "Date" or "Duration", matched exactly by sortVideos and
     * showSortDialog.
     */
    public static String sortKey = "Name";
    public static String playMode = "none";
    public static boolean sortAscending = true;

    /**
     * A–B repeat state: when hasSeekPoint is set, the progress loop jumps back to seekPosition
     * once player time passes seekLimit, both in milliseconds.
     */
    public static boolean hasSeekPoint = false;
    public static long seekPosition = 0;
    public static long seekLimit = 0;

    /**
     * sleepTimerMillis is the full duration chosen, not the time left.
     */
    public static boolean sleepTimerActive = false;
    public static long sleepTimerMillis = 0;

    public static MediaPlayer.ScaleType scaleType = MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;

    public static ArrayList<VideoModel> selectedVideos = new ArrayList<>();
    public static ArrayList<VideoModel> currentVideos = new ArrayList<>();

    /**
     * playIndex must index into playQueue while playback is active, because the progress loop
     * calls playQueue.get(playIndex) without a bounds check in several places.
     */
    public static ArrayList<VideoModel> playQueue = new ArrayList<>();
    public static int playIndex = 0;
    public static boolean videosLoading = true;

    /**
     * Cleared when a share starts, and set again by debounceShare one second after the last share
     * attempt.
     */
    public static boolean shareEnabled = true;

    public static Handler progressHandler;
    public static Runnable progressRunnable;

    /**
     * Sorts the given list in place and returns the same instance. The recognised keys are "Name",
     * "Size", "Date" and "Duration". Any other key leaves the order unchanged, though descending
     * still reverses it.
     */
    public static ArrayList<VideoModel> sortVideos(ArrayList<VideoModel> videoList) {
        if (sortKey.equals("Name")) {

            Collections.sort(videoList, new Comparator<VideoModel>() {
                public int compare(VideoModel video1, VideoModel video2) {
                    // Only the file name is compared, ignoring case. Equal names in different
                    // folders tie and keep their relative order, since Collections.sort is stable.
                    String fileName1 = new File(video1.getVideoPath()).getName();
                    String fileName2 = new File(video2.getVideoPath()).getName();

                    return fileName1.compareToIgnoreCase(fileName2);
                }
            });

        } else if (sortKey.equals("Size")) {

            Collections.sort(videoList, new Comparator<VideoModel>() {
                public int compare(VideoModel video1, VideoModel video2) {

                    // Size and date are read from disk on every comparison. A missing file reports
                    // 0 for both and sorts first in ascending order.
                    long video1Size = new File(video1.getVideoPath()).length();
                    long video2Size = new File(video2.getVideoPath()).length();

                    return Long.compare(video1Size, video2Size);
                }
            });

        } else if (sortKey.equals("Date")) {

            Collections.sort(videoList, new Comparator<VideoModel>() {
                public int compare(VideoModel video1, VideoModel video2) {

                    long video1Date = new File(video1.getVideoPath()).lastModified();
                    long video2Date = new File(video2.getVideoPath()).lastModified();

                    return Long.compare(video1Date, video2Date);
                }
            });

        } else if (sortKey.equals("Duration")) {

            Collections.sort(videoList, new Comparator<VideoModel>() {
                public int compare(VideoModel video1, VideoModel video2) {

                    long duration1 = video1.getVideoDuration();
                    long duration2 = video2.getVideoDuration();

                    return Long.compare(duration1, duration2);
                }
            });

        }

        // Descending is a reversal of the ascending result, so tied entries also come out
        // reversed.
        if (!sortAscending) {
            Collections.reverse(videoList);
        }
        return videoList;
    }

    public static void showSortDialog(Activity activity, String screenKey) {

        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(modalBottomSheet, 3, 1, R.layout.dialog_sort).setLayout(MATCH_PARENT, WRAP_CONTENT);

        // Collapsed counts as closed: dragging the sheet down to its peek height dismisses it
        // instead of leaving it half-shown.
        modalBottomSheet.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    modalBottomSheet.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        modalBottomSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetDismissClickListener(modalBottomSheet, 2));
        modalBottomSheet.findViewById(R.id.rl_dont_close).setOnClickListener(PlaceholderClickListener.FOURTH);

        RadioButton rb_name = (RadioButton) modalBottomSheet.findViewById(R.id.rb_name);
        RadioButton rb_date = (RadioButton) modalBottomSheet.findViewById(R.id.rb_date);
        RadioButton rb_size = (RadioButton) modalBottomSheet.findViewById(R.id.rb_size);
        RadioButton rb_duration = (RadioButton) modalBottomSheet.findViewById(R.id.rb_duration);

        RadioButton rb_ascending = (RadioButton) modalBottomSheet.findViewById(R.id.rb_ascending);
        RadioButton rb_descending = (RadioButton) modalBottomSheet.findViewById(R.id.rv_descending);

        if (sortKey.equals("Name")) {
            rb_name.setChecked(true);
            rb_date.setChecked(false);
            rb_size.setChecked(false);
            rb_duration.setChecked(false);
        } else if (sortKey.equals("Date")) {
            rb_name.setChecked(false);
            rb_date.setChecked(true);
            rb_size.setChecked(false);
            rb_duration.setChecked(false);
        } else if (sortKey.equals("Size")) {
            rb_name.setChecked(false);
            rb_date.setChecked(false);
            rb_size.setChecked(true);
            rb_duration.setChecked(false);
        } else if (sortKey.equals("Duration")) {
            rb_name.setChecked(false);
            rb_date.setChecked(false);
            rb_size.setChecked(false);
            rb_duration.setChecked(true);
        }

        if (sortAscending) {
            rb_descending.setChecked(false);
            rb_ascending.setChecked(true);
        } else {
            rb_descending.setChecked(true);
            rb_ascending.setChecked(false);
        }

        rb_name.setOnClickListener(new SortByNameClickListener(rb_name, rb_date, rb_size, rb_duration, activity, screenKey));
        rb_date.setOnClickListener(new SortByDateClickListener(rb_name, rb_date, rb_size, rb_duration, activity, screenKey));
        rb_size.setOnClickListener(new SortBySizeClickListener(rb_name, rb_date, rb_size, rb_duration, activity, screenKey));
        rb_duration.setOnClickListener(new DurationSortClickListener(rb_name, rb_date, rb_size, rb_duration, activity, screenKey));

        rb_ascending.setOnClickListener(new DescendingOrderClickListener(rb_descending, rb_ascending, activity, screenKey));
        rb_descending.setOnClickListener(new AscendingOrderClickListener(rb_descending, rb_ascending, activity, screenKey));

        // Exceptions from show() are swallowed, so if the activity can no longer host a window the
        // sheet simply does not appear.
        try {
            modalBottomSheet.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Every entry whose path equals the old path is replaced with a fresh VideoModel for newFile,
     * across the current list, search results, playlists and history. Size is read from newFile,
     * so it is 0 if the file is not there. Duration and resolution carry over from the old entry.
     * Call this after the file has been renamed.
     */
    public static void updateRenamedVideo(Context context, VideoModel video, File newFile) {
        for (int i = 0; i < currentVideos.size(); i++) {
            if (currentVideos.get(i).getVideoPath().equals(video.getVideoPath())) {
                VideoModel renamed = new VideoModel();
                renamed.setVideoPath(newFile.getAbsolutePath());
                renamed.setVideoName(newFile.getName());
                renamed.setVideoSize(newFile.length());
                renamed.setVideoDuration(video.getVideoDuration());
                renamed.setResolution(video.getResolution());
                currentVideos.set(i, renamed);
            }
        }

        if (mainActivity != null && !mainActivity.isDestroyed()) {
            if (videoListFragment != null) {
                videoListFragment.loadVideos();
            }
            if (folderListFragment != null) {
                folderListFragment.loadFolders();
            }
        }

        if (searchActivity != null && !searchActivity.isDestroyed()) {
            SearchActivity searchRef = searchActivity;
            for (int i = 0; i < searchRef.videos.size(); i++) {
                if (video.getVideoPath().equals(searchRef.videos.get(i).getVideoPath())) {
                    VideoModel renamed = new VideoModel();
                    renamed.setVideoPath(newFile.getAbsolutePath());
                    renamed.setVideoName(newFile.getName());
                    // Search entries keep their own duration and resolution rather than those of
                    // the passed video.
                    renamed.setVideoDuration(searchRef.videos.get(i).getVideoDuration());
                    renamed.setVideoSize(newFile.length());
                    renamed.setResolution(searchRef.videos.get(i).getResolution());
                    searchRef.videos.set(i, renamed);
                }
            }
            searchRef.adapter.updateVideos(new ArrayList<>(searchRef.videos));
        }

        // Edits go to the freshly loaded list and are saved straight after, so the rename
        // persists.
        PlaylistManager.loadPlaylists(context);
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            if (PlaylistManager.playlists.get(i).getVideoModel().getVideoPath() != null
                    && PlaylistManager.playlists.get(i).getVideoModel().getVideoPath().equals(video.getVideoPath())) {
                PlayListModel playlistEntry = new PlayListModel();
                VideoModel renamed = new VideoModel();
                renamed.setVideoPath(newFile.getAbsolutePath());
                renamed.setVideoName(newFile.getName());
                renamed.setVideoSize(newFile.length());
                renamed.setVideoDuration(video.getVideoDuration());
                renamed.setResolution(video.getResolution());
                // The playlist name is kept, so the video stays in the same playlist.
                playlistEntry.setPlaylistName(PlaylistManager.playlists.get(i).getPlaylistName());
                playlistEntry.setVideoModel(renamed);
                PlaylistManager.playlists.set(i, playlistEntry);
            }
        }
        PlaylistManager.savePlaylists(context);

        if (playlistFolderListActivity != null && !playlistFolderListActivity.isDestroyed()) {
            playlistFolderListActivity.refreshVideoList();
        }

        HistoryManager.loadHistory(context);
        for (int i = 0; i < HistoryManager.history.size(); i++) {
            if (HistoryManager.history.get(i).getVideoModel().getVideoPath().equals(video.getVideoPath())) {
                HistoryModel historyEntry = new HistoryModel();
                VideoModel renamed = new VideoModel();
                renamed.setVideoPath(newFile.getAbsolutePath());
                renamed.setVideoName(newFile.getName());
                renamed.setVideoSize(newFile.length());
                renamed.setVideoDuration(video.getVideoDuration());
                renamed.setResolution(video.getResolution());
                // The last watched time carries over across the rename.
                historyEntry.setLastWatchedTime(HistoryManager.history.get(i).getLastWatchedTime());
                historyEntry.setVideoModel(renamed);
                HistoryManager.history.set(i, historyEntry);
            }
        }
        HistoryManager.saveHistory(context);
    }

    /**
     * The field sortKey only decides whether the folder runnable is posted; the sorting itself
     * uses the static VideoActions.sortKey through sortVideos. mainActivity must be non-null for
     * onPreExecute and onPostExecute.
     */
    public static class SortVideosTask extends AsyncTask<Void, Void, Void> {
        public String sortKey;
        public Activity activity;

        public SortVideosTask(Activity activity, String sortKey) {
            this.sortKey = sortKey;
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            mainActivity.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            // Sorting runs off the main thread and reassigns the shared currentVideos. All view
            // work is posted through runOnUiThread.
            currentVideos = sortVideos(currentVideos);

            if (sortKey.equals("playlistFolderName")) {
                // This is posted before the list loader, so it runs first on the main queue. Both
                // are queued before onPostExecute.
                activity.runOnUiThread(new LoadFolderVideosRunnable(this));
            }

            activity.runOnUiThread(new VideoListLoader(this));

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            mainActivity.progressBar.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * This is a shallow copy: a new list holding the same VideoModel objects, so a change to an
     * element shows in both lists.
     */
    public static ArrayList<VideoModel> copyVideoList(ArrayList<VideoModel> videoList) {
        ArrayList<VideoModel> cpList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            cpList.add(videoList.get(i));
        }
        return cpList;
    }

    /**
     * The files are expected to be gone already; showDeleteDialog deletes them first. Scanning a
     * removed path lets MediaStore drop its entry. The scans are asynchronous with empty
     * callbacks, so the MediaScanTask started below is not ordered after them.
     */
    public static void deleteVideosAndRefresh(Activity activity, ArrayList<VideoModel> selectedVideos) {
        for (VideoModel videoModel : selectedVideos) {
            String videoPath = new File(videoModel.getVideoPath()).getAbsolutePath();
            MediaScannerConnection.scanFile(activity, new String[]{videoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }

        new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        try {
            if (playlistFolderListActivity != null && !playlistFolderListActivity.isDestroyed()) {
                playlistFolderListActivity.refreshVideoList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlaylistManager.removeMissingVideos(activity);
        HistoryManager.removeMissingVideos(activity);
    }

    public static void showDeleteDialog(Activity activity, ArrayList<VideoModel> deleteVideoList) {

        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(modalBottomSheet, 3, 1, R.layout.dialog_delete).setLayout(MATCH_PARENT, WRAP_CONTENT);

        modalBottomSheet.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    modalBottomSheet.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        modalBottomSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetActionListener(modalBottomSheet, 4));
        modalBottomSheet.findViewById(R.id.rl_dont_close).setOnClickListener(ActionSelectorClickListener.fallback);

        LinearLayout viewLayout = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_view);
        LinearLayout patiyuLayout = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_patiyu);
        TextView cancelVideos = (TextView) modalBottomSheet.findViewById(R.id.tv_cancel);
        TextView deleteVideos = (TextView) modalBottomSheet.findViewById(R.id.tv_delete);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) patiyuLayout.getLayoutParams();

        layoutParams.width = MATCH_PARENT;
        layoutParams.height = WRAP_CONTENT;
        patiyuLayout.setLayoutParams(layoutParams);

        viewLayout.setVisibility(View.GONE);

        deleteVideos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The result of delete() is not checked, and the refresh runs for the whole list
                // either way. Files already absent are skipped.
                for (int i = 0; i < deleteVideoList.size(); i++) {
                    File videoFile = new File(deleteVideoList.get(i).getVideoPath());
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                }

                deleteVideosAndRefresh(activity, deleteVideoList);
                modalBottomSheet.dismiss();
            }
        });

        cancelVideos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                modalBottomSheet.dismiss();
            }
        });

        try {
            modalBottomSheet.show();
        } catch (Exception ignored) {
        }
    }

    public static void showMoreOptionsDialog(Activity activity, ArrayList<VideoModel> videoList) {

        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(modalBottomSheet, 3, 1, R.layout.dialog_more_options).setLayout(MATCH_PARENT, WRAP_CONTENT);

        modalBottomSheet.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    modalBottomSheet.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        modalBottomSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SwitchDismissClickListener(modalBottomSheet, 1));
        modalBottomSheet.findViewById(R.id.rl_dont_close).setOnClickListener(IdleClickListener.INSTANCE);

        LinearLayout networkstream = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_network_stream);
        LinearLayout securefolder = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_secure_folder);
        LinearLayout playlist = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_playlist);
        LinearLayout refresh = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_refresh);
        LinearLayout selectall = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_select_all);
        LinearLayout setting = (LinearLayout) modalBottomSheet.findViewById(R.id.ll_setting);

        TextView tvSelectAll = (TextView) modalBottomSheet.findViewById(R.id.tv_select_all);

        // Only the counts are compared, so a selection the same size as selectedVideos is treated as
        // everything selected. An empty selection keeps the default label.
        if (videoList.size() > 0) {
            if (selectedVideos.size() == videoList.size()) {
                tvSelectAll.setText("Deselect All");
            }
        }

        networkstream.setOnClickListener(new CloseActivityClickListener(activity, modalBottomSheet));
        setting.setOnClickListener(new OpenSettingsClickListener(activity, modalBottomSheet));
        securefolder.setOnClickListener(new ClearPasswordClickListener(activity, modalBottomSheet));
        playlist.setOnClickListener(new ShowDialogClickListener(activity, modalBottomSheet));
        refresh.setOnClickListener(new SheetRefreshListener(modalBottomSheet, 2));
        selectall.setOnClickListener(new ConfirmSelectionClickListener(videoList, activity, modalBottomSheet));

        try {
            modalBottomSheet.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * When isFolder is true, folderName is a playlist name and the rename rewrites playlist
     * entries. When it is false, folderName is a file path and the file is renamed inside its own
     * directory.
     */
    public static void showRenameDialog(Activity activity, boolean isFolder, String videoCountStr, String folderName) {

        BottomSheetDialog renameDialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(renameDialog, 3, 1, R.layout.dialog_playlist_folder_rename).setLayout(MATCH_PARENT, WRAP_CONTENT);

        renameDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    renameDialog.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        renameDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DialogActionClickListener(renameDialog, 0));
        renameDialog.findViewById(R.id.rl_dont_close).setOnClickListener(PlaceholderClickListener2.mainInstance);

        TextView tvFolderName = (TextView) renameDialog.findViewById(R.id.tv_folder_playlist_name);
        TextView tvVideoCount = (TextView) renameDialog.findViewById(R.id.tv_video_count);
        ImageView ivThumb = (ImageView) renameDialog.findViewById(R.id.iv_rename_folder_thumb);
        TextView tvHeader = (TextView) renameDialog.findViewById(R.id.tv_header_folder_rename);
        TextView tvDone = (TextView) renameDialog.findViewById(R.id.tv_done);
        TextView tvCancel = (TextView) renameDialog.findViewById(R.id.tv_cancel);
        EditText etNewName = (EditText) renameDialog.findViewById(R.id.et_new_name);

        applyNameFilter(etNewName, true);

        tvVideoCount.setText(videoCountStr);

        if (isFolder) {
            tvFolderName.setText(folderName);
            etNewName.setText(folderName);
            tvHeader.setText("Rename Playlist");
            ivThumb.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_playlist));
        } else {
            tvFolderName.setText(new File(folderName).getName());
            etNewName.setText(new File(folderName).getName());
            tvHeader.setText("Rename Folder");
            ivThumb.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_folder));
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                renameDialog.dismiss();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // A blank name, an unchanged name or a taken name sets an error and returns,
                // leaving the dialog open. The dialog is dismissed only after a rename goes
                // through.
                if (etNewName.getText().toString().trim().length() == 0) {
                    etNewName.setError("Please enter new name.");
                    return;
                }

                if (isFolder) {
                    // The unchanged check is exact and untrimmed, while the duplicate check below
                    // trims and ignores case. Renaming "Mix" to "mix" is therefore refused as an
                    // existing name.
                    if (etNewName.getText().toString().equals(folderName)) {
                        etNewName.setError("Please enter new name.");
                        return;
                    }

                    PlaylistManager.loadPlaylists(activity);
                    for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
                        if (PlaylistManager.playlists.get(i).getPlaylistName() != null) {
                            if (etNewName.getText().toString().trim().equalsIgnoreCase(PlaylistManager.playlists.get(i).getPlaylistName().trim())) {
                                etNewName.setError("This name already exists.");
                                return;
                            }
                        }
                    }

                    if (PlaylistManager.getPlaylistNames(activity).contains(etNewName.getText().toString())) {
                        etNewName.setError("This name already exists.");
                        return;
                    }

                    // The new name is stored untrimmed, so trailing spaces become part of the
                    // name.
                    String newName = etNewName.getText().toString();
                    PlaylistManager.loadPlaylists(activity);
                    // Every entry carrying the old name is rewritten, since each entry pairs one
                    // playlist name with one video.
                    for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
                        if (PlaylistManager.playlists.get(i).getPlaylistName().equals(folderName)) {
                            PlayListModel renamedEntry = new PlayListModel();
                            renamedEntry.setPlaylistName(newName);
                            renamedEntry.setVideoModel(PlaylistManager.playlists.get(i).getVideoModel());
                            PlaylistManager.playlists.set(i, renamedEntry);
                        }
                    }
                    PlaylistManager.savePlaylists(activity);

                    try {
                        if (playlistFolderListActivity != null && !playlistFolderListActivity.isDestroyed()) {
                            playlistFolderListActivity.refreshVideoList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (playlistActivity != null && !playlistActivity.isDestroyed()) {
                            playlistActivity.refreshPlaylists();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (etNewName.getText().toString().equals(new File(folderName).getName())) {
                        etNewName.setError("Please enter new name.");
                        return;
                    }

                    File oldFile = new File(folderName);
                    // The new path is the parent directory plus the typed text, so the extension
                    // is whatever the user leaves in the field.
                    File newFile = new File(oldFile.getParent() + File.separator + etNewName.getText().toString());

                    if (newFile.exists()) {
                        etNewName.setError("This name already exists.");
                        return;
                    }

                    if (!oldFile.renameTo(newFile)) {
                        etNewName.setError("Could not rename folder");
                        return;
                    }

                    // Scanning the old path lets MediaStore drop its stale entry.
                    MediaScannerConnection.scanFile(activity, new String[]{oldFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

                    MediaScannerConnection.scanFile(activity, new String[]{newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                            // Scan callbacks do not arrive on the main thread, so the refresh task
                            // is started from there through runOnUiThread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                }
                            });
                        }
                    });

                }

                renameDialog.dismiss();
            }
        });

        try {
            renameDialog.show();
        } catch (Exception ignored) {
        }
    }

    public static void showSelectedInfoDialog(Activity activity, ArrayList<VideoModel> infoVideoList) {

        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(modalBottomSheet, 3, 1, R.layout.dialog_selectedlist_information).setLayout(MATCH_PARENT, WRAP_CONTENT);

        modalBottomSheet.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    modalBottomSheet.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        modalBottomSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetPlaylistPickListener(modalBottomSheet, 1));
        modalBottomSheet.findViewById(R.id.rl_dont_close).setOnClickListener(PlayerClickListener.MAIN);

        TextView tvVideoCount = (TextView) modalBottomSheet.findViewById(R.id.tv_video_count);
        TextView tvCancel = (TextView) modalBottomSheet.findViewById(R.id.tv_cancel);
        TextView tvTotalSize = (TextView) modalBottomSheet.findViewById(R.id.tv_total_size);
        TextView tvTotalTime = (TextView) modalBottomSheet.findViewById(R.id.tv_total_duration);

        tvVideoCount.setText(new StringBuilder().append(infoVideoList.size()).append(" Videos").toString());
        long totalSize = 0;
        long totalDuration = 0;

        for (int i = 0; i < infoVideoList.size(); i++) {
            // Entries with a null path add neither size nor duration but still count in the "N
            // Videos" label above.
            if (infoVideoList.get(i).getVideoPath() != null) {
                String videoPath = infoVideoList.get(i).getVideoPath();
                // Size comes from disk, not from the stored video size; a missing file adds 0.
                totalSize += new File(videoPath).length();
                totalDuration += infoVideoList.get(i).getVideoDuration();
            }
        }

        // Milliseconds are summed as a long and then cast to int seconds. Clips of 90000, 45500
        // and 10000 ms total 145500 ms, which is 145 s and shows as "02:25". Fractional seconds
        // are truncated.
        String formatDuration = formatDuration((int) (totalDuration / 1000));
        tvTotalTime.setText(formatDuration);
        tvTotalSize.setText(formatFileSize(totalSize) + " ( " + totalSize + " bytes )");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                modalBottomSheet.dismiss();
            }
        });

        try {
            modalBottomSheet.show();
        } catch (Exception ignored) {
        }
    }

    public static void showStreamDialog(Activity activity) {

        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(modalBottomSheet, 3, 1, R.layout.dialog_stream_play).setLayout(MATCH_PARENT, WRAP_CONTENT);

        modalBottomSheet.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    modalBottomSheet.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        modalBottomSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new MiscClickListener(modalBottomSheet, 2));
        modalBottomSheet.findViewById(R.id.dialogInfo).setOnClickListener(NoOpClickListener.EMPTY);

        TextView tvOk = (TextView) modalBottomSheet.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) modalBottomSheet.findViewById(R.id.tv_cancel);

        EditText etLinkEdittext = (EditText) modalBottomSheet.findViewById(R.id.et_link);

        // With limitLength false, only the leading-whitespace rule applies, so long links are not
        // cut.
        applyNameFilter(etLinkEdittext, false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                modalBottomSheet.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (etLinkEdittext.getText().toString().trim().length() > 0) {
                    if (URLUtil.isValidUrl(etLinkEdittext.getText().toString())) {
                        // The sheet is dismissed right after the ad call, not after playback
                        // starts. The listener is handed the EditText rather than its text.
                        InterstitialAdManager.getInstance().show(activity, new StreamUrlInputListener(activity, etLinkEdittext));
                        modalBottomSheet.dismiss();
                    } else {
                        etLinkEdittext.setError("Please Valid Url.");
                    }
                } else {
                    etLinkEdittext.setError("Please Enter Url.");
                }
            }
        });

        try {
            modalBottomSheet.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the list from MediaStore, keeping only rows whose file exists and whose width and
     * height are both positive.
     */
    public static ArrayList<VideoModel> loadVideos(Context context) {
        ArrayList<VideoModel> videoList = new ArrayList<>();

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Video.Media.DATA,      // Path
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.WIDTH
            };

            // The query passes a null projection, so every column comes back and the projection
            // array only supplies column names. A missing column gives index -1, and the getter
            // then throws inside the per-row try, which drops only that row.
            Cursor cursor = contentResolver.query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                        String durationStr = cursor.getString(cursor.getColumnIndex(projection[1]));
                        int height = cursor.getInt(cursor.getColumnIndex(projection[2]));
                        int width = cursor.getInt(cursor.getColumnIndex(projection[3]));

                        File file = new File(path);
                        // Inside a do-while, continue jumps to the while condition, so
                        // moveToNext() still runs and a skipped row never stalls the loop.
                        if (!file.exists()) continue;
                        if (height <= 0 || width <= 0) continue;

                        VideoModel video = new VideoModel();
                        video.setVideoName(file.getName());
                        video.setVideoPath(path);
                        // A null duration counts as 0. A non-numeric one throws and drops the row.
                        video.setVideoDuration(durationStr == null ? 0 : Long.parseLong(durationStr));
                        video.setVideoSize(file.length());
                        // The resolution is stored as "width×height" with a multiplication sign.
                        // resolutionLabel splits on any non-digit run and reads the second number
                        // as the height, so this order matters.
                        video.setResolution(width + "×" + height);
                        videoList.add(video);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            // The list is sorted in place by the static sortKey and sortAscending.
            sortVideos(videoList);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure outside the row loop returns an empty list, discarding rows already
            // read.
            return new ArrayList<>();
        }

        return videoList;
    }

    /**
     * The result includes the dot: "clip.final.mp4" gives ".mp4". With no dot it is empty.
     */
    public static String fileExtension(String fileName) {
        return fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
    }

    /**
     * Returns destinationFile if it is free; otherwise it recurses with an incremented name until
     * one is free. The base name is everything before the first dot and the extension everything
     * from the last dot, so middle segments are lost: if "a.b.mp4" is taken, the result is
     * "a1.mp4". A name with no dot makes substring throw StringIndexOutOfBoundsException before
     * the try.
     */
    public static File nextAvailableFile(File destinationFile) {

        if (destinationFile.exists()) {
            String baseName = destinationFile.getName().substring(0, destinationFile.getName().indexOf("."));

            try {
                // For a purely numeric base name, "12.mp4" taken gives "13.mp4".
                baseName = String.valueOf(Integer.parseInt(baseName) + 1);
                destinationFile = new File(destinationFile.getParent() + "/" + baseName + fileExtension(destinationFile.getName()));
                return nextAvailableFile(destinationFile);

            } catch (Exception e) {
                e.printStackTrace();

                String indexStr = "";
                int position = baseName.length();

                // This walks back over trailing digits. "clip7" splits into base "clip" and index
                // "7", giving "clip8"; "clip" has no digits and becomes "clip1". An all-digit base
                // too large for int never meets a non-digit, so "1" is appended: "99999999999"
                // becomes "999999999991".
                while (--position >= 0) {
                    char ch = baseName.charAt(position);
                    if (!Character.isDigit(ch)) {
                        indexStr = baseName.substring(position + 1);
                        baseName = baseName.substring(0, position + 1);
                        break;
                    }
                }

                // A trailing digit run above Integer.MAX_VALUE makes parseInt throw here. Since
                // this is already inside the catch, that exception leaves the method.
                String newName = indexStr.length() > 0 ? baseName + (Integer.parseInt(indexStr) + 1) : baseName + "1";
                destinationFile = new File(destinationFile.getParent() + "/" + newName + fileExtension(destinationFile.getName()));
                return nextAvailableFile(destinationFile);
            }
        }

        return destinationFile;
    }

    public static String formatDate(long date) {
        return new SimpleDateFormat("EEEE, dd MMMM, yyyy").format(new Date(date));
    }

    /**
     * A null input returns null. Fewer than two numbers returns "720P".
     */
    public static String resolutionLabel(String resolution) {
        if (resolution == null) return null;

        String[] parts = resolution.split("[^\\d]+");
        String label = "720P";

        // The height is parts[1]. "1920×1080" gives "1080P" and "3840×2160" gives "4K". A height
        // from 720 to 1079 matches no branch and keeps the default "720P". Input starting with a
        // non-digit yields an empty first part, which shifts the width into parts[1].
        if (parts.length >= 2) {
            long height = Long.parseLong(parts[1]);
            if (height < 240) {
                label = "144P";
            } else if (height < 360) {
                label = "240P";
            } else if (height < 480) {
                label = "360P";
            } else if (height < 720) {
                label = "480P";
            } else if (height >= 1080) {
                label = height < 1440 ? "1080P" : height < 2160 ? "1440P" : height < 4320 ? "4K" : "8K";
            }
            return label;
        }

        if (parts.length == 1) {
            String firstPart = parts[0];
        }
        return "720P";
    }

    /**
     * Uses binary steps of 1024 with two decimals, and anything under 1 MiB is shown in Kb. 512
     * bytes gives "0.50 Kb" and 1572864 gives "1.50 Mb". Sizes of 1 TiB and above return an empty
     * string. The value passes through float, and DecimalFormat uses the default locale's decimal
     * separator.
     */
    public static String formatFileSize(long fileLength) {
        DecimalFormat formatView = new DecimalFormat("0.00");
        String fileSize = "";

        float size = fileLength;
        if (size < 1048576) {
            fileSize = formatView.format(size / 1024) + " Kb";
        } else if (size < 1073741824) {
            fileSize = formatView.format(size / 1048576) + " Mb";
        } else if (size < 1099511627776F) {
            fileSize = formatView.format(size / 1073741824) + " Gb";
        }

        return fileSize;
    }

    /**
     * Takes seconds, so callers divide milliseconds by 1000 first. 125 gives "02:05" and 3725
     * gives "01:02:05". Hours are not capped: 360000 gives "100:00:00".
     */
    public static String formatDuration(int duration) {
        int hours = duration / 3600;
        duration %= 3600;

        int minutes = duration / 60;
        int seconds = duration % 60;

        return hours > 0
                ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Looks the file up in MediaStore by exact absolute path and uses only the first matching row.
     * Returns null if the file is missing or not indexed. getVideoUri performs the same lookup
     * with a plain Context.
     */
    public static Uri findVideoUri(Activity activity, String videoPath) {
        Uri videoUri = null;
        File videoFile = new File(videoPath);

        if (videoFile.exists()) {
            ContentResolver contentResolver = activity.getContentResolver();
            Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, MediaStore.Video.Media.DATA + "=?", new String[]{videoFile.getAbsolutePath()}, null);

            if (cursor != null && cursor.moveToNext()) {
                long videoId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return videoUri;
    }

    public static Uri getVideoUri(Context context, String videoPath) {
        Uri videoUri = null;
        File videoFile = new File(videoPath);

        if (videoFile.exists()) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, MediaStore.Video.Media.DATA + "=?", new String[]{videoFile.getAbsolutePath()}, null);

            if (cursor != null && cursor.moveToNext()) {
                long videoId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return videoUri;
    }

    /**
     * Paths with no MediaStore entry are dropped, so the result can be shorter than the input and
     * positions need not line up.
     */
    public static ArrayList<Uri> toMediaUris(Activity activity, ArrayList<String> videoList) {
        ArrayList<Uri> videos = new ArrayList<>();

        for (String video : videoList) {
            Uri videoUri = findVideoUri(activity, video);
            if (videoUri != null) {
                videos.add(videoUri);
            }
        }
        return videos;
    }

    /**
     * Returns true only when METADATA_KEY_HAS_AUDIO reads "yes". A missing key, an unreadable file
     * or any exception all give false.
     */
    public static boolean hasAudioTrack(String filePath) {
        boolean hasAudioTrack = false;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String hasTrack = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);

            if (hasTrack != null && hasTrack.equals("yes")) {
                hasAudioTrack = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hasAudioTrack;
    }

    /**
     * A new list is built instead of removing in place, so code still holding the old
     * currentVideos reference keeps seeing the video. Every entry with the same path is removed.
     */
    public static void removeVideo(Context context, VideoModel video) {
        ArrayList<VideoModel> newList = new ArrayList<>();
        for (int i = 0; i < currentVideos.size(); i++) {
            if (!currentVideos.get(i).getVideoPath().equals(video.getVideoPath())) {
                newList.add(currentVideos.get(i));
            }
        }
        currentVideos = newList;

        if (mainActivity != null && !mainActivity.isDestroyed()) {
            if (videoListFragment != null) {
                videoListFragment.loadVideos();
            }
            if (folderListFragment != null) {
                folderListFragment.loadFolders();
            }
        }

        if (searchActivity != null && !searchActivity.isDestroyed()) {
            searchActivity.filterExistingVideos();
        }

        PlaylistManager.removeMissingVideos(context);
        HistoryManager.removeMissingVideos(context);
    }

    /**
     * This is called after every share attempt, even a blocked one, and it restarts a one-second
     * window. shareEnabled turns true only one second after the last call, so rapid taps keep
     * sharing off.
     */
    public static void debounceShare() {
        if (shareHandler != null && shareRunnable != null) {
            shareHandler.removeCallbacks(shareRunnable);
        }

        shareHandler = new Handler();
        shareRunnable = new Runnable() {
            @Override
            public void run() {
                shareEnabled = true;
            }
        };

        shareHandler.postDelayed(shareRunnable, 1000);
    }

    public static Handler shareHandler;
    public static Runnable shareRunnable;

    // Rejects input starting with whitespace; when limitLength is set, keeps at most 25 characters.
    public static void applyNameFilter(EditText editText, boolean limitLength) {
        // setFilters replaces every filter already on the field, including a maxLength set in the
        // layout.
        editText.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // This tests the first character of the inserted chunk on every pass, so the
                    // loop decides on its first iteration. A chunk starting with whitespace is
                    // dropped whole wherever it lands in the text, while a chunk like "a b" is
                    // accepted. An empty chunk, such as a deletion, skips the loop and is
                    // accepted.
                    if (Character.isWhitespace(source.charAt(0))) {
                        return "";
                    }
                    // The check is on the inserted chunk, not on the resulting text. A
                    // 26-character paste starting at index 0 is cut to its first 25 characters,
                    // while a 30-character chunk passes unchanged.
                    if (limitLength && end == 26) {
                        return source.toString().substring(0, 25);
                    }
                }
                return null;
            }
        }

        });
    }

    public static void shareVideos(Context context, ArrayList<VideoModel> selectedVideos) {

        if (shareEnabled) {
            shareEnabled = false;

            ArrayList<String> videoList = new ArrayList<>();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("video/*");

            ArrayList<Uri> fileUris = new ArrayList<>();

            for (int i = 0; i < selectedVideos.size(); i++) {
                videoList.add(selectedVideos.get(i).getVideoPath());
            }

            for (String videoPath : videoList) {
                File videoFile = new File(videoPath);
                // The authority must match the FileProvider declared for the app. getUriForFile
                // throws IllegalArgumentException for a file outside that provider's configured
                // paths.
                Uri fileUri = FileProvider.getUriForFile(context, "com.zendenex.mp3musicplayer.provider", videoFile);
                fileUris.add(fileUri);
            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
            context.startActivity(Intent.createChooser(intent, "Share using"));
        }

        debounceShare();
    }

    public static void shareFile(Context context, String filePath, boolean isVideo) {

        if (shareEnabled) {
            shareEnabled = false;

            File videoFile = new File(filePath);
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoFile);

            Context baseContext = (Activity) context;

            Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
            shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", baseContext.getPackageName());
            shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", baseContext.getPackageName());
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            Activity sourceActivity;

            // baseContext is already an Activity, so this loop exits on its first Activity check
            // with sourceActivity set to it.
            while (true) {
                if (!(baseContext instanceof ContextWrapper)) {
                    sourceActivity = null;
                    break;
                }
                if (baseContext instanceof Activity) {
                    sourceActivity = (Activity) baseContext;
                    break;
                }
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }

            if (sourceActivity != null) {
                ComponentName callingActivity = sourceActivity.getComponentName();
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
            }

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.removeExtra(Intent.EXTRA_STREAM);
            shareIntent.setClipData(null);
            // This chooser is built but never started; the share below uses its own intent.
            Intent chooserIntent = Intent.createChooser(shareIntent, null);
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // This fresh intent, not shareIntent, is what reaches the chooser. It carries only the
            // MIME type and the stream URI.
            Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
            if (isVideo) {
                shareFileIntent.setType("video/*");
            } else {
                shareFileIntent.setType("audio/*");
            }

            shareFileIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            context.startActivity(Intent.createChooser(shareFileIntent, "Share using"));
        }

        debounceShare();
    }

    public static Dialog sleepTimerDialog;
    public static int timerHours, timerMinutes;
    public static CountDownTimer sleepTimer;

    public static void showSleepTimerDialog(Context context, boolean isPortrait) {

        if (isPortrait) {
            sleepTimerDialog = new Dialog(context, R.style.portraitDialogAnim);
        } else {
            sleepTimerDialog = new Dialog(context, R.style.LandDialogAnim);
        }

        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        sleepTimerDialog.requestWindowFeature(1);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        sleepTimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        sleepTimerDialog.setContentView(R.layout.dialog_sleep_timer);
        sleepTimerDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        sleepTimerDialog.setCancelable(true);

        TextView tvOk = sleepTimerDialog.findViewById(R.id.tv_ok);
        ImageView onSwitch = sleepTimerDialog.findViewById(R.id.iv_on_switch);
        NumberPicker npMinutes = sleepTimerDialog.findViewById(R.id.np_minutes);
        NumberPicker npHours = sleepTimerDialog.findViewById(R.id.np_hours);
        LinearLayout timerLayout = sleepTimerDialog.findViewById(R.id.ll_sleep_timer_dialog);

        if (!isPortrait) {
            timerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_brightness));
        }

        // In portrait the panel is full width and sized to its content. In landscape it is a fixed
        // 300sdp wide and full height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timerLayout.getLayoutParams();

        if (isPortrait) {
            timerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_player_bottom));
            layoutParams.height = WRAP_CONTENT;
            layoutParams.width = MATCH_PARENT;
        } else {
            timerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_brightness));
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen._300sdp);
            layoutParams.height = MATCH_PARENT;
        }

        // The empty listener makes the panel consume taps so they do not reach the views behind
        // it.
        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        sleepTimerDialog.findViewById(R.id.ll_sleep_timer_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepTimerDialog.dismiss();
            }
        });

        npMinutes.setTypeface(ResourcesCompat.getFont(context, R.font.lato_bold));
        npHours.setTypeface(ResourcesCompat.getFont(context, R.font.lato_bold));

        // While a timer is running, the pickers reopen on the last chosen values; otherwise they
        // keep their layout defaults.
        if (sleepTimerActive) {
            onSwitch.setVisibility(View.VISIBLE);
            npHours.setValue(timerHours);
            npMinutes.setValue(timerMinutes);
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepTimerActive = true;
                timerHours = npHours.getValue();
                timerMinutes = npMinutes.getValue();
                // Hours and minutes are converted to milliseconds in long arithmetic: 1 h 30 min
                // is 90 min, or 5400000 ms. 0 h 0 min gives 0 and still marks the timer active.
                sleepTimerMillis = ((60L * timerHours) + timerMinutes) * 60 * 1000;

                // The previous countdown is cancelled first so that only one timer runs; the new
                // one ticks every 1000 ms.
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }

                sleepTimer = new SleepTimerCountDownTimer(sleepTimerMillis, 1000);

                sleepTimer.start();
                sleepTimerDialog.dismiss();
            }
        });

        // Turning the timer off clears sleepTimerActive and sleepTimerMillis and cancels the
        // countdown. timerHours and timerMinutes keep their last values.
        onSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitch.setVisibility(View.GONE);
                sleepTimerActive = false;
                sleepTimerMillis = 0;

                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }

                sleepTimerDialog.dismiss();
            }
        });

        try {
            sleepTimerDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * audioManager must be assigned before this is called. The level is stored unchecked; the
     * valid range for STREAM_MUSIC runs from 0 to getStreamMaxVolume and differs by device. Flags
     * of 0 show no system volume UI.
     */
    /**
     * Releases a closing screen's VLC player, its media and the LibVLC instance both came from,
     * skipping any that is missing or released already.
     */
    public static void releaseVlc(MediaPlayer player, Media media, LibVLC libVlc) {
        if (player != null && !player.isReleased()) {
            player.release();
        }
        if (media != null && !media.isReleased()) {
            media.release();
        }
        if (libVlc != null && !libVlc.isReleased()) {
            libVlc.release();
        }
    }

    public static void setVolume(int volume) {
        volumeLevel = volume;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * One shared 10 ms loop drives every open player screen, and each block checks that its own
     * screen is non-null and not destroyed. Restarting removes the old runnable first, so two
     * loops never run at once. new Handler() ties the loop to the caller's Looper, so this must be
     * called on a thread that has one.
     */
    public static void startProgressUpdates() {
        if (progressHandler != null && progressRunnable != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }

        progressHandler = new Handler();
        progressRunnable = new Runnable() {
            public void run() {
                int activeIndex;
                long playbackPosition;

                if (mainActivity != null && !mainActivity.isDestroyed()) {
                    MainActivity mainActRef = mainActivity;
                    Objects.requireNonNull(mainActRef);

                    // playIndex must be a valid index into playQueue whenever playbackActive is
                    // set. This block checks that the queue is non-empty; the later blocks do not.
                    if (PlaybackController.playbackActive) {

                        if (playQueue.size() != 0) {
                            activeIndex = playIndex;
                            String thumbPath = playQueue.get(activeIndex).getVideoPath();
                            // The thumbnail and labels are set again on every tick, not only when
                            // the track changes.
                            Glide.with(mainActRef).load(thumbPath).into(mainActRef.bgThumbImage);
                            mainActRef.bgNameText.setText(playQueue.get(activeIndex).getVideoName());
                            mainActRef.bgDurationText.setText(formatDuration(PlaybackController.mediaPlayer.getCurrentPosition() / 1000) + " / " + formatDuration(PlaybackController.mediaPlayer.getDuration() / 1000));

                            // The queue adapter is updated only when its current path differs, so
                            // the list is not rebuilt on every tick.
                            if (mainActRef.queueAdapter != null && !mainActRef.queueAdapter.currentVideoPath.equals(playQueue.get(activeIndex).getVideoPath())) {
                                mainActRef.queueAdapter.updateQueue(playQueue, playQueue.get(activeIndex).getVideoPath());
                            }

                            // isAnimating stops a second slide from starting while one is running.
                            // This loop never clears the flag.
                            if (mainActRef.bgPlayerLayout.getVisibility() != View.VISIBLE && !mainActRef.isAnimating) {
                                mainActRef.isAnimating = true;
                                Animation slideUpAnim = AnimationUtils.loadAnimation(mainActRef, R.anim.slide_up);
                                mainActRef.bgPlayerLayout.setVisibility(View.VISIBLE);
                                mainActRef.bgPlayerLayout.startAnimation(slideUpAnim);
                                slideUpAnim.setAnimationListener(new MenuAnimationListener(mainActRef));
                            }
                        }

                    } else if (mainActRef.bgPlayerLayout.getVisibility() == View.VISIBLE && !mainActRef.isAnimating) {
                        mainActRef.isAnimating = true;
                        Animation slideDownAnim = AnimationUtils.loadAnimation(mainActRef, R.anim.slide_down);
                        mainActRef.bgPlayerLayout.setVisibility(View.VISIBLE);
                        mainActRef.bgPlayerLayout.startAnimation(slideDownAnim);
                        mainActRef.queueDimLayout.setVisibility(View.GONE);
                        slideDownAnim.setAnimationListener(new MainAnimationListener(mainActRef));
                    }
                }

                if (playlistFolderListActivity != null && !playlistFolderListActivity.isDestroyed()) {
                    PlaylistFolderListActivity folderActRef = playlistFolderListActivity;
                    if (PlaybackController.playbackActive) {
                        String thumbPath = playQueue.get(playIndex).getVideoPath();
                        Glide.with(folderActRef).load(thumbPath).into(folderActRef.bgThumbImage);
                        folderActRef.bgNameText.setText(playQueue.get(playIndex).getVideoName());
                        folderActRef.bgDurationText.setText(formatDuration(PlaybackController.mediaPlayer.getCurrentPosition() / 1000) + " / " + formatDuration(PlaybackController.mediaPlayer.getDuration() / 1000));

                        if (folderActRef.bgQueueAdapter != null && !folderActRef.bgQueueAdapter.currentVideoPath.equals(playQueue.get(playIndex).getVideoPath())) {
                            folderActRef.bgQueueAdapter.updateQueue(playQueue, playQueue.get(playIndex).getVideoPath());
                        }

                        // Here isAnimating serves as the in-flight flag for both slide
                        // directions.
                        if (folderActRef.bgPlayerLayout.getVisibility() != View.VISIBLE && !folderActRef.isAnimating) {
                            folderActRef.isAnimating = true;
                            Animation slideUpAnim = AnimationUtils.loadAnimation(folderActRef, R.anim.slide_up);
                            folderActRef.bgPlayerLayout.setVisibility(View.VISIBLE);
                            folderActRef.bgPlayerLayout.startAnimation(slideUpAnim);
                            slideUpAnim.setAnimationListener(new ShowAnimationListener(folderActRef));
                        }

                    } else if (folderActRef.bgPlayerLayout.getVisibility() == View.VISIBLE && !folderActRef.isAnimating) {
                        folderActRef.isAnimating = true;
                        Animation slideDownAnim = AnimationUtils.loadAnimation(folderActRef, R.anim.slide_down);
                        folderActRef.bgPlayerLayout.setVisibility(View.VISIBLE);
                        folderActRef.bgPlayerLayout.startAnimation(slideDownAnim);
                        folderActRef.queueDimLayout.setVisibility(View.GONE);
                        slideDownAnim.setAnimationListener(new HideAnimationListener(folderActRef));
                    }
                }

                if (videoPlayerActivity != null && !videoPlayerActivity.isDestroyed()) {
                    VideoPlayerActivity playerActRef = videoPlayerActivity;
                    MediaPlayer mediaPlayer = playerActRef.mediaPlayer;

                    if (mediaPlayer != null) {

                        // A getLength() above 1 is taken to mean the length is known. Until then,
                        // the labels and history are left alone.
                        if (mediaPlayer.getLength() > 1) {
                            playerActRef.seekPositionOffset = mediaPlayer.getTime();
                            playerActRef.endTimeText.setText(formatDuration((int) (mediaPlayer.getLength() / 1000)));
                            playerActRef.startTimeText.setText(formatDuration((int) (mediaPlayer.getTime() / 1000)));
                            VideoModel videoModel = playQueue.get(playIndex);
                            // Progress is read before the seek bar is updated further down in this
                            // tick, so the saved position is the one from the previous tick, about
                            // 10 ms behind.
                            playbackPosition = playerActRef.seekBarVideo.getProgress();
                            HistoryManager.loadHistory(playerActRef);
                            HistoryModel history = new HistoryModel();
                            history.setVideoModel(videoModel);
                            history.setLastWatchedTime(playbackPosition);
                            // On every tick, history entry 0 is overwritten with the current
                            // video, with a full load and save each time. The history list must
                            // already hold at least one entry, or set() throws.
                            HistoryManager.history.set(0, history);
                            HistoryManager.saveHistory(playerActRef);

                            // A–B repeat: once playback passes seekLimit, it jumps back to
                            // seekPosition.
                            if (hasSeekPoint && mediaPlayer.getTime() > seekLimit) {
                                mediaPlayer.setTime(seekPosition);
                            }
                        }

                        if (sleepTimerActive) {
                            playerActRef.backButton.setColorFilter(ContextCompat.getColor(playerActRef, R.color.app_theme_sub_color));
                        } else {
                            playerActRef.backButton.setColorFilter(ContextCompat.getColor(playerActRef, R.color.whiteDontChange));
                        }

                        final EqualizerPanel eqpanel = EqualizerPanel.instance;

                        if (eqpanel != null && eqpanel.enabled) {
                            playerActRef.equalizerMoreButton.setColorFilter(ContextCompat.getColor(playerActRef, R.color.app_theme_sub_color));
                        } else {
                            playerActRef.equalizerMoreButton.setColorFilter(ContextCompat.getColor(playerActRef, R.color.whiteDontChange));
                        }

                        if (hasSeekPoint) {
                            playerActRef.abRepeatMoreButton.setColorFilter(ContextCompat.getColor(playerActRef, R.color.app_theme_sub_color));
                        } else {
                            playerActRef.abRepeatMoreButton.setColorFilter(ContextCompat.getColor(playerActRef, R.color.whiteDontChange));
                        }

                        if (!playerActRef.isSeeking) {
                            // The millisecond length is cast to int, which holds up to
                            // Integer.MAX_VALUE ms, about 24.8 days. This is skipped while
                            // isSeeking is set, so the thumb is not pulled back mid-drag.
                            playerActRef.seekBarVideo.setMax((int) mediaPlayer.getLength());
                            playerActRef.seekBarVideo.setProgress((int) mediaPlayer.getTime());
                            // controlsHideDelay counts ticks, not seconds. A value of 300 hides
                            // the controls after at least 300 × 10 ms, roughly 3 s of playback.
                            // The count pauses while playback is paused or the A–B panel is open.
                            if (mediaPlayer.isPlaying() && playerActRef.controlsHideDelay != 0 && playerActRef.abRepeaterLayout.getVisibility() != View.VISIBLE) {
                                playerActRef.controlsHideDelay--;

                                if (playerActRef.controlsHideDelay == 0 && playerActRef.controlsLayout.getVisibility() == View.VISIBLE) {
                                    playerActRef.toggleControls(false);
                                }
                            }
                        }

                        // overlayHideDelay counts ticks the same way and hides the volume and
                        // brightness overlays at zero, whether or not playback is running.
                        if (playerActRef.overlayHideDelay > 0) {
                            playerActRef.overlayHideDelay--;

                            if (playerActRef.overlayHideDelay == 0) {
                                playerActRef.volumeLayout.setVisibility(View.GONE);
                                playerActRef.brightnessLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                if (streamVideoPlayerActivity != null && !streamVideoPlayerActivity.isDestroyed()) {
                    StreamVideoPlayerActivity streamPlayerRef = streamVideoPlayerActivity;
                    MediaPlayer mediaPlayer = streamPlayerRef.mediaPlayer;

                    if (mediaPlayer != null) {

                        if (mediaPlayer.getLength() > 1) {
                            streamPlayerRef.seekTarget = mediaPlayer.getTime();
                            streamPlayerRef.endTimeText.setText(formatDuration((int) (mediaPlayer.getLength() / 1000)));
                            streamPlayerRef.startTimeText.setText(formatDuration((int) (mediaPlayer.getTime() / 1000)));
                        }

                        final EqualizerPanel eqpanel = EqualizerPanel.instance;

                        if (eqpanel != null) {
                            if (eqpanel.enabled) {
                                streamPlayerRef.equalizerImage.setColorFilter(ContextCompat.getColor(streamPlayerRef, R.color.app_theme_color));
                            } else {
                                streamPlayerRef.equalizerImage.setColorFilter(ContextCompat.getColor(streamPlayerRef, R.color.whiteDontChange));
                            }
                        }

                        if (sleepTimerActive) {
                            streamPlayerRef.sleepTimeImage.setColorFilter(ContextCompat.getColor(streamPlayerRef, R.color.app_theme_color));
                        } else {
                            streamPlayerRef.sleepTimeImage.setColorFilter(ContextCompat.getColor(streamPlayerRef, R.color.whiteDontChange));
                        }

                        if (!streamPlayerRef.seeking) {
                            streamPlayerRef.videoSeekBar.setMax((int) mediaPlayer.getLength());
                            streamPlayerRef.videoSeekBar.setProgress((int) mediaPlayer.getTime());
                            if (mediaPlayer.isPlaying() && streamPlayerRef.controlsHideDelay != 0) {
                                streamPlayerRef.controlsHideDelay--;

                                if (streamPlayerRef.controlsHideDelay == 0 && streamPlayerRef.controlsLayout.getVisibility() == View.VISIBLE) {
                                    streamPlayerRef.toggleControls(false);
                                }
                            }
                        }

                        // overlayHideDelay counts ticks down and hides the volume and brightness
                        // overlays at zero.
                        if (streamPlayerRef.overlayHideDelay > 0) {
                            streamPlayerRef.overlayHideDelay--;

                            if (streamPlayerRef.overlayHideDelay == 0) {
                                streamPlayerRef.volumeLayout.setVisibility(View.GONE);
                                streamPlayerRef.brightnessLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                if (videoCutterPreviewActivity != null && !videoCutterPreviewActivity.isDestroyed()) {
                    videoCutterPreviewActivity.tickControlsTimer();
                }

                if (videoCutterActivity != null && !videoCutterActivity.isDestroyed()) {
                    videoCutterActivity.onPlaybackTick();
                }

                if (videoToMp3Activity != null && !videoToMp3Activity.isDestroyed()) {
                    videoToMp3Activity.updateProgress();
                }

                if (floatingService != null) {
                    MediaPlayer mediaPlayer = floatingService.mediaPlayer;

                    // The last condition is equivalent to isPlaying().
                    if (mediaPlayer != null && mediaPlayer.getLength() > 1 && !(floatingService.mediaPlayer.isPlaying() == false)) {
                        // controlsHideDelay is decremented with no lower bound. animateControls fires
                        // only on the tick where it equals exactly 0, and the counter goes
                        // negative afterwards.
                        floatingService.controlsHideDelay--;
                        if (floatingService.controlsHideDelay == 0) {
                            floatingService.animateControls(false);
                        }

                        VideoModel videoModel = playQueue.get(playIndex);
                        // The floating player saves the player's own time, whereas the full-screen
                        // player saves seek bar progress.
                        playbackPosition = floatingService.mediaPlayer.getTime();
                        HistoryManager.loadHistory(floatingService);
                        HistoryModel history = new HistoryModel();
                        history.setVideoModel(videoModel);
                        history.setLastWatchedTime(playbackPosition);
                        HistoryManager.history.set(0, history);
                        HistoryManager.saveHistory(floatingService);
                    }
                }


                if (MusicDialogHelper.musicPlayerActivity != null && !MusicDialogHelper.musicPlayerActivity.isDestroyed()) {
                    MusicPlayerActivity musicPlayerRef = MusicDialogHelper.musicPlayerActivity;

                    // A track change is detected by comparing the displayed name and artist text.
                    // Two tracks with the same name and artist do not trigger the artwork, queue
                    // and favourite refresh.
                    if (!musicPlayerRef.musicNameText.getText().toString().equals(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicName()) || !musicPlayerRef.artistNameText.getText().toString().equals(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicArtist())) {
                        musicPlayerRef.musicNameText.setText(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicName());
                        musicPlayerRef.artistNameText.setText(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicArtist());
                        RequestManager requestManager = Glide.with(musicPlayerRef);
                        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
                        RequestBuilder thumbBuilder = ThumbnailLoader.loadThumbnail(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex), artworkUri, requestManager, 0.1f);
                        DrawableTransitionOptions options = new DrawableTransitionOptions();
                        options.crossFade();
                        thumbBuilder.transition(options).into(musicPlayerRef.musicThumbImage);

                        if (musicPlayerRef.musicController != null) {
                            musicPlayerRef.musicController.updateQueue(MusicDialogHelper.selectedMusic, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath());
                        }

                        if (app.playback.PlaylistManager.isFavourite(musicPlayerRef, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath())) {
                            musicPlayerRef.favDeselectIcon.setVisibility(View.GONE);
                            musicPlayerRef.favSelectIcon.setVisibility(View.VISIBLE);
                        } else {
                            musicPlayerRef.favDeselectIcon.setVisibility(View.VISIBLE);
                            musicPlayerRef.favSelectIcon.setVisibility(View.GONE);
                        }
                    }

                    musicPlayerRef.startTimeText.setText(formatDuration(PlaybackController.mediaPlayer.getCurrentPosition() / 1000));
                    musicPlayerRef.endTimeText.setText(formatDuration(PlaybackController.mediaPlayer.getDuration() / 1000));

                    if (!musicPlayerRef.isSeeking && PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.getDuration() > 0) {
                        musicPlayerRef.musicSeekBar.setMax(PlaybackController.mediaPlayer.getDuration());
                        musicPlayerRef.musicSeekBar.setProgress(PlaybackController.mediaPlayer.getCurrentPosition());
                    }

                    // playMode carries the playback mode: "none", "shuffle", "repeatOne" or
                    // "repeatAll". Only repeatOne shows the repeat-one button; every other mode
                    // shows repeat-all. An unknown value leaves the tints as they were.
                    if (MusicDialogHelper.playMode.equals("none")) {
                        musicPlayerRef.shuffleButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatOneButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setVisibility(View.VISIBLE);
                        musicPlayerRef.repeatOneButton.setVisibility(View.GONE);

                    } else if (MusicDialogHelper.playMode.equals("shuffle")) {
                        musicPlayerRef.shuffleButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatOneButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setVisibility(View.VISIBLE);
                        musicPlayerRef.repeatOneButton.setVisibility(View.GONE);

                    } else if (MusicDialogHelper.playMode.equals("repeatOne")) {
                        musicPlayerRef.shuffleButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatOneButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setVisibility(View.GONE);
                        musicPlayerRef.repeatOneButton.setVisibility(View.VISIBLE);

                    } else if (MusicDialogHelper.playMode.equals("repeatAll")) {
                        musicPlayerRef.shuffleButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatOneButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                        musicPlayerRef.repeatAllButton.setVisibility(View.VISIBLE);
                        musicPlayerRef.repeatOneButton.setVisibility(View.GONE);
                    }

                    if (MusicDialogHelper.equalizerEnabled) {
                        musicPlayerRef.equalizerButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        musicPlayerRef.equalizerButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    }

                    if (MusicDialogHelper.sleepTimerSet) {
                        musicPlayerRef.sleepTimerButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        musicPlayerRef.sleepTimerButton.setColorFilter(musicPlayerRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    }
                }

                if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
                    MusicDialogHelper.mainActivity.refreshPlayerUi();
                }

                if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                    MusicPlaylistFolderListActivity musicFolderListRef = MusicDialogHelper.playlistFolderListActivity;
                    Objects.requireNonNull(musicFolderListRef);
                    activeIndex = MusicDialogHelper.selectedIndex;
                    // This block runs only while playbackActive is false, selectedIndex is not -1
                    // and a player exists. selectedIndex is then used unchecked as an index into
                    // selectedMusic.
                    if ((!PlaybackController.playbackActive) && activeIndex != -1 && PlaybackController.mediaPlayer != null) {

                        if (!musicFolderListRef.musicNameText.getText().toString().equals(MusicDialogHelper.selectedMusic.get(activeIndex).getMusicName()) || !musicFolderListRef.artistNameText.getText().toString().equals(MusicDialogHelper.selectedMusic.get(activeIndex).getMusicArtist())) {
                            musicFolderListRef.miniNameText.setText(MusicDialogHelper.selectedMusic.get(activeIndex).getMusicName());
                            musicFolderListRef.musicNameText.setText(MusicDialogHelper.selectedMusic.get(activeIndex).getMusicName());
                            musicFolderListRef.artistNameText.setText(MusicDialogHelper.selectedMusic.get(activeIndex).getMusicArtist());
                            RequestManager requestManager = Glide.with(musicFolderListRef);
                            Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
                            RequestBuilder thumbBuilder = ThumbnailLoader.loadThumbnail(MusicDialogHelper.selectedMusic.get(activeIndex), artworkUri, requestManager, 0.1f);
                            DrawableTransitionOptions options = new DrawableTransitionOptions();
                            options.crossFade();
                            thumbBuilder.transition(options).into(musicFolderListRef.musicThumbView);

                            RequestManager miniRequestManager = Glide.with(musicFolderListRef);
                            Uri miniArtworkUri = Uri.parse("content://media/external/audio/albumart");
                            RequestBuilder miniThumbBuilder = ThumbnailLoader.loadThumbnail(MusicDialogHelper.selectedMusic.get(activeIndex), miniArtworkUri, miniRequestManager, 0.1f);
                            DrawableTransitionOptions miniOptions = new DrawableTransitionOptions();
                            miniOptions.crossFade();
                            miniThumbBuilder.transition(miniOptions).into(musicFolderListRef.miniVideoThumbView);

                            if (musicFolderListRef.miniPlayerController != null) {
                                musicFolderListRef.miniPlayerController.updateQueue(MusicDialogHelper.selectedMusic, MusicDialogHelper.selectedMusic.get(activeIndex).getMusicPath());
                            }

                            if (app.playback.PlaylistManager.isFavourite(musicFolderListRef, MusicDialogHelper.selectedMusic.get(activeIndex).getMusicPath())) {
                                musicFolderListRef.favDeselectedButton.setVisibility(View.GONE);
                                musicFolderListRef.favSelectedButton.setVisibility(View.VISIBLE);
                            } else {
                                musicFolderListRef.favDeselectedButton.setVisibility(View.VISIBLE);
                                musicFolderListRef.favSelectedButton.setVisibility(View.GONE);
                            }
                        }

                        // A hidden bottom sheet is shown again only if a saved last-played path is
                        // non-empty.
                        if (musicFolderListRef.bottomSheetLayout.getVisibility() == View.GONE) {
                            String savedPath = app.playback.PlaybackController.loadLastPlayedSong(musicFolderListRef);
                            if (savedPath.length() != 0) {
                                musicFolderListRef.bottomSheetLayout.setVisibility(View.VISIBLE);
                            } else {
                                musicFolderListRef.bottomSheetLayout.setVisibility(View.GONE);
                            }
                        }

                        musicFolderListRef.miniDurationText.setText(formatDuration(PlaybackController.mediaPlayer.getCurrentPosition() / 1000) + " / " + formatDuration(PlaybackController.mediaPlayer.getDuration() / 1000));
                        musicFolderListRef.startTimeText.setText(formatDuration(PlaybackController.mediaPlayer.getCurrentPosition() / 1000));
                        musicFolderListRef.endTimeText.setText(formatDuration(PlaybackController.mediaPlayer.getDuration() / 1000));

                        // The seek bar is not moved while musicFolderListRef.isSeeking is set.
                        if (!musicFolderListRef.isSeeking && PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.getDuration() > 0) {
                            musicFolderListRef.seekBar.setMax(PlaybackController.mediaPlayer.getDuration());
                            musicFolderListRef.seekBar.setProgress(PlaybackController.mediaPlayer.getCurrentPosition());
                        }

                        if (MusicDialogHelper.playMode.equals("none")) {
                            musicFolderListRef.shuffleButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatOneButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setVisibility(View.VISIBLE);
                            musicFolderListRef.repeatOneButton.setVisibility(View.GONE);

                        } else if (MusicDialogHelper.playMode.equals("shuffle")) {
                            musicFolderListRef.shuffleButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatOneButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setVisibility(View.VISIBLE);
                            musicFolderListRef.repeatOneButton.setVisibility(View.GONE);

                        } else if (MusicDialogHelper.playMode.equals("repeatOne")) {
                            musicFolderListRef.shuffleButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatOneButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setVisibility(View.GONE);
                            musicFolderListRef.repeatOneButton.setVisibility(View.VISIBLE);

                        } else if (MusicDialogHelper.playMode.equals("repeatAll")) {
                            musicFolderListRef.shuffleButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatOneButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                            musicFolderListRef.repeatAllButton.setVisibility(View.VISIBLE);
                            musicFolderListRef.repeatOneButton.setVisibility(View.GONE);
                        }

                        if (MusicDialogHelper.equalizerEnabled) {
                            musicFolderListRef.equalizerButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            musicFolderListRef.equalizerButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        }

                        if (MusicDialogHelper.sleepTimerSet) {
                            musicFolderListRef.sleepTimerButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            musicFolderListRef.sleepTimerButton.setColorFilter(musicFolderListRef.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
                // The unconditional re-post keeps the loop running until removeCallbacks is
                // called. The delay is a minimum, so ticks are spaced at least 10 ms plus the time
                // this run took.
                progressHandler.postDelayed(progressRunnable, 10);
            }
        };

        // Schedules the first tick.
        progressHandler.postDelayed(progressRunnable, 10);
    }

}
