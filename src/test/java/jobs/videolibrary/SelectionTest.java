/*
 * Exercises multi-select on the home list. A long press starts selection, and later taps toggle
 * rows in and out of it. The selection lives in the static VideoActions.selectedVideos, which the
 * tests check to confirm that share, select-all toggling and lock each leave it empty. On API 30
 * and later, delete goes through a system request that the test grants or refuses, and locking
 * first needs a folder grant from the document-tree picker. Below API 30, delete uses a confirm
 * sheet and lock goes straight to the password screen. Setup writes three videos of 4, 6 and 10
 * seconds, whose durations add up to the 00:20 the info sheet shows.
 */
package jobs.videolibrary;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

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

/** Multi-select on the home list: the count, select all, info, add to playlist, share, vault, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class SelectionTest {

    /**
     * Tests that call on() take the pre-API-30 paths; the rest run at the default level, which is
     * API 30 or later.
     */
    @Rule
    public final Android10 android10 = new Android10();
    /**
     * Held so the tests can sum the file sizes and check that files were deleted or kept.
     */
    private File beach, party, trip;

    @Before
    public void setUp() throws Exception {
        // Durations 4 + 6 + 10 give the 20-second total that the info sheet must show.
        Lib.freshState();
        beach = Lib.video("Movies", "beach.mp4", 4);
        party = Lib.video("DCIM", "party.mp4", 6);
        trip = Lib.video("DCIM", "trip.mp4", 10);
    }

    @Test
    public void selectThenInfoShareAndAddToPlaylist() throws Exception {
        MainActivity main = Lib.home();
        RecyclerView list = Lib.homeList(main);
        // The long press selects beach.mp4 and starts selection mode; after that, a plain tap on
        // party.mp4 adds it (2 selected), and a second tap removes it (1).
        Lib.longPress(Lib.row(list, "beach.mp4"));
        Lib.tap(Lib.row(list, "party.mp4"));
        assertEquals("2 Selected", main.selectedCountText.getText().toString());
        Lib.tap(Lib.row(list, "party.mp4"));
        assertEquals("1 Selected", main.selectedCountText.getText().toString());

        // While not every video is selected, the sheet shows the current count and offers "Select
        // All".
        AppRun.tap(main, R.id.iv_more_selected_list);
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("1 Selected", "Select All")));
        Lib.tapSheet(R.id.ll_select_all);
        // Select all marks trip.mp4 too, even though it was never tapped, and its row shows the
        // check icon.
        assertEquals("3 Selected", main.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, Lib.row(list, "trip.mp4").findViewById(R.id.iv_checked).getVisibility());
        AppRun.tap(main, R.id.iv_more_selected_list);
        // Once all videos are selected, the same row reads "Deselect All"; tapping it empties the
        // selection and brings the normal header back.
        assertTrue(Lib.texts(Lib.sheet()).contains("Deselect All"));
        Lib.tapSheet(R.id.ll_select_all);
        assertTrue(VideoActions.selectedVideos.isEmpty());
        assertEquals(View.VISIBLE, main.headerLayout.getVisibility());
        // All three are selected again so the info sheet below covers the whole list.
        Lib.longPress(Lib.row(list, "beach.mp4"));
        AppRun.tap(main, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_select_all);

        AppRun.tap(main, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_info);
        // The info sheet sums the three files: "3 Videos", total time 00:20, and the formatted
        // size followed by the raw byte count in parentheses.
        long bytes = beach.length() + party.length() + trip.length();
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("3 Videos", "00:20",
                VideoActions.formatFileSize(bytes) + " ( " + bytes + " bytes )")));
        // The normal header is back while the info sheet is still open.
        assertEquals(View.VISIBLE, main.headerLayout.getVisibility());
        Lib.sheet().dismiss();

        Lib.longPress(Lib.row(list, "beach.mp4"));
        Lib.tap(Lib.row(list, "trip.mp4"));
        AppRun.tap(main, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share wraps its intent in a chooser; the inner SEND_MULTIPLE intent carries one content
        // URI for each selected video, two here, all from the app's file provider.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertEquals("com.zendenex.mp3musicplayer.provider", streams.get(0).getAuthority());
        // Sharing also ends the selection.
        assertTrue(VideoActions.selectedVideos.isEmpty());

        // 1.1 s of simulated time passes before the next selection starts.
        AppRun.idle(1100);
        Lib.longPress(Lib.row(list, "party.mp4"));
        AppRun.tap(main, R.id.iv_more_selected_list);
        // The picker creates "Holiday", the row for "Holiday" is tapped to choose it, and done
        // adds the selected video.
        Lib.tapSheet(R.id.ll_add_to_playlist);
        Dialog picker = Lib.sheet();
        Lib.tap(picker.findViewById(R.id.ll_new_playlist));
        Lib.type(picker, R.id.et_playlist_name, "Holiday");
        Lib.tap(picker.findViewById(R.id.iv_create));
        Lib.tap(Lib.row((RecyclerView) picker.findViewById(R.id.rv_video_playlist), "Holiday"));
        Lib.tap(picker.findViewById(R.id.tv_done));
        assertEquals("Video Added", ShadowToast.getTextOfLatestToast());
        // Playlists are loaded again so the check reads what was saved, not the picker's in-memory
        // state.
        PlaylistManager.loadPlaylists(main);
        assertTrue(PlaylistManager.playlists.stream().anyMatch(p -> "Holiday".equals(p.getPlaylistName())
                && party.getAbsolutePath().equals(p.getVideoModel().getVideoPath())));
    }

    /** From API 30 the system asks first (request 1234); allowed, the files go and the list follows. */
    @Test
    public void deleteSelectionThroughTheSystemRequest() throws Exception {
        // On API 30 and later, delete raises an intent-sender request with code 1234 that lists
        // both selected URIs; no file is removed until the request is answered.
        MainActivity main = Lib.home();
        Lib.longPress(Lib.row(Lib.homeList(main), "beach.mp4"));
        Lib.tap(Lib.row(Lib.homeList(main), "trip.mp4"));
        AppRun.tap(main, R.id.iv_delete_list);
        Lib.waitFor(() -> shadowOf(main).getLastIntentSenderRequest() != null);
        assertEquals(1234, shadowOf(main).getLastIntentSenderRequest().requestCode);
        assertEquals(2, TestMediaStore.lastRequestUris.size());

        // Granting it removes both files; the wait lasts until the shared list drops from 3 to 1,
        // and the extra idle gives the screen time to redraw.
        TestMediaStore.answerRequest(main, true);
        Lib.waitFor(() -> VideoActions.currentVideos.size() == 1);
        AppRun.idle(300);
        assertFalse(beach.exists() || trip.exists());
        assertTrue(Lib.texts(main).contains("All Videos (1)"));
        assertEquals(Arrays.asList("party.mp4"), Lib.names(Lib.homeList(main)));
    }

    @Test
    public void deleteRefusedKeepsTheFiles() throws Exception {
        MainActivity main = Lib.home();
        Lib.longPress(Lib.row(Lib.homeList(main), "beach.mp4"));
        AppRun.tap(main, R.id.iv_delete_list);
        Lib.waitFor(() -> shadowOf(main).getLastIntentSenderRequest() != null);
        // Refusing the request leaves the file in place and the header at three videos.
        TestMediaStore.answerRequest(main, false);
        AppRun.idle(500);
        assertTrue(beach.exists());
        assertTrue(Lib.texts(main).contains("All Videos (3)"));
    }

    /** Below API 30 a confirm sheet asks, then the files are deleted directly. */
    @Test
    public void deleteSelectionAfterConfirmBelowApi30() throws Exception {
        // Below API 30 the confirm sheet's delete button removes the file itself, with no system
        // request.
        android10.on();
        MainActivity main = Lib.home();
        Lib.longPress(Lib.row(Lib.homeList(main), "party.mp4"));
        AppRun.tap(main, R.id.iv_delete_list);
        Lib.tapSheet(R.id.tv_delete);
        // One of the three is removed, so the wait ends at 2.
        Lib.waitFor(() -> VideoActions.currentVideos.size() == 2);
        AppRun.idle(300);
        assertFalse(party.exists());
        assertEquals(Arrays.asList("beach.mp4", "trip.mp4"), Lib.names(Lib.homeList(main)));
    }

    /** Lock: below API 30 straight to the vault's password screen with the paths. */
    @Test
    public void lockSelectionOpensTheVault() throws Exception {
        // Below API 30, lock skips the folder step and starts the password screen directly.
        android10.on();
        MainActivity main = Lib.home();
        Lib.longPress(Lib.row(Lib.homeList(main), "trip.mp4"));
        AppRun.tap(main, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_lock_file);
        Intent vault = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), vault.getComponent().getClassName());
        // The selected paths travel in the "BUNDLE" bundle under "addSelmeZoList", here a list
        // with trip's one absolute path, and the selection is cleared.
        assertEquals(Arrays.asList(trip.getAbsolutePath()), vault.getBundleExtra("BUNDLE").getSerializable("addSelmeZoList"));
        assertTrue(VideoActions.selectedVideos.isEmpty());
    }

    /** From API 30 the vault first needs its folder: the picker answers request 500 and the grant is kept. */
    @Test
    public void lockSelectionAsksForTheVaultFolderFirst() throws Exception {
        // With no folder grant yet, lock on API 30 and later first shows a permission sheet;
        // allowing it opens the document-tree picker with request code 500.
        MainActivity main = Lib.home();
        Lib.longPress(Lib.row(Lib.homeList(main), "trip.mp4"));
        AppRun.tap(main, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_lock_file);
        Lib.tap(Lib.sheet().findViewById(R.id.tv_allow));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(500, picker.requestCode);
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FMusicVideoPlayer");
        // -1 is Activity.RESULT_OK; the returned tree URI is stored and must read back unchanged
        // from ConstantsPassword.
        shadowOf(main).receiveResult(picker.intent, -1, new Intent().setData(tree));
        assertEquals(tree.toString(), ConstantsPassword.getFileTree(main));
    }
}
