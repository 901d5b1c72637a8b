/*
 * Robolectric tests of a single playlist's screen, the AddToPlaylistActivity picker that adds
 * videos to it, and the more sheet on a playlists row. Playlists are seeded with
 * Run.storePlaylist, flows are driven by clicks on list rows and sheets, and each result is
 * checked both on screen, through the rows' texts, and in the entries PlaylistManager reloads from
 * storage or counts.
 */
package jobs.playlists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.AddToPlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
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

import app.media.PlaybackController;
import app.media.PlaylistManager;
import app.media.VideoActions;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A playlist's videos: its screen, adding and removing videos, and its more sheet. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistVideosTest {
    private Context context;

    @Before
    public void setUp() {
        context = Run.fresh();
    }

    @Test
    public void listsAddsAndRemovesAPlaylistsVideos() throws Exception {
        File a = Run.video("Movies", "a.mp4", 3);
        Run.video("Movies", "b.mp4", 4);
        Run.video("Clips", "c.mp4", 5);
        File gone = Run.video("Clips", "gone.mp4", 2);
        // Fav holds a and gone.mp4; deleting gone's file afterwards means the screen should list
        // only a.
        Run.storePlaylist("Fav", Run.model(a, 3000), Run.model(gone, 2000));
        assertTrue(gone.delete());
        // From home to the playlists screen, whose row 0 is Fav.
        Activity playlists = Run.playlists(Run.home());
        Run.click(Run.row(playlists, R.id.rv_play_list, 0));
        Activity screen = AppRun.next(playlists);
        assertEquals(Arrays.asList("a.mp4"), Run.names(screen, R.id.rv_video_list));

        // Adding opens AddToPlaylistActivity for this playlist; its list spans both folders.
        AppRun.tap(screen, R.id.ll_add_videos);
        Activity add = AppRun.next(screen);
        assertTrue(add instanceof AddToPlaylistActivity);
        AppRun.tap(add, R.id.iv_search);
        ((EditText) add.findViewById(R.id.et_search)).setText("c.mp4");
        // The filter is checked only after 300 ms pass, and must match c.mp4 from Clips alone.
        AppRun.idle(300);
        assertEquals(Arrays.asList("c.mp4"), Run.names(add, R.id.rv_add_to_playlist));
        Run.click(Run.row(add, R.id.rv_add_to_playlist, 0));
        // Confirming after selecting c shows the toast, closes the picker, and the playlist screen
        // shows c after a without being reopened.
        AppRun.tap(add, R.id.tv_add);
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals(Arrays.asList("a.mp4", "c.mp4"), Run.names(screen, R.id.rv_video_list));

        // Long-pressing row 0 (a) starts selection, so the delete icon acts on it; the
        // confirmation sheet's first text is its title.
        Run.row(screen, R.id.rv_video_list, 0).performLongClick();
        AppRun.tap(screen, R.id.iv_delete_list);
        assertEquals("Remove From PlayList", Run.texts(Run.sheet()).get(0));
        Run.click(Run.sheet(), R.id.tv_allow);
        assertEquals(Arrays.asList("c.mp4"), Run.names(screen, R.id.rv_video_list));
        PlaylistManager.loadPlaylists(context);
        // Every stored entry is checked, not just the first, so no entry for a may be left behind.
        for (PlayListModel entry : PlaylistManager.playlists) {
            assertFalse(a.getAbsolutePath().equals(entry.getVideoModel().getVideoPath()));
        }
    }

    @Test
    public void addVideosNeedsAChangeToReportAnAddition() throws Exception {
        VideoModel a = Run.model(Run.video("Movies", "a.mp4", 3), 3000);
        Run.storePlaylist("Fav", a);
        // The picker shows VideoActions.currentVideos, set here to just a, which Fav already
        // holds.
        VideoActions.currentVideos = new ArrayList<>(Arrays.asList(a));
        // The extra names the playlist the picker adds to.
        Intent intent = new Intent(context, AddToPlaylistActivity.class).putExtra("playListName", "Fav");
        AddToPlaylistActivity add = Robolectric.buildActivity(AddToPlaylistActivity.class, intent).setup().get();

        AppRun.tap(add, R.id.tv_add);
        assertEquals("Please Select Data To Add.", ShadowToast.getTextOfLatestToast());
        // The selection is filled directly instead of by a row click, giving a video already in
        // Fav.
        add.selectedVideos.add(a);
        AppRun.tap(add, R.id.tv_add);
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
        // The duplicate was not written: Fav still counts one video.
        assertEquals(1, PlaylistManager.countVideosInPlaylist("Fav"));
    }

    @Test
    public void playlistMoreSheetShowsInfoPlaysRenamesAndDeletes() throws Exception {
        // Lengths 63000 and 62000 ms add to 125000 ms, 2 min 5 s, the 02:05 the info sheet must
        // show.
        Run.storePlaylist("Fav", Run.model(Run.video("Movies", "a.mp4", 3), 63000),
                Run.model(Run.video("Movies", "b.mp4", 4), 62000));
        Activity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();

        Run.click(Run.row(screen, R.id.rv_play_list, 0).findViewById(R.id.iv_more));
        Run.click(Run.sheet(), R.id.ll_playlist_info);
        // The expected size is the sum of both stored files' lengths, shown formatted and then as
        // a raw byte count.
        long bytes = new File(PlaylistManager.playlists.get(0).getVideoModel().getVideoPath()).length()
                + new File(PlaylistManager.playlists.get(1).getVideoModel().getVideoPath()).length();
        assertTrue(Run.texts(Run.sheet()).containsAll(Arrays.asList("2 Videos", "Fav", "02:05",
                VideoActions.formatFileSize(bytes) + " ( " + bytes + " bytes )")));

        Run.click(Run.row(screen, R.id.rv_play_list, 0).findViewById(R.id.iv_more));
        // Background play from the sheet queues both of Fav's videos.
        Run.click(Run.sheet(), R.id.ll_background_play);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(2, VideoActions.playQueue.size());

        Run.click(Run.row(screen, R.id.rv_play_list, 0).findViewById(R.id.iv_more));
        Run.click(Run.sheet(), R.id.ll_rename);
        Dialog rename = Run.sheet();
        assertEquals("Rename Playlist", Run.texts(rename).get(0));
        ((EditText) rename.findViewById(R.id.et_new_name)).setText("Best");
        Run.click(rename, R.id.tv_done);
        // The renamed row shows the new name, its video count and the More label.
        assertEquals(Arrays.asList("Best", "2 Videos", "More"), Run.shown(screen, R.id.rv_play_list));

        Run.click(Run.row(screen, R.id.rv_play_list, 0).findViewById(R.id.iv_more));
        Run.click(Run.sheet(), R.id.ll_delete);
        // Deleting needs the confirmation sheet's allow button; afterwards the screen shows the
        // empty message and no playlist name is stored.
        Run.click(Run.sheet(), R.id.tv_allow);
        assertEquals(Arrays.asList("No Playlist Found"), Run.texts(screen, R.id.tv_no_data_found));
        assertEquals(0, PlaylistManager.getPlaylistNames(context).size());
    }
}
