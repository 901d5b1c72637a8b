/*
 * Robolectric tests of background playback of a folder's or a playlist's videos. Playing state
 * lives in shared statics, PlaybackController.mediaPlayer and playbackActive and
 * VideoActions.playQueue, playIndex and playMode, which the tests read directly while tapping the
 * bottom bar, its queue and its repeat and shuffle buttons. AppRun.idle lets playback time pass,
 * so track changes are checked against the lengths passed to Run.video, 3 and 4 seconds, matching
 * the 00:03 the bar shows for a.mp4. The notification is checked by replaying the recorded service
 * starts into MusicNotificationService.
 */
package jobs.playlists;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.MusicNotificationService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.media.PlaybackController;
import app.media.VideoActions;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background play of a folder's videos with the bottom bar, its queue and the notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayTest {
    private Context context;

    @Before
    public void setUp() {
        context = Run.fresh();
    }

    /** Home → the folder row's more sheet → Play in Background. */
    private static Activity playFolder() throws Exception {
        Run.video("Movies", "a.mp4", 3);
        Run.video("Movies", "b.mp4", 4);
        Activity home = Run.home();
        Run.click(Run.row(home, R.id.rv_folder_list, 0).findViewById(R.id.iv_more));
        Run.click(Run.sheet(), R.id.ll_background_play);
        return home;
    }

    /**
     * Name of the queue item at playIndex, that is, what the controller is on now.
     */
    private static String playing() {
        return VideoActions.playQueue.get(VideoActions.playIndex).getVideoName();
    }

    @Test
    public void playsAFolderWithTheBarQueueAndNotification() throws Exception {
        Activity home = playFolder();
        // After one second of the three-second a.mp4 the bar reads 00:01 / 00:03; its first two
        // texts are the title and position over length.
        AppRun.idle(1000);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bg_player).getVisibility());
        assertEquals(Arrays.asList("a.mp4", "00:01 / 00:03"), Run.texts(home, R.id.ll_player_bg_click).subList(0, 2));

        // Pause and play swap which of the two bar buttons is shown and toggle the shared player.
        AppRun.tap(home, R.id.iv_pause_bg);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_play_bg).getVisibility());
        AppRun.tap(home, R.id.iv_play_bg);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());

        AppRun.tap(home, R.id.iv_queue_bg);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_video_queue_bg).getVisibility());
        // Queue row 1 is b.mp4; picking it moves playIndex and updates the bar title together.
        Run.click(Run.row(home, R.id.rv_queue_bg, 1));
        assertEquals("b.mp4", playing());
        assertEquals("b.mp4", Run.texts(home, R.id.ll_player_bg_click).get(0));

        List<Intent> starts = Run.serviceStarts();
        // The newest service start is the one sent for the change to b.
        Intent notify = starts.get(starts.size() - 1);
        assertEquals(MusicNotificationService.class.getName(), notify.getComponent().getClassName());
        assertEquals("com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground", notify.getAction());
        Service notifier = null;
        // Every start is delivered in order so the service sees the same sequence of commands;
        // notifier ends as the instance that handled the last one.
        for (Intent start : starts) notifier = Run.run(start);
        Notification shown = shadowOf(notifier).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("b.mp4", shown.extras.getString(Notification.EXTRA_TITLE));

        // Opening the full player from the bar hands playback over, so background playback is no
        // longer active.
        AppRun.tap(home, R.id.ll_player_bg_click);
        assertTrue(AppRun.next(home) instanceof VideoPlayerActivity);
        assertFalse(PlaybackController.playbackActive);
    }

    @Test
    public void folderScreenBarFollowsTheRepeatAndShuffleModes() throws Exception {
        Activity home = playFolder();
        // A row click, not the more button, opens the folder screen, whose own bar must reflect
        // playback started from home.
        Run.click(Run.row(home, R.id.rv_folder_list, 0));
        Activity folder = AppRun.next(home);
        assertTrue(folder instanceof PlaylistFolderListActivity);
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_bg_player).getVisibility());
        assertEquals("a.mp4", Run.texts(folder, R.id.ll_player_bg_click).get(0));
        AppRun.tap(folder, R.id.iv_queue_bg);

        // Repeat cycles through separate buttons: iv_repeat_bg sets repeatOne, then
        // iv_repeat_one_bg moves on to repeatAll.
        AppRun.tap(folder, R.id.iv_repeat_bg);
        assertEquals("repeatOne", VideoActions.playMode);
        // 3.5 s passes the end of the 3 s a.mp4, so repeatOne restarts it, leaving it 0.5 s in.
        AppRun.idle(3500);
        assertEquals("a.mp4", playing());
        assertTrue(PlaybackController.mediaPlayer.isPlaying());

        AppRun.tap(folder, R.id.iv_repeat_one_bg);
        assertEquals("repeatAll", VideoActions.playMode);
        // From 0.5 s into a, a ends after 2.5 s and b starts, so 3 s leaves b 0.5 s in; the next
        // 4.5 s ends b's 4 s after 3.5 s and wraps to a, 1 s in.
        AppRun.idle(3000);
        assertEquals("b.mp4", playing());
        AppRun.idle(4500);
        assertEquals("wraps to the first", "a.mp4", playing());

        // Two shuffle taps go shuffle then none, so reaching the end of the queue is no longer
        // wrapped.
        AppRun.tap(folder, R.id.iv_shuffle_bg);
        assertEquals("shuffle", VideoActions.playMode);
        AppRun.tap(folder, R.id.iv_shuffle_bg);
        assertEquals("none", VideoActions.playMode);
        // From a 1 s in: 2 s to finish a and 4 s for b, so 8 s reaches the end; playback stops on
        // b and the play button shows.
        AppRun.idle(8000);
        assertEquals("stops after the last", "b.mp4", playing());
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, folder.findViewById(R.id.iv_play_bg).getVisibility());

        AppRun.tap(folder, R.id.iv_close_bg);
        assertFalse(PlaybackController.playbackActive);
        // The bar is checked as hidden only after a second has passed following the close.
        AppRun.idle(1000);
        assertEquals(View.GONE, folder.findViewById(R.id.ll_bg_player).getVisibility());
    }

    @Test
    public void skipsMissingFilesAndRefusesAnEmptyPlaylist() throws Exception {
        File gone = Run.video("Movies", "gone.mp4", 3);
        // Trips is stored with one empty VideoModel and is expected to be treated as having no
        // videos.
        Run.storePlaylist("Trips", new VideoModel());
        Run.storePlaylist("Fav", Run.model(gone, 3000), Run.model(Run.video("Movies", "b.mp4", 4), 4000));
        // gone.mp4 is deleted after being stored in Fav, so Fav's queue must skip it.
        assertTrue(gone.delete());
        Activity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();

        // Row 0 is expected to be Trips; background play on it shows a toast and starts nothing.
        Run.click(Run.row(screen, R.id.rv_play_list, 0).findViewById(R.id.iv_more));
        Run.click(Run.sheet(), R.id.ll_background_play);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertFalse(PlaybackController.playbackActive);

        // Row 1 is Fav; only b.mp4 still exists, so the queue holds one item.
        Run.click(Run.row(screen, R.id.rv_play_list, 1).findViewById(R.id.iv_more));
        Run.click(Run.sheet(), R.id.ll_background_play);
        assertEquals(1, VideoActions.playQueue.size());
        assertEquals("b.mp4", playing());
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
    }
}
