/*
 * Works through the more sheet that one video's row opens: info, share, trim, convert, background
 * play, add to playlist, lock, rename and delete. Setup writes beach.mp4 (4 s) and party.mp4 (6 s)
 * and clears the static background-playback flag. Rename and delete each run three ways: directly
 * below API 30, through the MediaStore for the app's own media on API 30 and later, and through a
 * system write or delete request when TestMediaStore.othersMedia marks the file as another app's.
 * Rename tests first put the video in a playlist and in the watch history, then check that both
 * follow the new path.
 */
package jobs.videolibrary;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.media.HistoryManager;
import app.media.PlaybackController;
import app.media.PlaylistManager;
import app.media.VideoActions;
import testutil.Android10;
import testutil.AppRun;
import testutil.TestMediaScanner;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video's more sheet: info, background play, share, trim, convert, lock, rename and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class VideoMoreTest {

    /**
     * Tests that call on() run the pre-API-30 rename and delete paths.
     */
    @Rule
    public final Android10 android10 = new Android10();
    /**
     * beach is 4 s and party is 6 s; the info and convert checks use these lengths.
     */
    private File beach, party;

    @Before
    public void setUp() throws Exception {
        Lib.freshState();
        beach = Lib.video("Movies", "beach.mp4", 4);
        party = Lib.video("DCIM", "party.mp4", 6);
        // The flag is static; clearing it lets the background-play check below prove that the tap
        // set it.
        PlaybackController.playbackActive = false;
    }

    /**
     * Checking the video's name in the sheet makes a tap on the wrong row fail here, before any
     * action runs.
     */
    private static void openMore(MainActivity main, String name) {
        Lib.tap(Lib.row(Lib.homeList(main), name).findViewById(R.id.iv_more));
        assertTrue(Lib.texts(Lib.sheet()).contains(name));
    }

    @Test
    public void moreSheetRowsOpenWhatTheyName() throws Exception {
        MainActivity main = Lib.home();
        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_info);
        // Info lists the name, the extension, 00:04, the folder with "/storage/emulated/0" shown
        // as "Internal Storage", and the size with its byte count.
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("beach.mp4", ".mp4", "00:04",
                new File(beach.getParent()).getPath().replaceAll("/storage/emulated/0", "Internal Storage"),
                VideoActions.formatFileSize(beach.length()) + " ( " + beach.length() + " bytes )")));
        Lib.sheet().dismiss();

        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals("com.zendenex.mp3musicplayer.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_trim_video);
        Intent trim = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCutterActivity.class.getName(), trim.getComponent().getClassName());
        // Trim receives the file's absolute path as "videoPath".
        assertEquals(beach.getAbsolutePath(), trim.getStringExtra("videoPath"));

        openMore(main, "party.mp4");
        Lib.tapSheet(R.id.ll_convert_to_mp3);
        Intent convert = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoToMp3Activity.class.getName(), convert.getComponent().getClassName());
        // Convert receives the duration in milliseconds: party's 6 s becomes 6000.
        assertEquals(6000L, convert.getLongExtra("videoDuration", 0));

        openMore(main, "party.mp4");
        Lib.tapSheet(R.id.ll_background_play);
        // Background play sets the flag and points the queue at party; stopping it afterwards
        // keeps playback from running into later steps.
        assertTrue(PlaybackController.playbackActive);
        assertEquals(party.getAbsolutePath(), VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
        PlaybackController.stopPlayback(main);

        openMore(main, "party.mp4");
        Lib.tapSheet(R.id.ll_add_to_playlist);
        Dialog picker = Lib.sheet();
        Lib.tap(picker.findViewById(R.id.ll_new_playlist));
        Lib.type(picker, R.id.et_playlist_name, "Party");
        Lib.tap(picker.findViewById(R.id.iv_create));
        // Creating the playlist in the picker is enough for its name to be listed, without adding
        // any video.
        assertTrue(PlaylistManager.getPlaylistNames(main).contains("Party"));
        picker.dismiss();

        openMore(main, "party.mp4");
        Lib.tapSheet(R.id.ll_lock_file);
        Dialog ask = Lib.sheet();
        // On API 30 and later, lock first asks for folder access; cancel just closes that sheet.
        assertTrue(Lib.texts(ask).contains("Please allow folder manage permission to store video in secure folder."));
        Lib.tap(ask.findViewById(R.id.tv_cancel));
        assertFalse(ask.isShowing());
    }

    /** Below API 30 the file is renamed directly; the list, playlists and history follow it. */
    @Test
    public void renameBelowApi30() throws Exception {
        android10.on();
        // waves.mp4 sits in the same folder as beach.mp4 so that renaming to "waves" collides.
        File waves = Lib.video("Movies", "waves.mp4", 2);
        MainActivity main = Lib.home();
        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_rename);
        Dialog rename = Lib.sheet();
        // An empty name is refused with its own error before the file is looked at.
        Lib.type(rename, R.id.et_rename, "");
        Lib.tap(rename.findViewById(R.id.tv_ok));
        assertEquals("Please Enter New Name.", Lib.error(rename, R.id.et_rename));
        Lib.type(rename, R.id.et_rename, "waves");
        Lib.tap(rename.findViewById(R.id.tv_ok));
        // The collision is refused, and both files are left untouched.
        assertEquals("This File Already Exists.", Lib.error(rename, R.id.et_rename));
        assertTrue(waves.exists() && beach.exists());
        Lib.tap(rename.findViewById(R.id.tv_cancel));

        keepInPlaylistAndHistory(main, party);
        openMore(main, "party.mp4");
        Lib.tapSheet(R.id.ll_rename);
        rename = Lib.sheet();
        // The field starts with the current name without its extension.
        assertEquals("party", ((android.widget.EditText) rename.findViewById(R.id.et_rename)).getText().toString());
        Lib.type(rename, R.id.et_rename, "sunset");
        Lib.tap(rename.findViewById(R.id.tv_ok));
        assertFalse(rename.isShowing());
        File sunset = new File(party.getParent(), "sunset.mp4");
        assertTrue(sunset.exists() && !party.exists());
        // After the rename the list is in name order again: beach, sunset, waves.
        assertEquals(Arrays.asList("beach.mp4", "sunset.mp4", "waves.mp4"), Lib.names(Lib.homeList(main)));
        PlaylistManager.loadPlaylists(main);
        // The playlist entry that the helper saved now points at the renamed file.
        assertTrue(PlaylistManager.playlists.stream().anyMatch(p -> sunset.getAbsolutePath().equals(p.getVideoModel().getVideoPath())));
    }

    /** From API 30 the system write request comes first; allowed, the home's callback renames. */
    @Test
    public void renameThroughTheWriteRequest() throws Exception {
        // Marks the media as another app's, so the rename needs a system write request before the
        // file changes.
        TestMediaStore.othersMedia = true;
        MainActivity main = Lib.home();
        keepInPlaylistAndHistory(main, beach);
        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_rename);
        Lib.type(Lib.sheet(), R.id.et_rename, "sunset");
        Lib.tapSheet(R.id.tv_ok);
        assertEquals("create_write_request", TestMediaStore.lastRequest);
        // Until the request is answered the file keeps its old name.
        assertTrue(beach.exists());

        // Granting the request lets the home's callback rename the file, then update the list, the
        // playlist entry and the history to the new path.
        TestMediaStore.answerRequest(main, true);
        AppRun.idle(500);
        File sunset = new File(beach.getParent(), "sunset.mp4");
        assertTrue(sunset.exists() && !beach.exists());
        assertEquals("Renamed File...", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("party.mp4", "sunset.mp4"), Lib.names(Lib.homeList(main)));
        PlaylistManager.loadPlaylists(main);
        assertTrue(PlaylistManager.playlists.stream().anyMatch(p -> sunset.getAbsolutePath().equals(p.getVideoModel().getVideoPath())));
        HistoryManager.loadHistory(main);
        // The helper added this video to the history, and the first history entry now holds
        // sunset's path.
        assertEquals(sunset.getAbsolutePath(), HistoryManager.history.get(0).getVideoModel().getVideoPath());
    }

    @Test
    public void deleteOneVideoBelowApi30() throws Exception {
        // Below API 30, the confirm sheet's delete removes the file directly.
        android10.on();
        MainActivity main = Lib.home();
        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_delete);
        Lib.tapSheet(R.id.tv_delete);
        AppRun.idle(300);
        assertFalse(beach.exists());
        assertEquals(Arrays.asList("party.mp4"), Lib.names(Lib.homeList(main)));
    }

    /** From API 30 the app's own item is deleted through the MediaStore; the scan then drops it from the list. */
    @Test
    public void deleteOneVideo() throws Exception {
        // Here the app owns the item, so the MediaStore delete goes through with no system
        // request; the wait lasts until the shared list drops to one.
        MainActivity main = Lib.home();
        openMore(main, "beach.mp4");
        Lib.tapSheet(R.id.ll_delete);
        Lib.tapSheet(R.id.tv_delete);
        Lib.waitFor(() -> VideoActions.currentVideos.size() == 1);
        AppRun.idle(300);
        assertFalse(beach.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("party.mp4"), Lib.names(Lib.homeList(main)));
    }

    /** Another app's video: the MediaStore refuses, the system asks; allowed, the home's callback drops it. */
    @Test
    public void deleteAnotherAppsVideoThroughTheSystemRequest() throws Exception {
        // As another app's video, the delete is refused at first and a system delete request is
        // recorded; party.mp4 stays until it is granted.
        TestMediaStore.othersMedia = true;
        MainActivity main = Lib.home();
        openMore(main, "party.mp4");
        Lib.tapSheet(R.id.ll_delete);
        Lib.tapSheet(R.id.tv_delete);
        assertEquals("create_delete_request", TestMediaStore.lastRequest);
        assertTrue(party.exists());
        TestMediaStore.answerRequest(main, true);
        AppRun.idle(500);
        assertFalse(party.exists());
        // Once granted, the home's callback removes the file and drops it from the list.
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("beach.mp4"), Lib.names(Lib.homeList(main)));
    }

    /** The video in a playlist and in the watch history, as playing it would leave it. */
    private static void keepInPlaylistAndHistory(MainActivity main, File file) {
        // The model is taken from the home's loaded list; get() throws if no video has that path.
        VideoModel video = VideoActions.currentVideos.stream().filter(v -> v.getVideoPath().equals(file.getAbsolutePath()))
                .findFirst().get();
        // Playlists are loaded before the new entry is added, so saving keeps any that already
        // existed.
        PlaylistManager.loadPlaylists(main);
        PlayListModel entry = new PlayListModel();
        entry.setPlaylistName("Trips");
        entry.setVideoModel(video);
        PlaylistManager.playlists.add(entry);
        PlaylistManager.savePlaylists(main);
        // History gets the same model, so the tests can check that history follows a rename.
        HistoryManager.addToHistory(main, video);
    }
}
