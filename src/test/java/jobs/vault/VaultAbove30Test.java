/*
 * Runs the vault at the default API level, where it lives in a folder tree the user grants through
 * the system picker. Before each test, the shared state is reset and StorageDocuments is
 * installed. grantFolder drives the permission dialog and picker, grantedVault adds PIN creation,
 * and addScreen opens the add screen once its list has loaded. The tests check files on disk after
 * the tree is stored or rejected, after moves out of and into the vault (with consent given,
 * refused or failing for one file), and while a vault video plays.
 */
package jobs.vault;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaScanner;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vault from API 30 (the build's default level): a granted folder tree, the user's consent to move videos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class VaultAbove30Test {

    @Before
    public void fresh() {
        // Resetting comes first, so the provider is installed into this test's fresh state.
        Vault.freshState();
        StorageDocuments.install();
    }

    /**
     * A video of the given length in seconds, placed in the vault folder below Download.
     */
    private static File inVault(String name, int seconds) throws Exception {
        return TestMedia.video(RuntimeEnvironment.getApplication(), "Download" + ConstantsPassword.VIDEO_VAULT, name, seconds);
    }

    /** Secure folder asks for the vault's folder first: Allow → the system picker → the tree is granted. */
    private static void grantFolder(Activity main, Uri tree) {
        Vault.secureFolder(main);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The folder request is a dialog shown before any picker.
        assertEquals("Please allow folder manage permission to store video in secure folder.",
                ((TextView) ask.findViewById(R.id.tv_sub_text)).getText().toString());
        ask.findViewById(R.id.tv_allow).performClick();
        // Allow must launch the tree picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The started-activity queue also holds the picker; reading it here removes it, so the
        // next Vault.next(main) sees the PIN screen and not the picker.
        assertEquals(picker.intent, shadowOf(main).getNextStartedActivity());
        // Hands the tree back the way the picker would, as the result's data uri.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        AppRun.idle(300);
    }

    private static RecyclerView list(Activity a) {
        // The vault list and the add screen share this view id.
        return a.findViewById(R.id.rv_secure_video_list);
    }

    /** The vault's folder tree granted, then a new PIN set: the vault's list opens. */
    private static SelmeZoListActivity grantedVault() throws Exception {
        Activity main = Vault.home();
        grantFolder(main, StorageDocuments.VAULT_TREE);
        // The folder is granted before any PIN exists, as a user meets it on first use.
        return (SelmeZoListActivity) Vault.createPin(main, "1234", "Paris");
    }

    /** The vault's add button, once the screen lists all {@code videos} from outside the vault. */
    private static AddSelmeZoListActivity addScreen(SelmeZoListActivity vault, int videos) throws Exception {
        AppRun.tap(vault, R.id.iv_add_new);
        AddSelmeZoListActivity add = Vault.next(vault);
        // The add screen loads asynchronously; waiting for exactly `videos` entries keeps rows
        // from being searched before they exist.
        Vault.waitFor(() -> add.allVideoList.size() == videos);
        return add;
    }

    @Test
    public void grantedTreeIsTheVaultListAndRemoveMovesOut() throws Exception {
        inVault("one.mp4", 4);
        File two = inVault("two.mp4", 5);
        Activity main = Vault.home();
        grantFolder(main, StorageDocuments.VAULT_TREE);
        // The granted tree is stored as its uri string.
        assertEquals(StorageDocuments.VAULT_TREE.toString(), ConstantsPassword.getFileTree(main));
        SelmeZoListActivity vault = (SelmeZoListActivity) Vault.createPin(main, "1234", "Paris");
        // The vault list fills asynchronously from the tree's children.
        Vault.waitFor(() -> vault.selmeZoList.size() == 2);
        assertTrue(Vault.texts(vault).contains("( 2 ) Video Files"));

        // A long click selects the row and brings up the remove action.
        Vault.row(list(vault), "two.mp4").performLongClick();
        AppRun.tap(vault, R.id.tv_remove_from_vault);
        Vault.waitFor(() -> vault.selmeZoList.size() == 1);
        assertFalse(two.exists());
        // Removing moves the file out to the vault folder's parent, Download.
        assertTrue(new File(Vault.folder().getParentFile(), "two.mp4").isFile());
        assertEquals(Arrays.asList("one.mp4"), Vault.names(list(vault)));
    }

    @Test
    public void anOtherFolderIsNotKeptAsTheVault() throws Exception {
        Activity main = Vault.home();
        // A tree for Movies, not the vault's folder.
        grantFolder(main, Uri.parse("content://" + StorageDocuments.AUTHORITY + "/tree/primary%3AMovies"));
        // The wrong tree is not stored, so the saved tree stays empty.
        assertEquals("", ConstantsPassword.getFileTree(main));
        Vault.secureFolder(main);
        // With no tree stored, Secure folder asks again instead of starting the PIN screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addAfterConsentMovesTheVideoIn() throws Exception {
        File a = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 3);
        File b = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "b.mp4", 4);
        SelmeZoListActivity vault = grantedVault();
        AddSelmeZoListActivity add = addScreen(vault, 2);
        RecyclerView rows = list(add);
        Vault.row(rows, "a.mp4").performClick();
        AppRun.tap(add, R.id.tv_add_to_vault);
        // Answers the app's move request with consent.
        TestMediaStore.answerRequest(add, true);
        AppRun.idle(500);

        assertFalse(a.exists());
        assertTrue(new File(Vault.folder(), "a.mp4").isFile());
        assertEquals("Moved Successfully", ShadowToast.getTextOfLatestToast());
        // The add screen has finished; destroying it lets the vault list reload with the moved
        // video.
        Vault.closeFinished();
        Vault.waitFor(() -> vault.selmeZoList.size() == 1);
        // Only the selected video is moved.
        assertTrue(b.exists());
    }

    @Test
    public void aVideoThatFailsToCopyKeepsItsOriginal() throws Exception {
        File a = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 3);
        File b = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "b.mp4", 4);
        SelmeZoListActivity vault = grantedVault();
        // A directory at b's target name makes b's copy fail, while a still goes in.
        assertTrue(new File(Vault.folder(), "b.mp4").mkdirs()); // b's copy can't be written
        AddSelmeZoListActivity add = addScreen(vault, 2);
        RecyclerView rows = list(add);
        Vault.row(rows, "a.mp4").performClick();
        Vault.row(rows, "b.mp4").performClick();
        AppRun.tap(add, R.id.tv_add_to_vault);
        TestMediaStore.answerRequest(add, true);
        AppRun.idle(500);

        assertFalse(a.exists());
        assertTrue(new File(Vault.folder(), "a.mp4").isFile());
        // The failed copy leaves b's original where it was.
        assertTrue(b.isFile());
    }

    @Test
    public void addRefusedLeavesTheVideoOutside() throws Exception {
        File a = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 3);
        SelmeZoListActivity vault = grantedVault();
        AddSelmeZoListActivity add = addScreen(vault, 1);
        Vault.row(list(add), "a.mp4").performClick();
        AppRun.tap(add, R.id.tv_add_to_vault);
        // Consent refused: nothing moves and the add screen stays open for another try.
        TestMediaStore.answerRequest(add, false);
        AppRun.idle(300);

        assertTrue(a.exists());
        assertFalse(new File(Vault.folder(), "a.mp4").exists());
        assertFalse(add.isFinishing());
    }

    @Test
    public void playingUnhidesTheFolderUntilThePlayerCloses() throws Exception {
        File v = inVault("secret.mp4", 5);
        SelmeZoListActivity vault = grantedVault();
        Vault.waitFor(() -> vault.selmeZoList.size() == 1);
        Vault.row(list(vault), "secret.mp4").performClick();
        AppRun.idle(300);
        Activity player = Vault.next(vault);

        // While the player is up, the video sits in HiddenMusicVideoFolder beside the vault
        // folder, and the queue plays that path.
        File shown = new File(Vault.folder().getParentFile(), "HiddenMusicVideoFolder/secret.mp4");
        assertTrue(shown.isFile());
        assertEquals(shown.getAbsolutePath(), VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
        player.finish();
        Vault.closeFinished();
        // After the player is destroyed, the video is back in the vault and the playing flag is
        // cleared.
        assertTrue(v.isFile());
        assertFalse(ConstantsPassword.videoPlayingFromVault);
    }
}
