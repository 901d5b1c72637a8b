/*
 * Drives the full player's Popup play option and the floating player service it starts, under
 * Robolectric. Two tests cover the overlay permission: while it is refused, the app shows a
 * question whose Allow button opens the system overlay settings page, and the popup starts only
 * once the permission holds, either on resume or at the Allow tap. The other tests build the
 * FloatingService from the start intent the activity recorded, then check its window, buttons,
 * drag snapping and close. Player.open resets the shared VideoActions statics before each
 * scenario, and startedService drains the application's queue of recorded service starts.
 */
package jobs.player;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.media.HistoryManager;
import app.media.VideoActions;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player's "Popup play" and the floating player it starts. */
@RunWith(RobolectricTestRunner.class)
public class PopupPlayerTest {

    @Test
    public void withoutOverlayPermissionAsksThenOpensThePopupOnReturn() throws Exception {
        // While the overlay question is up, the full player is expected to have stopped playing.
        VideoPlayerActivity player = askForThePopup();
        assertFalse(player.mediaPlayer.isPlaying());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_sub_text)).getText().toString().startsWith("Please Allow Display Overlay"));
        ask.findViewById(R.id.tv_allow).performClick();
        // Allow must lead to the system overlay settings screen for this package rather than to
        // the popup.
        Intent settings = shadowOf(player).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + player.getPackageName(), settings.getDataString());
        // startedService consumes every start recorded so far, so null means no FloatingService
        // start had been asked for up to here.
        assertNull(startedService(FloatingService.class));

        ShadowSettings.setCanDrawOverlays(true); // the user allowed it on the settings page
        // A pause and resume imitates coming back from the settings page; the activity is expected
        // to check the permission again on resume, start the popup and finish itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        assertNotNull(startedService(FloatingService.class));
        assertTrue(player.isFinishing());
    }

    @Test
    public void allowWhenTheOverlayIsAlreadyGrantedOpensThePopup() throws Exception {
        VideoPlayerActivity player = askForThePopup();
        ShadowSettings.setCanDrawOverlays(true); // granted while the question shows
        // The Allow tap checks the permission first, so with it already granted no settings page
        // is needed and the popup starts at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow).performClick();
        assertNotNull(startedService(FloatingService.class));
        assertTrue(player.isFinishing());
    }

    @Test
    public void popupPlaysFromTheSavedPositionWithItsButtonsThenGoesFullWindow() throws Exception {
        // openPopup plays about 3 s in the full player before the handover (2000 ms here plus 1000
        // ms in Player.tapRow), so the popup should resume from that saved position.
        FloatingService popup = openPopup("a.mp4", "b.mp4");
        ShadowWindowManagerImpl windows = Shadow.extract(popup.getSystemService(WindowManager.class));
        assertTrue(windows.getViews().contains(popup.floatingView));
        assertTrue(popup.mediaPlayer.isPlaying());
        // The 2500 ms lower bound leaves room below the roughly 3000 ms saved position.
        assertTrue("resumes near 3 s, at " + popup.mediaPlayer.getTime(), popup.mediaPlayer.getTime() > 2500);
        assertEquals(10, VideoActions.audioManager.getStreamVolume(3));

        View root = popup.floatingView.findViewById(R.id.root_container);
        // Each tap on the root toggles the popup's icon layout: the first hides it, the second
        // shows it again.
        tap(root);
        assertEquals(View.GONE, popup.playerIconLayout.getVisibility());
        tap(root);
        assertEquals(View.VISIBLE, popup.playerIconLayout.getVisibility());

        popup.pauseButton.performClick();
        assertFalse(popup.mediaPlayer.isPlaying());
        popup.playButton.performClick();
        // Starting playback is not immediate, so the test idles before checking it.
        AppRun.idle(300);
        assertTrue(popup.mediaPlayer.isPlaying());
        // Next and previous move VideoActions.playIndex; the new video starts after a delay, hence
        // the 1000 ms idles before reading the index and the current media.
        popup.nextButton.performClick();
        AppRun.idle(1000);
        assertEquals(1, VideoActions.playIndex);
        assertTrue(popup.currentMedia.getUri().getPath().endsWith("b.mp4"));
        popup.previousButton.performClick();
        AppRun.idle(1000);
        assertEquals(0, VideoActions.playIndex);

        // A screen-off broadcast sent through the application should pause the popup.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRun.idle(100);
        assertFalse(popup.mediaPlayer.isPlaying());

        // Going full window stops the service and starts VideoPlayerActivity with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when a service context starts an
        // activity.
        popup.fullWindowButton.performClick();
        assertTrue(shadowOf(popup).isStoppedBySelf());
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertTrue((full.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void dragMovesThePopupAndItSnapsToTheNearerEdge() throws Exception {
        FloatingService popup = openPopup("a.mp4");
        View root = popup.floatingView.findViewById(R.id.root_container);
        int width = popup.screenSize.x;
        // A drag of 30 px right and 190 px down: the popup keeps its new height, ending at y 290,
        // and snaps to the left edge, the nearer one, so x is 0.
        drag(root, 100, 100, 130, 290);
        assertEquals(0, popup.layoutParams.x);
        assertEquals(290, popup.layoutParams.y);
        // A 200 px drag to the right leaves it nearer the right edge, so x becomes the screen
        // width minus the popup's width, which must be positive.
        drag(root, 100, 100, 300, 100);
        assertEquals(width - popup.floatingView.getWidth(), popup.layoutParams.x);
        assertTrue(popup.layoutParams.x > 0);
    }

    @Test
    public void closeStopsThePopupAndResetsRepeatSleepAndAb() throws Exception {
        FloatingService popup = openPopup("a.mp4");
        // These statics are set to non-default values so the close path can be seen resetting each
        // of them.
        VideoActions.playMode = "repeatAll";
        VideoActions.sleepTimerActive = true;
        VideoActions.hasSeekPoint = true;
        popup.nextButton.performClick();
        // Closing right after next checks that the pending delayed start does not bring playback
        // back once the service is gone.
        popup.closeButton.performClick(); // before the next video's delayed start has run
        AppRun.idle(1000);
        assertTrue(shadowOf(popup).isStoppedBySelf());
        // A null mediaPlayer means the popup released its player when it stopped.
        assertNull(popup.mediaPlayer);
        assertEquals("none", VideoActions.playMode);
        assertFalse(VideoActions.sleepTimerActive);
        assertFalse(VideoActions.hasSeekPoint);
        assertNull(VideoActions.floatingService);
    }

    /** Popup play on a.mp4 while the overlay is not allowed: the app asks for it. */
    private static VideoPlayerActivity askForThePopup() throws Exception {
        // With overlays refused before the player opens, the Popup play choice raises the
        // permission question instead of starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        // The more button opens the options menu, and ll_popup_play is the popup entry within it.
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_popup_play);
        return player;
    }

    /** Plays a.mp4 for 3 s in the full player, then Popup play with the overlay allowed. */
    private static FloatingService openPopup(String... names) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        VideoPlayerActivity player = Player.open(0, 20, names);
        // The extra 2000 ms of playback, plus 1000 ms in Player.tapRow, gives the saved position
        // that the popup resumes from.
        AppRun.idle(2000);
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_popup_play);
        assertTrue(player.isFinishing());
        Intent start = startedService(FloatingService.class);
        assertNotNull(start);
        // Robolectric only records startService calls, so the test builds the service from the
        // recorded intent itself and runs onCreate and onStartCommand with flags 0 and start id 1.
        FloatingService popup = Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1).get();
        AppRun.idle(1000);
        return popup;
    }

    /** The last start of the given service the app asked for (the app starts others as well), or null. */
    private static Intent startedService(Class<?> service) {
        Intent found = null;
        // Each call pops one recorded start until the queue is empty; starts with no component are
        // skipped and the last match wins, so a later call only sees starts made after this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) found = i;
        }
        return found;
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Both events land at (200, 100) in the view; the 600 ms idle lets the app handle the tap
        // before state is read.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 100, 0));
        AppRun.idle(600);
    }

    /** A drag in screen coordinates (the popup window moves with the finger). */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Unlike Player.drag, the whole move is one ACTION_MOVE, so the popup gets the full
        // displacement in a single step.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x2, y2, 0));
        AppRun.idle(700);
    }
}
