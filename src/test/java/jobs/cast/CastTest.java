package jobs.cast;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.provider.CastOptionsProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import ads.CastState;
import app.adapters.FolderReorderCallback;
import app.cast.devices.CastDeviceDialog;
import testutil.AppRun;
import testutil.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Casting a video from the player to the receiver that discovery finds, served by the app's own file server. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * Holds the file of b.mp4, whose byte length the range test expects after the slash in
     * Content-Range.
     */
    private File b;

    /**
     * Creates a.mp4 before b.mp4, so the cast queue lists a at index 0 and b at index 1, as the
     * index checks below expect; the last argument is the length in seconds, hence the 00:08 shown
     * for a.mp4.
     */
    @Before
    public void fresh() throws Exception {
        Cast.freshState();
        TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 8);
        b = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "b.mp4", 6);
    }

    /**
     * JUnit runs this after each test, failing ones included, so what a cast started does not
     * carry into the next test.
     */
    @After
    public void stopServer() {
        Cast.stopServices();
    }

    /**
     * Reads the static anew on each call, so a condition given to `Cast.waitFor` sees whatever
     * controller is current when it is polled.
     */
    private static RemoteMediaClient receiver() {
        return CastState.castController;
    }

    /** Player → More → Cast → the receiver found → Connect → the casting screen. */
    private static CastingActivity castFromPlayer(String name) throws Exception {
        Activity player = Cast.player(name);
        Cast.openPicker(player);
        Cast.tapDevice();
        return Cast.castingScreen(player);
    }

    @Test
    public void pickerFindsTheReceiverOfTheAppsOptionsAndConnects() throws Exception {
        // Taps each step by hand here, rather than using `castFromPlayer`, so the picker can be
        // inspected before connecting.
        Activity player = Cast.player("a.mp4");
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_cast);
        // Gives discovery 5.5 s to find the route before the picker's rows are read.
        AppRun.idle(5500);
        assertEquals(Arrays.asList("Cast to", "Receiver on this device", "Connect"), Cast.pickerTexts());
        MediaRouter.RouteInfo route = CastDeviceDialog.devices.get(0).routeInfo;
        // Ties the receiver to the app: the id from the options provider must equal the app_id
        // resource, and the found route must match a selector for that id's cast category.
        String appId = new CastOptionsProvider().getCastOptions(player).getReceiverApplicationId();
        assertEquals(player.getString(R.string.app_id), appId);
        assertTrue(route.matchesSelector(new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(appId)).build()));

        Cast.tapDevice();
        assertTrue(CastState.connected);
        assertEquals("Connected Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(CastDeviceDialog.dialog.isShowing());
        assertEquals(CastingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void castingScreenPlaysTheVideoTheFileServerServes() throws Exception {
        CastingActivity casting = castFromPlayer("a.mp4");
        Cast.waitFor(() -> receiver().isPlaying());
        // The exact URL the app builds for a.mp4; later checks match only its "/Movies/…" suffix.
        assertEquals("http://127.0.0.1:8080//Movies/a.mp4", receiver().getMediaInfo().getContentUrl());
        assertEquals("a.mp4", ((TextView) casting.findViewById(R.id.tv_video_name)).getText().toString());
        // After 1.2 s of playback the position should pass 1000 ms.
        Cast.run(1200);
        assertEquals("00:08", ((TextView) casting.findViewById(R.id.tv_end)).getText().toString());
        assertTrue(receiver().getApproximateStreamPosition() >= 1000);
        assertEquals(View.VISIBLE, casting.findViewById(R.id.iv_pause).getVisibility());
        assertTrue(org.robolectric.Shadows.shadowOf(casting).getOptionsMenu().findItem(R.id.media_route_menu_item).isVisible());

        Cast.tap(casting, R.id.iv_pause);
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, receiver().getPlayerState());
        assertEquals(View.VISIBLE, casting.findViewById(R.id.iv_play).getVisibility());
        Cast.tap(casting, R.id.iv_play);
        assertTrue(receiver().isPlaying());

        SeekBar bar = casting.findViewById(R.id.sb_video);
        // Setting progress alone sends nothing; the listener's `onStopTrackingTouch` is invoked by
        // hand, as on a finger lift, to issue the seek to 5000 ms.
        bar.setProgress(5000);
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(receiver().getApproximateStreamPosition() >= 5000);

        Cast.tap(casting, R.id.iv_next);

        // Next loads new media in the background, so the wait needs both the b.mp4 URL and
        // playing, not just one of them.
        Cast.waitFor(() -> receiver().isPlaying() && receiver().getMediaInfo().getContentUrl().endsWith("/Movies/b.mp4"));
        assertEquals("b.mp4", ((TextView) casting.findViewById(R.id.tv_video_name)).getText().toString());
        Cast.tap(casting, R.id.iv_previous);
        Cast.waitFor(() -> receiver().isPlaying() && receiver().getMediaInfo().getContentUrl().endsWith("/Movies/a.mp4"));

        RecyclerView queue = casting.findViewById(R.id.rv_casting_queue);
        // Tapping the b.mp4 row plays queue entry 1, the index checked below.
        Cast.row(queue, "b.mp4").performClick();
        Cast.run(600);
        Cast.waitFor(() -> receiver().getMediaInfo() != null && receiver().getMediaInfo().getContentUrl().endsWith("/Movies/b.mp4"));
        assertEquals(1, CastDeviceDialog.currentIndex);
        // a drag of b above a reorders the cast queue; the current video keeps its place in it
        casting.getCastingVideoListAdapter().onItemMoved(1, 0);
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), Arrays.asList(CastDeviceDialog.videos.get(0).getVideoName(),
                CastDeviceDialog.videos.get(1).getVideoName()));
        // Worked through: b was current at index 1 and moves to 0, so `currentIndex` goes from 1
        // to 0.
        assertEquals(0, CastDeviceDialog.currentIndex);

        // Back stops the receiver, leaving it idle, and closes the screen.
        Cast.tap(casting, R.id.iv_back);
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, receiver().getPlayerState());
        assertTrue(casting.isFinishing());
    }

    @Test
    public void aQueueTapAfterADragPlaysTheTappedVideo() throws Exception {
        CastingActivity casting = castFromPlayer("a.mp4");
        Cast.waitFor(() -> receiver().isPlaying());
        RecyclerView queue = casting.findViewById(R.id.rv_casting_queue);
        // Replays a real drag as `ItemTouchHelper` would: `onMove` while dragging, then
        // `clearView` at the drop. A tap after that must play the row tapped, not the video at its
        // old position.
        FolderReorderCallback drag = new FolderReorderCallback(casting.getCastingVideoListAdapter());
        RecyclerView.ViewHolder dragged = queue.getChildViewHolder(Cast.row(queue, "b.mp4"));
        drag.onMove(queue, dragged, queue.getChildViewHolder(Cast.row(queue, "a.mp4")));
        drag.clearView(queue, dragged);
        Cast.run(300);
        Cast.row(queue, "b.mp4").performClick();
        Cast.waitFor(() -> receiver().isPlaying() && receiver().getMediaInfo().getContentUrl().endsWith("/Movies/b.mp4"));
        assertEquals("b.mp4", ((TextView) casting.findViewById(R.id.tv_video_name)).getText().toString());
    }

    @Test
    public void afterADisconnectConnectingAgainPlays() throws Exception {
        CastingActivity casting = castFromPlayer("a.mp4");
        Cast.waitFor(() -> receiver().isPlaying());
        // Opens the device dialog from the connected icon, then disconnects through its row.
        Cast.tap(casting, R.id.iv_casting_connected);
        CastDeviceDialog.dialog.findViewById(R.id.ll_disconnected).performClick();
        Cast.run(300);
        Cast.tap(casting, R.id.iv_casting_connect);
        // After disconnecting, discovery must run again (5.5 s, as in the picker test) before the
        // receiver can be tapped.
        Cast.run(5500);
        Cast.tapDevice();
        // A new session does not resume by itself, so play is tapped and a.mp4 must load again.
        Cast.tap(casting, R.id.iv_play);
        Cast.waitFor(() -> receiver().isPlaying() && receiver().getMediaInfo().getContentUrl().endsWith("/Movies/a.mp4"));
    }

    @Test
    public void disconnectEndsTheSessionAndTheScreenFollows() throws Exception {
        CastingActivity casting = castFromPlayer("a.mp4");
        // With a session up, the dialog still lists the receiver; the second tap reaches the
        // dialog again for the disconnect row.
        Cast.tap(casting, R.id.iv_casting_connected);
        assertTrue(Cast.pickerTexts().contains("Receiver on this device"));
        Cast.tap(casting, R.id.iv_casting_connected);
        CastDeviceDialog.dialog.findViewById(R.id.ll_disconnected).performClick();
        Cast.run(300);

        assertFalse(CastState.connected);
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, casting.findViewById(R.id.iv_casting_connect).getVisibility());
        assertEquals(View.GONE, casting.findViewById(R.id.iv_casting_connected).getVisibility());
        assertTrue(AppRun.texts(casting.getWindow().getDecorView()).contains("Cast media to device"));
        // With no session, next only toasts instead of changing video.
        Cast.tap(casting, R.id.iv_next);
        assertEquals("Please Check Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void losingWifiEndsTheCast() throws Exception {
        CastingActivity casting = castFromPlayer("a.mp4");
        Cast.waitFor(() -> receiver().isPlaying());
        // Turning Wi-Fi off must end the session by itself; 600 ms lets that be delivered.
        Cast.wifi(false);
        Cast.run(600);
        assertFalse(CastState.connected);
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, receiver().getPlayerState());
        assertEquals(View.VISIBLE, casting.findViewById(R.id.iv_casting_connect).getVisibility());
    }

    @Test
    public void fileServerServesRangesOfTheStorageOnly() throws Exception {
        castFromPlayer("a.mp4");
        Cast.waitFor(() -> receiver().isPlaying());
        // Asks the server directly for b.mp4, which is not being played, so the range answer does
        // not come from the cast.
        HttpURLConnection part = (HttpURLConnection) new URL("http://127.0.0.1:8080/Movies/b.mp4").openConnection();
        // Inclusive range: 10..19 is 10 bytes, hence 206 Partial Content, a total of b's length
        // after the slash, and a 10-byte body.
        part.setRequestProperty("Range", "bytes=10-19");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 10-19/" + b.length(), part.getHeaderField("Content-Range"));
        try (InputStream in = part.getInputStream()) {
            assertEquals(10, in.readAllBytes().length);
        }
        assertEquals(404, ((HttpURLConnection) new URL("http://127.0.0.1:8080/Movies/none.mp4").openConnection()).getResponseCode());
        // %2e%2e is "..". Encoded parent segments that would climb out of the storage root must be
        // refused with 403, not resolved.
        assertEquals(403, ((HttpURLConnection) new URL("http://127.0.0.1:8080/Movies/%2e%2e/%2e%2e/etc/passwd").openConnection()).getResponseCode());
    }
}
