package jobs.playlists;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.HistoryManager;
import app.media.PlaybackController;
import app.media.PlaylistManager;
import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaStore;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the playlist, history and background-play tests. */
final class Run {
    private Run() {
    }

    /** The app's shared (static) state as a fresh process has it. */
    static Context fresh() {
        TestMediaStore.install();
        VideoActions.mainActivity = null;
        VideoActions.playlistActivity = null;
        VideoActions.playlistFolderListActivity = null;
        VideoActions.addToPlaylistActivity = null;
        VideoActions.videoPlayerActivity = null;
        VideoActions.searchActivity = null;
        VideoActions.selectedVideos = new ArrayList<>();
        VideoActions.currentVideos = new ArrayList<>();
        VideoActions.playQueue = new ArrayList<>();
        VideoActions.playIndex = 0;
        VideoActions.playMode = "none";
        VideoActions.sortKey = "Name";
        VideoActions.sortAscending = true;
        VideoActions.progressHandler = null;
        PlaybackController.mediaPlayer = null;
        PlaybackController.playbackActive = false;
        PlaybackController.playing = false;
        PlaylistManager.playlists = new ArrayList<>();
        PlaylistManager.selectedName = "";
        HistoryManager.history = new ArrayList<>();
        // a device always has this setting; the video player reads it
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", 128);
        return RuntimeEnvironment.getApplication();
    }

    static File video(String folder, String name, int seconds) throws Exception {
        return TestMedia.video(RuntimeEnvironment.getApplication(), folder, name, seconds);
    }

    static VideoModel model(File file, long durationMs) {
        VideoModel v = new VideoModel();
        v.setVideoName(file.getName());
        v.setVideoPath(file.getAbsolutePath());
        v.setVideoDuration(durationMs);
        return v;
    }

    /** Stores a playlist in the app's prefs as the app saves it (one entry per video). */
    static void storePlaylist(String name, VideoModel... videos) {
        for (VideoModel v : videos) {
            PlayListModel entry = new PlayListModel();
            entry.setPlaylistName(name);
            entry.setVideoModel(v);
            PlaylistManager.playlists.add(entry);
        }
        PlaylistManager.savePlaylists(RuntimeEnvironment.getApplication());
    }

    /** Launcher → splash → Start → the video home, once its lists have loaded. */
    static MainActivity home() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchToMain();
        for (int i = 0; i < 50 && (VideoActions.videosLoading || VideoActions.currentVideos.isEmpty()); i++) AppRun.idle(100);
        return main;
    }

    /** Home → ⋮ → Playlist: the playlists screen. */
    static Activity playlists(Activity main) throws Exception {
        AppRun.tap(main, R.id.iv_more_options);
        click(sheet(), R.id.ll_playlist);
        return AppRun.next(main);
    }

    /** The row at pos of a list (laid out on a phone-sized area). */
    static View row(View root, int listId, int pos) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The texts a list shows once laid out. */
    static List<String> shown(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return AppRun.texts(list);
    }

    /** The video names a list shows, in order. */
    static List<String> names(Activity activity, int listId) {
        List<String> out = new ArrayList<>();
        for (String text : shown(activity, listId)) if (text.endsWith(".mp4")) out.add(text);
        return out;
    }

    static View row(Activity activity, int listId, int pos) {
        return row(activity.getWindow().getDecorView(), listId, pos);
    }

    /** The sheet or dialog shown last. */
    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppRun.idle(300);
    }

    static void click(View view) {
        view.performClick();
        AppRun.idle(300);
    }

    static List<String> texts(Dialog dialog) {
        return AppRun.texts(dialog.getWindow().getDecorView());
    }

    static List<String> texts(Activity activity, int id) {
        return AppRun.texts(activity.findViewById(id));
    }

    /** The service starts the app asked for since the last call, in order. */
    static List<Intent> serviceStarts() {
        List<Intent> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) out.add(intent);
        return out;
    }

    /** Runs a service for a start intent as Android would. */
    static Service run(Intent intent) throws Exception {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
    }
}
