/*
 * Covers the folder page on the video home, the screen a folder opens into, and a folder row's
 * more sheet, with TestMediaScanner installed as a shadow. setUp creates three clips: beach (4 s)
 * and waves (9 s) in Movies, and party (6 s) in DCIM, so Movies lists two videos and DCIM one.
 * Each test reaches the Folders tab from a loaded home and works through rows and sheets with Lib.
 * On the default API level, deletes and renames wait on a system request that
 * TestMediaStore.answerRequest grants. Tests that call android10.on() take the path that changes
 * files directly.
 */
package jobs.videolibrary;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.media.VideoActions;
import testutil.Android10;
import testutil.AppRun;
import testutil.TestMediaScanner;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The folder page, a folder's screen with its tools, and the folder's more sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class FolderTest {

    /**
     * Only tests that call on() run with this rule active; the others keep the default level,
     * where deletes go through a system request.
     */
    @Rule
    public final Android10 android10 = new Android10();
    /**
     * Kept from setUp so tests can check on disk whether each file still exists.
     */
    private File beach, waves, party;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the clips are made, so the freshly installed media store holds
        // only these three.
        Lib.freshState();
        beach = Lib.video("Movies", "beach.mp4", 4);
        waves = Lib.video("Movies", "waves.mp4", 9);
        party = Lib.video("DCIM", "party.mp4", 6);
    }

    private static RecyclerView folders() {
        // Read through the fragment that VideoActions holds statically, so it is the folder list
        // of the home that loaded last.
        return VideoActions.folderListFragment.folderRecyclerView;
    }

    /** Folders tab → Movies → the folder's screen, sorted, selected, info. */
    @Test
    public void folderOpensItsScreenWithTheListTools() throws Exception {
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.ll_folder);
        // Folders are listed by name, so DCIM comes before Movies; DCIM shows "1 Videos" and
        // Movies "2 Videos".
        assertEquals(Arrays.asList("DCIM", "Movies"), Lib.names(folders()));
        assertTrue(Lib.texts(main).containsAll(Arrays.asList("1 Videos", "2 Videos")));

        PlaylistFolderListActivity folder = openFolder(main, "Movies");
        // The folder screen starts in name order, so beach.mp4 comes before waves.mp4.
        assertTrue(Lib.texts(folder).containsAll(Arrays.asList("Movies", "( 2 Video Files )")));
        assertEquals(Arrays.asList("beach.mp4", "waves.mp4"), Lib.names(folder.videoRecyclerView));

        AppRun.tap(folder, R.id.iv_sort);
        Lib.tapSheet(R.id.rb_duration);
        Lib.tapSheet(R.id.rv_descending);
        // Duration descending puts waves (9 s) ahead of beach (4 s).
        assertEquals(Arrays.asList("waves.mp4", "beach.mp4"), Lib.names(folder.videoRecyclerView));
        // Picking sort options leaves the sheet open, so it is closed here by hand.
        Lib.sheet().dismiss();

        Lib.longPress(Lib.row(folder.videoRecyclerView, "beach.mp4"));
        // A long press starts selection with that one row.
        assertEquals("1 Selected", folder.selectedCountText.getText().toString());
        AppRun.tap(folder, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_select_all);
        assertEquals("2 Selected", folder.selectedCountText.getText().toString());
        AppRun.tap(folder, R.id.iv_more_selected_list);
        Lib.tapSheet(R.id.ll_info);
        // Info sums both clips: 4 s + 9 s shows as 00:13.
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("2 Videos", "00:13")));
        // Neither select all nor info touches the files, and the selection is empty once info has
        // run.
        assertTrue(beach.exists() && waves.exists());
        assertTrue(VideoActions.selectedVideos.isEmpty());
    }

    /** The folder screen's delete: from API 30 its own system request (1234). */
    @Test
    public void folderScreenDeletesTheSelection() throws Exception {
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.ll_folder);
        PlaylistFolderListActivity folder = openFolder(main, "Movies");
        Lib.longPress(Lib.row(folder.videoRecyclerView, "waves.mp4"));
        AppRun.tap(folder, R.id.iv_delete_list);
        // The request may not be recorded straight away, so the test polls until the shadow holds
        // one before reading its code.
        Lib.waitFor(() -> org.robolectric.Shadows.shadowOf(folder).getLastIntentSenderRequest() != null);
        assertEquals(1234, org.robolectric.Shadows.shadowOf(folder).getLastIntentSenderRequest().requestCode);
        // Granting lets the delete go ahead; the home's video count drops from three to two.
        TestMediaStore.answerRequest(folder, true);
        Lib.waitFor(() -> VideoActions.currentVideos.size() == 2);
        // A short idle lets the folder screen redraw its rows after the count changes.
        AppRun.idle(300);
        assertFalse(waves.exists());
        assertEquals(Arrays.asList("beach.mp4"), Lib.names(folder.videoRecyclerView));
    }

    /** Rename from the folder screen: the write request is answered in that screen's callback. */
    @Test
    public void folderScreenRenamesThroughItsWriteRequest() throws Exception {
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.ll_folder);
        PlaylistFolderListActivity folder = openFolder(main, "Movies");
        // The row's own more button opens the per-video sheet, and rename takes the name without
        // its extension: "surf" becomes surf.mp4.
        Lib.tap(Lib.row(folder.videoRecyclerView, "waves.mp4").findViewById(R.id.iv_more));
        Lib.tapSheet(R.id.ll_rename);
        Lib.type(Lib.sheet(), R.id.et_rename, "surf");
        Lib.tapSheet(R.id.tv_ok);
        TestMediaStore.answerRequest(folder, true);
        AppRun.idle(500);
        assertTrue(new File(waves.getParent(), "surf.mp4").exists());
        assertEquals("Renamed File...", ShadowToast.getTextOfLatestToast());
        // The rows stay in name order under the new name: beach.mp4, then surf.mp4.
        assertEquals(Arrays.asList("beach.mp4", "surf.mp4"), Lib.names(folder.videoRecyclerView));
    }

    /** Folder more → Delete → confirm: the system request goes out from the home (1234). */
    @Test
    public void folderMoreDeletesTheFoldersVideos() throws Exception {
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.ll_folder);
        // The folder row's more button opens the sheet for the whole folder, headed by its name
        // and video count.
        Lib.tap(Lib.row(folders(), "Movies").findViewById(R.id.iv_more));
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("Movies", "2 Videos")));
        Lib.tapSheet(R.id.ll_delete);
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("Delete Folder", "2 Videos")));
        Lib.tapSheet(R.id.tv_allow);
        // The request comes from the home here, not from a folder screen, so main's shadow is the
        // one polled and answered.
        Lib.waitFor(() -> org.robolectric.Shadows.shadowOf(main).getLastIntentSenderRequest() != null);
        TestMediaStore.answerRequest(main, true);
        // Both Movies clips go and party stays: three videos become one, and only DCIM is left in
        // the folder list.
        Lib.waitFor(() -> VideoActions.currentVideos.size() == 1);
        AppRun.idle(300);
        assertFalse(beach.exists() || waves.exists());
        assertEquals(Arrays.asList("DCIM"), Lib.names(folders()));
    }

    /** Below API 30 the folder's videos are deleted directly after the confirm. */
    @Test
    public void folderMoreDeletesBelowApi30() throws Exception {
        // With the rule on, deletion needs no system request, so the test only waits for the video
        // count.
        android10.on();
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.ll_folder);
        Lib.tap(Lib.row(folders(), "DCIM").findViewById(R.id.iv_more));
        Lib.tapSheet(R.id.ll_delete);
        Lib.tapSheet(R.id.tv_allow);
        // Removing DCIM's single clip leaves the two Movies clips.
        Lib.waitFor(() -> VideoActions.currentVideos.size() == 2);
        AppRun.idle(300);
        assertFalse(party.exists());
        assertEquals(Arrays.asList("Movies"), Lib.names(folders()));
    }

    /** Folder rename (its row is hidden in the sheet): the folder is renamed and the lists reload. */
    @Test
    public void folderRenameBelowApi30() throws Exception {
        android10.on();
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.ll_folder);
        Lib.tap(Lib.row(folders(), "Movies").findViewById(R.id.iv_more));
        Lib.tapSheet(R.id.ll_rename);
        Dialog rename = Lib.sheet();
        // The field starts out holding the folder's current name.
        assertEquals("Movies", ((EditText) rename.findViewById(R.id.et_new_name)).getText().toString());
        assertTrue(Lib.texts(rename).contains("Rename Folder"));
        // Done with the unchanged name is refused as if no new name had been entered.
        Lib.tap(rename.findViewById(R.id.tv_done));
        assertEquals("Please enter new name.", Lib.error(rename, R.id.et_new_name));
        // A name that another folder already uses is refused.
        Lib.type(rename, R.id.et_new_name, "DCIM");
        Lib.tap(rename.findViewById(R.id.tv_done));
        assertEquals("This name already exists.", Lib.error(rename, R.id.et_new_name));
        Lib.type(rename, R.id.et_new_name, "Seaside");
        Lib.tap(rename.findViewById(R.id.tv_done));
        // The wait ends once a reloaded video path runs through the new folder name.
        Lib.waitFor(() -> VideoActions.currentVideos.stream().anyMatch(v -> v.getVideoPath().contains("/Seaside/")));
        AppRun.idle(300);
        // Seaside takes Movies' place under the same parent, and the files inside keep their
        // names.
        assertTrue(new File(beach.getParentFile().getParentFile(), "Seaside/waves.mp4").exists());
        assertEquals(Arrays.asList("DCIM", "Seaside"), Lib.names(folders()));
    }

    /**
     * Checks the start intent before taking the activity. peekNextStartedActivity leaves the
     * intent queued for AppRun.next. The default true for isPlaylist makes a missing extra fail,
     * and the folder path must end in the tapped name.
     */
    private static PlaylistFolderListActivity openFolder(MainActivity main, String name) throws Exception {
        Lib.tap(Lib.row(folders(), name));
        Intent intent = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
        assertFalse(intent.getBooleanExtra("isPlaylist", true));
        assertTrue(intent.getStringExtra("playlistFolderName").endsWith("/" + name));
        return AppRun.next(main);
    }
}
