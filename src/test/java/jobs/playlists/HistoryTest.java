/*
 * Robolectric tests of watch history kept in HistoryManager.history, saved with saveHistory and
 * read back with loadHistory. One test plays a video through the player screen and checks it moves
 * ahead of an older entry with a position recorded; the other calls HistoryManager directly to
 * check reordering without duplicates, the resume position rules, the ConstantsPassword
 * continue-play setting, and dropping entries whose file is gone.
 */
package jobs.playlists;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.media.HistoryManager;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Watch history: one entry per video, newest first, with the resume position. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private Context context;

    @Before
    public void setUp() {
        context = Run.fresh();
    }

    /**
     * Adds the video, then sets the position on index 0, relying on addToHistory to put the newest
     * entry first; saving afterwards persists that position.
     */
    private void played(VideoModel video, long position) {
        HistoryManager.addToHistory(context, video);
        HistoryManager.history.get(0).setLastWatchedTime(position);
        HistoryManager.saveHistory(context);
    }

    @Test
    public void playingAVideoPutsItFirstWithItsPosition() throws Exception {
        Run.video("Movies", "a.mp4", 10);
        // Only b is in history beforehand, at 4000 of a 10000 model length; a exists but was never
        // played.
        played(Run.model(Run.video("Movies", "b.mp4", 10), 10000), 4000);
        android.app.Activity home = Run.home();
        // Row 0 is a.mp4, as the history assertions below expect.
        Run.click(Run.row(home, R.id.rv_video_list, 0));
        VideoPlayerActivity player = AppRun.next(home);
        // what the platform does once the video surface is drawn
        TextureView surface = player.findViewById(R.id.surface_videoLayout);
        SurfaceTexture texture = new SurfaceTexture(false);
        // The private mSurface field is filled so the view treats this texture as its own before
        // the listener is called by hand with a 1080x1920 size.
        ReflectionHelpers.setField(surface, "mSurface", texture);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1080, 1920);
        // 1.5 s of playback lets a nonzero position be recorded.
        AppRun.idle(1500);

        HistoryManager.loadHistory(context);
        assertEquals(2, HistoryManager.history.size());
        assertEquals("a.mp4", HistoryManager.history.get(0).getVideoModel().getVideoName());
        assertTrue(HistoryManager.history.get(0).getLastWatchedTime() > 0);
        assertEquals("b.mp4", HistoryManager.history.get(1).getVideoModel().getVideoName());
    }

    @Test
    public void resumePositionFollowsContinuePlay() throws Exception {
        VideoModel a = Run.model(Run.video("Movies", "a.mp4", 10), 10000);
        VideoModel b = Run.model(Run.video("Movies", "b.mp4", 10), 10000);
        played(a, 4000);
        played(b, 9500);
        // Re-adding a moves its existing entry to the front instead of adding a third, and its
        // 4000 position is kept.
        HistoryManager.addToHistory(context, a);

        assertEquals(2, HistoryManager.history.size());
        assertEquals(a.getVideoPath(), HistoryManager.history.get(0).getVideoModel().getVideoPath());
        assertEquals(4000, HistoryManager.getWatchedPosition(context, a));
        // b's 9500 is 500 ms before the 10000 end, inside the last second, so its resume position
        // is 0.
        assertEquals("within a second of the end it starts over", 0, HistoryManager.getWatchedPosition(context, b));

        ConstantsPassword.setContinuePlay(context, false);
        // With continue play off, a's stored 4000 is no longer returned.
        HistoryManager.addToHistory(context, a);
        assertEquals(0, HistoryManager.getWatchedPosition(context, a));
        ConstantsPassword.setContinuePlay(context, true);

        assertTrue(new File(b.getVideoPath()).delete());
        // Only b's file was deleted, so only a's entry survives in saved history.
        HistoryManager.removeMissingVideos(context);
        HistoryManager.loadHistory(context);
        assertEquals(1, HistoryManager.history.size());
    }
}
