/*
 * Robolectric tests of the add-to-playlist picker dialog, reached from a home video's more sheet
 * or opened directly with PlaylistManager.showCreatePlaylistDialog. Each test creates, ticks and
 * confirms through the dialog's own views, then checks the toast, whether the dialog closed, and
 * the playlists reloaded from storage.
 */
package jobs.playlists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.PlaylistManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The add-to-playlist picker sheet (PlaylistManager.showCreatePlaylistDialog). */
@RunWith(RobolectricTestRunner.class)
public class AddToPlaylistTest {
    private Context context;

    @Before
    public void setUp() {
        // Runs before each test; the returned context is the one later used to reload playlists
        // from storage.
        context = Run.fresh();
    }

    @Test
    public void addsAVideoFromItsMoreSheetToANewPlaylist() throws Exception {
        File a = Run.video("Movies", "a.mp4", 3);
        Activity home = Run.home();
        Run.click(Run.row(home, R.id.rv_video_list, 0).findViewById(R.id.iv_more));
        // Run.sheet() is whichever dialog shows now, so before this click it is the video's more
        // sheet and after it the picker.
        Run.click(Run.sheet(), R.id.ll_add_to_playlist);
        Dialog picker = Run.sheet();

        // Tapping new playlist reveals the name field and the create button used in the next
        // steps.
        Run.click(picker, R.id.ll_new_playlist);
        ((EditText) picker.findViewById(R.id.et_playlist_name)).setText("Fav");
        Run.click(picker, R.id.iv_create);
        // The playlist list lives in the dialog's window, so its rows are looked up from the decor
        // view, not the activity; row 0 is the freshly created Fav.
        Run.click(Run.row(picker.getWindow().getDecorView(), R.id.rv_video_playlist, 0));
        Run.click(picker, R.id.tv_done);

        assertEquals("Video Added", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isShowing());
        // Reloading makes the assertions check what was saved, not only the in-memory list.
        PlaylistManager.loadPlaylists(context);
        // The assertion expects the video at index 1, after the entry written when Fav was
        // created.
        assertEquals(a.getAbsolutePath(), PlaylistManager.playlists.get(1).getVideoModel().getVideoPath());
        // Fav comes back once although at least two entries are stored under it.
        assertEquals(Arrays.asList("Fav"), PlaylistManager.getPlaylistNames(context));
    }

    @Test
    public void reportsAVideoAlreadyThereAndATakenName() throws Exception {
        VideoModel a = Run.model(Run.video("Movies", "a.mp4", 3), 3000);
        Run.storePlaylist("Fav", a);
        // The picker is opened directly on a playlists screen, with a list holding only the video
        // Fav already contains.
        Activity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        PlaylistManager.showCreatePlaylistDialog(screen, new ArrayList<>(Arrays.asList(a)));
        Dialog picker = Run.sheet();

        Run.click(picker, R.id.tv_done);
        assertTrue("nothing picked: the sheet stays", picker.isShowing());
        Run.click(picker, R.id.ll_new_playlist);
        EditText name = picker.findViewById(R.id.et_playlist_name);
        name.setText("Fav");
        Run.click(picker, R.id.iv_create);
        // A name already in use is rejected on the field itself and no second playlist is made.
        assertEquals("Already Exists.", name.getError().toString());
        name.setText("");
        Run.click(Run.row(picker.getWindow().getDecorView(), R.id.rv_video_playlist, 0));
        Run.click(picker, R.id.tv_done);

        // Ticking Fav, which already holds the video, gives this toast instead of "Video Added",
        // and the single stored entry below shows nothing was appended.
        assertEquals("Video Already Exist", ShadowToast.getTextOfLatestToast());
        PlaylistManager.loadPlaylists(context);
        assertEquals(1, PlaylistManager.playlists.size());
    }
}
