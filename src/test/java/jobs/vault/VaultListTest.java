/*
 * Runs the vault below API 30, where it is the plain folder Vault.folder(), with no granted tree
 * and no consent step. Each test switches the Android10 rule on, resets the shared state, creates
 * videos through TestMedia and drives the screens through Vault: the home, PIN creation, the vault
 * list, the add screen and a row's more sheet. Assertions cover the files on disk, the names and
 * order each list shows, the selection kept in ConstantsPassword, toasts, and which screens finish
 * or start. The lock test expects the vault to ask for the PIN again after the user leaves and
 * comes back.
 */
package jobs.vault;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.media.VideoActions;
import testutil.Android10;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Behind the PIN (below API 30, where the vault is a plain folder): list, search, select, remove, play, add, re-lock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class VaultListTest {

    @Rule
    public final Android10 android10 = new Android10();

    @Before
    public void fresh() {
        // The rule is switched on before the state is reset, so the reset and the whole test run
        // under it.
        android10.on();
        Vault.freshState();
    }

    /** A video already in the vault folder, last modified at the given time. */
    private static File inVault(String name, int seconds, long modified) throws Exception {
        String folder = "Download" + ConstantsPassword.VIDEO_VAULT;
        File f = TestMedia.video(RuntimeEnvironment.getApplication(), folder, name, seconds);
        // The list order tests depend on these times, so a file system that refuses the change
        // must fail here rather than pass by chance.
        assertTrue(f.setLastModified(modified));
        return f;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_secure_video_list);
    }

    /**
     * The search box appears only after the search icon is tapped; the idle lets the filter run.
     */
    private static void search(Activity a, String text) {
        AppRun.tap(a, R.id.iv_search);
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        AppRun.idle(300);
    }

    @Test
    public void listNewestFirstSearchAndSelectAll() throws Exception {
        // 1_600_000_000_000 ms is older than 1_700_000_000_000 ms, so new.mp4 must come first.
        inVault("old.mp4", 4, 1_600_000_000_000L);
        inVault("new.mp4", 6, 1_700_000_000_000L);
        // A non-video file in the folder must be left out of the count of two.
        try (FileOutputStream out = new FileOutputStream(new File(Vault.folder(), "notes.txt"))) {
            out.write("not a video".getBytes());
        }
        Activity vault = Vault.createPin(Vault.home(), "1234", "Paris");
        Vault.waitFor(() -> Vault.texts(vault).contains("( 2 ) Video Files"));
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), Vault.names(list(vault)));

        // "ol" occurs only in old.mp4.
        search(vault, "ol");
        assertEquals(Arrays.asList("old.mp4"), Vault.names(list(vault)));
        search(vault, "zzz");
        // A search with no match shows the no-data view instead of rows.
        assertEquals(View.VISIBLE, vault.findViewById(R.id.tv_no_data_found).getVisibility());
        // Back closes the search and brings back the full list.
        vault.onBackPressed();
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), Vault.names(list(vault)));

        // A long click selects one video and brings up the selection bar.
        Vault.row(list(vault), "new.mp4").performLongClick();
        assertEquals(1, ConstantsPassword.selectedSecureVideos.size());
        assertTrue(Vault.texts(vault).containsAll(Arrays.asList("Select All", "Remove from Secure Folder")));
        // The same button toggles: first all selected, then none.
        AppRun.tap(vault, R.id.ll_select_all);
        assertEquals(2, ConstantsPassword.selectedSecureVideos.size());
        assertTrue(Vault.texts(vault).contains("Deselect All"));
        AppRun.tap(vault, R.id.ll_select_all);
        assertEquals(0, ConstantsPassword.selectedSecureVideos.size());
        Vault.waitFor(() -> Vault.texts(vault).contains("( 2 ) Video Files"));
        Vault.row(list(vault), "new.mp4").performLongClick();
        // The long press is sent as real touch events; if its lift counted as a tap, old.mp4 would
        // be selected and then deselected, and the count would not reach two.
        Vault.press(Vault.row(list(vault), "old.mp4")); // the finger's lift is no tap
        assertEquals(2, ConstantsPassword.selectedSecureVideos.size());
    }

    @Test
    public void removeSelectedMovesItOutOfTheVault() throws Exception {
        File keep = inVault("keep.mp4", 4, 1_600_000_000_000L);
        File out = inVault("out.mp4", 5, 1_700_000_000_000L);
        SelmeZoListActivity vault = (SelmeZoListActivity) Vault.createPin(Vault.home(), "1234", "Paris");
        Vault.row(list(vault), "out.mp4").performLongClick();
        AppRun.tap(vault, R.id.tv_remove_from_vault);
        Vault.waitFor(() -> vault.selmeZoList.size() == 1);

        assertFalse(out.exists());
        // Removed videos go to the vault folder's parent, Download.
        assertTrue(new File(Vault.folder().getParentFile(), "out.mp4").isFile());
        assertTrue(keep.exists());
        assertEquals(Arrays.asList("keep.mp4"), Vault.names(list(vault)));
        assertTrue(Vault.texts(vault).contains("( 1 ) Video Files"));
    }

    @Test
    public void playAVaultVideo() throws Exception {
        File v = inVault("secret.mp4", 5, 1_700_000_000_000L);
        Activity vault = Vault.createPin(Vault.home(), "1234", "Paris");
        Vault.row(list(vault), "secret.mp4").performClick();
        AppRun.idle(300);
        Activity player = Vault.next(vault);

        assertTrue(player instanceof VideoPlayerActivity);
        assertTrue(ConstantsPassword.videoPlayingFromVault);
        // Below API 30, the queue plays the vault file's own path, with no unhidden copy.
        assertEquals(v.getAbsolutePath(), VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
    }

    @Test
    public void addDeviceVideosIntoTheVault() throws Exception {
        File b = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "b.mp4", 5);
        // b is made first, yet the add screen lists a.mp4 first.
        File a = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 3);
        SelmeZoListActivity vault = (SelmeZoListActivity) Vault.createPin(Vault.home(), "1234", "Paris");
        AppRun.tap(vault, R.id.iv_add_new);
        AddSelmeZoListActivity add = Vault.next(vault);
        Vault.waitFor(() -> add.allVideoList.size() == 2);
        RecyclerView rows = add.findViewById(R.id.rv_secure_video_list);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), Vault.names(rows));
        // "b" matches only b.mp4.
        search(add, "b");
        assertEquals(Arrays.asList("b.mp4"), Vault.names(rows));
        // Closing the search restores both rows before one is picked.
        AppRun.tap(add, R.id.iv_close);

        Vault.row(rows, "a.mp4").performClick();
        AppRun.tap(add, R.id.tv_add_to_vault);
        // No consent request here: the add screen finishes once the move is done.
        Vault.waitFor(add::isFinishing);

        assertFalse(a.exists());
        assertTrue(new File(Vault.folder(), "a.mp4").isFile());
        assertTrue(b.exists());
        assertEquals("Moved Successfully", ShadowToast.getTextOfLatestToast());
        Vault.closeFinished();
        Vault.waitFor(() -> vault.selmeZoList.size() == 1);
        assertTrue(Vault.texts(vault).contains("( 1 ) Video Files"));
    }

    /** A home row's more sheet → Lock. */
    private static void lockFromItsMenu(RecyclerView home, String name) {
        // Each home row has its own more icon; the sheet it opens holds the Lock item.
        Vault.row(home, name).findViewById(R.id.iv_more).performClick();
        AppRun.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_lock_file).performClick();
        AppRun.idle(300);
    }

    @Test
    public void lockAVideoFromItsMenuMovesItIn() throws Exception {
        File a = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 3);
        File b = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "b.mp4", 4);
        Activity main = Vault.home();
        RecyclerView home = VideoActions.videoListFragment.videoRecyclerView;
        lockFromItsMenu(home, "a.mp4");
        // With no PIN yet, Lock leads to creating one: the PIN entered and confirmed, then a
        // security question.
        PasswordActivity pwd = Vault.next(main);
        Vault.pin(pwd, "1234");
        Vault.pin(pwd, "1234");
        Activity question = Vault.next(pwd);
        // Question 0 keeps the spinner's first question; the video is moved in after the answer.
        Vault.answer(question, 0, "Rome");
        Vault.waitFor(() -> new File(Vault.folder(), "a.mp4").isFile() && !a.exists());
        assertTrue(question.isFinishing());
        Vault.closeFinished();

        // with the PIN set, the next video is moved in once the PIN is entered
        lockFromItsMenu(home, "b.mp4");
        // Once a PIN exists, a single correct entry moves the video in.
        PasswordActivity enter = Vault.next(main);
        Vault.pin(enter, "1234");
        Vault.waitFor(() -> new File(Vault.folder(), "b.mp4").isFile() && !b.exists());
        assertTrue(enter.isFinishing());
    }

    @Test
    public void vaultLocksAgainWhenItComesBack() throws Exception {
        inVault("secret.mp4", 5, 1_700_000_000_000L);
        Activity vault = Vault.createPin(Vault.home(), "1234", "Paris");
        // Stopping and restarting the vault screen makes it ask for the PIN again.
        Vault.leaveAndReturn(vault);
        PasswordActivity lock = Vault.next(vault);
        // The lock is started in its DoNotStart mode, with forgot-password hidden.
        assertTrue(lock.getIntent().getBooleanExtra("DoNotStart", false));
        assertEquals(View.GONE, lock.findViewById(R.id.tv_forgetPassword).getVisibility());
        Vault.pin(lock, "1234");
        assertTrue(lock.isFinishing());
        assertFalse(vault.isFinishing());
        // A correct PIN only closes the lock; the vault stays open and no new screen starts.
        assertEquals(null, org.robolectric.Shadows.shadowOf(lock).getNextStartedActivity());
        Vault.closeFinished();

        // Back on the lock instead closes the vault's screens
        Vault.leaveAndReturn(vault);
        PasswordActivity again = Vault.next(vault);
        // Back on the lock finishes the vault instead of returning to it.
        again.onBackPressed();
        assertTrue(vault.isFinishing());
    }
}
