/*
 * Drives the playlists screen under Robolectric and checks both the rendered list and what
 * PlaylistManager has stored. Each test starts from app state reset by Run.fresh. It then creates
 * a playlist through the new-playlist sheet, has a blank or existing name refused, or runs cleanup
 * after a video file is deleted. The list is read as a flat run of texts, three per playlist row:
 * the name, the video count and "More".
 */
package jobs.playlists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.media.PlaylistManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The playlists screen: listing and creating playlists (More options → Playlist). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsScreenTest {
    /**
     * Application context from Run.fresh, used to read the stored playlist names back.
     */
    private Context context;

    @Before
    public void setUp() {
        // Clears the static playlist, queue and selection fields, which would otherwise carry over
        // from an earlier test in the same JVM.
        context = Run.fresh();
    }

    /**
     * Taps the new-playlist row, types the name into the sheet that opens, and taps OK. It returns
     * that sheet so callers can check whether it closed or shows an error, and relies on Run.sheet
     * returning the dialog shown last.
     */
    private static Dialog newPlaylist(Activity screen, String name) {
        Run.click(screen.findViewById(R.id.ll_new_playlist));
        Dialog dialog = Run.sheet();
        ((EditText) dialog.findViewById(R.id.et_playlist_name)).setText(name);
        Run.click(dialog, R.id.tv_ok);
        return dialog;
    }

    @Test
    public void createsAPlaylistFromMoreOptions() throws Exception {
        // Run.home keeps waiting while the loaded video list is empty, so one video is stored
        // first.
        Run.video("Movies", "a.mp4", 3);
        Activity screen = Run.playlists(Run.home());
        assertTrue(screen instanceof PlaylistActivity);
        assertTrue(Run.texts(screen, R.id.tv_no_data_found).contains("No Playlist Found"));

        Dialog dialog = newPlaylist(screen, "Trips");

        assertEquals("List Created.", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
        // A playlist created through the sheet holds no videos, so its row reads "0 Videos".
        assertEquals(Arrays.asList("Trips", "0 Videos", "More"), Run.shown(screen, R.id.rv_play_list));
        assertEquals(Arrays.asList("Trips"), PlaylistManager.getPlaylistNames(context));
    }

    @Test
    public void refusesABlankOrTakenName() {
        // Run.storePlaylist writes one entry per video, so one empty VideoModel is enough to store
        // a playlist named Trips.
        Run.storePlaylist("Trips", new com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel());
        Activity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();

        // A name of only spaces gets the blank-name error.
        Dialog blank = newPlaylist(screen, "   ");
        assertEquals("Please Enter Playlist Name", ((EditText) blank.findViewById(R.id.et_playlist_name)).getError().toString());
        blank.dismiss();
        // "TRIPS" differs from the stored "Trips" only in case, yet it is refused.
        Dialog taken = newPlaylist(screen, "TRIPS");
        assertEquals("Already Exist", ((EditText) taken.findViewById(R.id.et_playlist_name)).getError().toString());

        // After an error the sheet stays open and nothing is added.
        assertTrue(taken.isShowing());
        assertEquals(1, PlaylistManager.getPlaylistNames(context).size());
    }

    @Test
    public void cleanupDropsMissingFilesButKeepsEmptyPlaylists() throws Exception {
        File gone = Run.video("Movies", "gone.mp4", 3);
        File kept = Run.video("Movies", "kept.mp4", 3);
        Activity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        newPlaylist(screen, "Trips");
        // Old holds only the video deleted below; Fav holds one kept and one deleted video.
        Run.storePlaylist("Old", Run.model(gone, 3000));
        Run.storePlaylist("Fav", Run.model(kept, 3000), Run.model(gone, 3000));
        assertTrue(gone.delete());

        PlaylistManager.removeMissingVideos(context);
        ((PlaylistActivity) screen).refreshPlaylists();

        // Old is gone because its only entry was removed. Trips stays although it was empty from
        // the start, and Fav drops to one video.
        assertEquals(Arrays.asList("Trips", "0 Videos", "More", "Fav", "1 Videos", "More"), Run.shown(screen, R.id.rv_play_list));
    }
}
