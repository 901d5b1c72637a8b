/*
 * Opens the music part of the app and drives it under Robolectric for the music tests. open()
 * installs the test media store, calls reset() to clear the statics of PlaybackController,
 * MusicDialogHelper, Settings, PlaylistManager and the two services, then launches to the video
 * home and taps its music button. place() fills the library from the test MediaStore and refreshes
 * the four pages; row() and tapInDialog() hand test code views to click. runServices() starts and
 * stops AudioMangeService and MusicNotificationService as the app asks, keeping one controller per
 * class in the static services map that service() reads.
 */
package jobs.music;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.Settings;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.AudioMangeService;
import com.zendenex.mp3musicplayer.Service.MusicNotificationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import app.playback.PlaylistStore;
import testutil.AppRun;
import testutil.TestMediaStore;

import static org.robolectric.Shadows.shadowOf;

/** Runs the music part as a user reaches it: launcher → video home → music button. */
final class MusicRun {
    /**
     * One controller per service class: added on first start, removed on stop and cleared by
     * reset().
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    private MusicRun() {
    }

    /** Clears the static state an earlier test left (the app keeps its state in statics). */
    static void reset() {
        // The player from an earlier test is released before being dropped so it frees its
        // resources.
        if (app.media.PlaybackController.mediaPlayer != null) app.media.PlaybackController.mediaPlayer.release();
        app.media.PlaybackController.mediaPlayer = null;
        app.media.PlaybackController.playing = false;
        app.media.PlaybackController.playbackActive = false;
        VideoActions.progressHandler = null;
        MusicDialogHelper.musicList = new ArrayList<>();
        MusicDialogHelper.selectedMusicList = new ArrayList<>();
        MusicDialogHelper.selectedMusic = new ArrayList<>();
        MusicDialogHelper.selectedIndex = -1;
        MusicDialogHelper.sortAscending = true;
        MusicDialogHelper.mainActivity = null;
        MusicDialogHelper.playlistFolderListActivity = null;
        MusicDialogHelper.playlistActivity = null;
        MusicDialogHelper.addToPlaylistActivity = null;
        MusicDialogHelper.musicPlayerActivity = null;
        MusicDialogHelper.musicSearchActivity = null;
        // Cancels a running sleep timer so it cannot fire during the next test.
        if (MusicDialogHelper.sleepTimer != null) MusicDialogHelper.sleepTimer.cancel();
        MusicDialogHelper.sleepTimerSet = false;
        MusicDialogHelper.timerMillis = 0;
        MusicDialogHelper.equalizer = null;
        MusicDialogHelper.equalizerEnabled = false;
        Settings.enabled = false;
        Settings.presetIndex = 0;
        // Five band levels, all zero.
        Settings.bandLevels = new int[5];
        Settings.currentModel = null;
        PlaylistManager.playlists = new ArrayList<>();
        PlaylistManager.pendingPlaylistName = "";
        MusicNotificationService.instance = null;
        AudioMangeService.mediaSession = null;
        // Drops the controllers without destroying their services.
        services.clear();
    }

    /** Launcher → video home → its music button → the music home, with the library load done. */
    static MusicPlayerMainActivity open() throws Exception {
        // Installed before launching so the app's queries hit the test store.
        TestMediaStore.install();
        reset();
        Activity home = AppRun.launchToMain();
        AppRun.tap(home, R.id.iv_music_player);
        MusicPlayerMainActivity music = AppRun.next(home);
        // Gives the library load a full second to finish.
        AppRun.idle(1000);
        return music;
    }

    /**
     * Places the registered songs in the library list as LoadMusicTask places them (its MediaStore
     * columns are hidden strings, so its own scan finds none) and refreshes the four pages as its
     * onPostExecute does.
     */
    static ArrayList<MusicModel> place(MusicPlayerMainActivity main) {
        ArrayList<MusicModel> list = new ArrayList<>();
        // A null projection returns every column; a null cursor ends the loop, and
        // try-with-resources closes it.
        try (Cursor c = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow("_data"));
                long duration = c.getLong(c.getColumnIndexOrThrow("duration"));
                File f = new File(path);
                MusicModel m = new MusicModel();
                m.setMusicName(f.getName());
                m.setMusicPath(path);
                m.setMusicDuration(duration);
                m.setMusicLastModifiedDate(f.lastModified());
                m.setMusicSize(f.length());
                m.setMusicAlbum(c.getString(c.getColumnIndexOrThrow("album")));
                m.setMusicArtist(c.getString(c.getColumnIndexOrThrow("artist")));
                m.setMusicImageUri(c.getLong(c.getColumnIndexOrThrow("album_id")));
                // Keeps only files that exist with a duration above 1000, so a duration of exactly
                // 1000 is dropped.
                if (f.exists() && duration > 1000) list.add(m);
            }
        }
        // PlaylistStore serves as the comparator that sets the library order.
        Collections.sort(list, new PlaylistStore());
        // Assigned before the refresh calls below, which read this list.
        MusicDialogHelper.musicList = list;
        MusicDialogHelper.musicListFragment.refreshMusicList();
        MusicDialogHelper.musicFolderFragment.loadFolders();
        MusicDialogHelper.albumFragment.loadAlbums();
        MusicDialogHelper.artistFragment.loadArtists();
        AppRun.idle(300);
        return list;
    }

    /** The row view at a position of a list, after layout. */
    static View row(RecyclerView list, int position) {
        AppRun.idle(100);
        // Exact 1080 by 4000 measures force a layout so rows get holders; a row that lies beyond
        // the 4000 height gets none and fails below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** Taps a view of the dialog shown last (a bottom sheet or plain dialog). */
    static Dialog tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.findViewById(id);
        // The failure names the resource entry rather than the number.
        if (v == null) throw new AssertionError("no view " + dialog.getContext().getResources().getResourceEntryName(id));
        v.performClick();
        // Idles so work posted by the click, such as a new dialog, runs before the caller
        // continues.
        AppRun.idle(300);
        return dialog;
    }

    /** Runs the services the app started or stopped since the last call, as Android would. */
    static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains every started-service intent in order.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                // Only the two app services are run; any other started service is skipped.
                if (cls != AudioMangeService.class && cls != MusicNotificationService.class) continue;
                ServiceController<? extends Service> controller = services.get(cls);
                // Reuses an existing controller, so a repeated start reaches the same instance, as
                // a running service would.
                if (controller == null) {
                    controller = Robolectric.buildService(cls, intent).create();
                    services.put(cls, controller);
                }
                // Delivers the intent with flags 0 and start id 1.
                controller.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            // The stopped controller is removed so a later start builds a new instance, and
            // destroyed if one existed.
            ServiceController<? extends Service> controller = services.remove(intent.getComponent() == null ? null
                    : classOf(intent));
            if (controller != null) controller.destroy();
        }
        AppRun.idle(100);
    }

    /**
     * Turns a stop intent's component into its class; an unknown class name fails the test.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The service instance that runServices created for a class, or null. */
    static <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> c = services.get(cls);
        // Returns the running instance cast to the asked type, or null when none was started.
        return c == null ? null : cls.cast(c.get());
    }
}
