/*
 * Tests the network stream player reached from the home screen's More options sheet, against an
 * HTTP server started on the loopback address for each test. The server sends a generated 4 s MP4
 * at /videos/clip.mp4 and answers 404 for every other path, and Robolectric's metadata shadow is
 * given the clip's 4000 ms duration under the same URL. openStream walks from the launcher to the
 * URL sheet, submits a URL and then fires the video surface's available callback, as Player.tapRow
 * does for local files. The tests cover looping at the end, URL validation, the error dialog for a
 * missing stream and the player's controls.
 */
package jobs.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More options → Network stream → the stream player, on a file served from this machine. */
@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {
    /**
     * Created in serve and stopped in stop, so each test has its own server and port.
     */
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // A temporary 4 second MP4 whose bytes are read once and then served for every request.
        File clip = File.createTempFile("clip", ".mp4");
        TestMedia.writeMp4(clip, 4);
        byte[] bytes = Files.readAllBytes(clip.toPath());
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the exact path counts; any other path, such as /videos/missing.mp4, gets 404.
            boolean found = exchange.getRequestURI().getPath().equals("/videos/clip.mp4");
            // A length of -1 tells HttpServer no body follows, while a found clip sends its exact
            // byte count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            if (found) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // what the engine reads from the stream's header: a 4 s video
        ShadowMediaMetadataRetriever.addMetadata(base + "/videos/clip.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void playsTheUrlAndRestartsAtTheEnd() throws Exception {
        StreamVideoPlayerActivity player = openStream(base + "/videos/clip.mp4");
        // The sheet hands the URL to the player in the streamUrl extra.
        assertEquals(base + "/videos/clip.mp4", player.getIntent().getStringExtra("streamUrl"));
        assertTrue(player.mediaPlayer.isPlaying());
        // The title shown is the last path segment of the URL.
        assertEquals("clip.mp4", player.videoNameText.getText().toString());
        assertEquals(4000, player.mediaPlayer.getLength());
        // Idling 4200 ms runs past the 4000 ms length; the player should start over from the
        // beginning instead of finishing, so time is back below 2000.
        AppRun.idle(4200);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.getTime() < 2000);
        assertFalse(player.isFinishing());
    }

    @Test
    public void emptyOrInvalidUrlIsRefused() throws Exception {
        Activity main = mainWithStreamSheet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText link = sheet.findViewById(R.id.et_link);
        // OK with an empty field sets an error on the field; a text that is not a URL sets a
        // different one.
        sheet.findViewById(R.id.tv_ok).performClick();
        assertEquals("Please Enter Url.", link.getError().toString());
        link.setText("not a url");
        sheet.findViewById(R.id.tv_ok).performClick();
        assertEquals("Please Valid Url.", link.getError().toString());
        // After both refusals the sheet stays open and no activity has been started.
        AppRun.idle(500);
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unreachableStreamShowsTheErrorDialogAndCancelLeaves() throws Exception {
        // The missing path returns 404, which should make the player show its error dialog.
        StreamVideoPlayerActivity player = openStream(base + "/videos/missing.mp4");
        Dialog error = player.errorDialog;
        assertTrue(error.isShowing());
        // A tap on the view with this id leaves the dialog open; only tv_cancel closes it, and
        // that also finishes the player.
        error.findViewById(R.id.ll_sleep_timer_dialog_cancel).performClick();
        assertTrue(error.isShowing());
        error.findViewById(R.id.tv_cancel).performClick();
        assertFalse(error.isShowing());
        assertTrue(player.isFinishing());
    }

    @Test
    public void controlsTapSpeedLockMuteNightMirrorAndBack() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume is set to 7 before opening so that unmuting can be checked to restore exactly
        // that level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        StreamVideoPlayerActivity player = openStream(base + "/videos/clip.mp4");
        // Each tap on ll_click toggles the controls layout.
        AppRun.tap(player, R.id.ll_click);
        AppRun.idle(300);
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        AppRun.tap(player, R.id.ll_click);
        AppRun.idle(300);
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());

        AppRun.tap(player, R.id.ll_playback_speed);
        AppRun.tap(player, R.id.tv_1_25_x);
        assertEquals(1.25f, player.mediaPlayer.getRate(), 0.001f);
        AppRun.tap(player, R.id.tv_1_50_x);
        assertEquals(1.5f, player.mediaPlayer.getRate(), 0.001f);
        // With the speed panel open, back closes the panel rather than leaving the player.
        player.onBackPressed();
        AppRun.idle(500);
        assertEquals(View.GONE, player.speedLayout.getVisibility());

        // Mute drops the music stream to 0 and sets VideoActions.volumeMuted; unmute brings back
        // the earlier 7.
        AppRun.tap(player, R.id.iv_volume_on);
        assertTrue(VideoActions.volumeMuted);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        AppRun.tap(player, R.id.iv_volume_off);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        AppRun.tap(player, R.id.iv_lock);
        assertTrue(VideoActions.screenLocked);
        AppRun.tap(player, R.id.iv_unlock);
        assertFalse(VideoActions.screenLocked);

        AppRun.tap(player, R.id.ll_night_mode);
        assertEquals(View.VISIBLE, player.nightModeViewLayout.getVisibility());
        AppRun.tap(player, R.id.ll_mirror);
        // Mirroring flips the surface horizontally by setting its scaleX to -1.
        assertEquals(-1f, player.surfaceView.getScaleX(), 0f);

        // With no panel open, back finishes the activity and releases the player, leaving
        // mediaPlayer null.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertNull(player.mediaPlayer);
    }

    @Test
    public void screenshotScaleEqualizerDoubleTapAndSleepTimer() throws Exception {
        StreamVideoPlayerActivity player = openStream(base + "/videos/clip.mp4");
        // The shot is written as a PNG under Downloads/MusicVideoPlayer/Screen Shot, named after
        // the video, here clip.mp4.
        AppRun.tap(player, R.id.ll_screen_shot);
        AppRun.idle(500);
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MusicVideoPlayer/Screen Shot").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().startsWith("clip.mp4") && shots[0].getName().endsWith(".png"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Store at "));

        // One tap moves the scale from the default FIT-Screen, set by Player.reset, to
        // FILL-Screen.
        AppRun.tap(player, R.id.iv_scale);
        assertEquals("FILL-Screen", player.scaleText.getText().toString());
        assertEquals(MediaPlayer.ScaleType.SURFACE_FILL, VideoActions.scaleType);
        AppRun.idle(500);
        assertTrue(player.mediaPlayer.isPlaying());

        // Pausing keeps the position fixed at 3000 ms; a double tap on the left side rewinds 10 s,
        // which from 3000 stops at 0 rather than going negative.
        AppRun.tap(player, R.id.iv_pause);
        player.mediaPlayer.setTime(3000);
        Player.doubleTap(player.clickLayout, 20, 200);
        assertEquals(0, player.mediaPlayer.getTime(), 100);

        AppRun.tap(player, R.id.ll_equalizer);
        assertEquals(View.VISIBLE, player.equalizerDialogLayout.getVisibility());
        AppRun.tap(player, R.id.iv_eq_off);
        AppRun.tap(player, R.id.tv_pop);
        // Band 0 of the applied equalizer is compared with the libVLC preset the Pop button is
        // expected to map to.
        assertEquals(MediaPlayer.Equalizer.createFromPreset(11).getAmp(0), player.mediaPlayer.getEqualizer().getAmp(0), 0.01f);
        player.onBackPressed();
        AppRun.idle(500);

        AppRun.tap(player, R.id.iv_play);
        AppRun.tap(player, R.id.ll_sleep_timer);
        Dialog timer = ShadowDialog.getLatestDialog();
        timer.findViewById(R.id.tv_ok).performClick(); // 0 h 0 min: sleep now
        AppRun.idle(500);
        // A timer of zero pauses at once and shows the sleeping layout; back then hides it while
        // the player stays open.
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.sleepingLayout.getVisibility());
        player.onBackPressed();
        AppRun.idle(500);
        assertEquals(View.GONE, player.sleepingLayout.getVisibility());
        assertFalse(player.isFinishing());
    }

    /** Launcher → home → More options → Network stream: the URL sheet. */
    private static Activity mainWithStreamSheet() throws Exception {
        // No Player.open is used here, so the shared statics and the media store are set up
        // directly.
        Player.reset();
        TestMediaStore.install();
        Activity main = AppRun.launchToMain();
        // The more options icon opens a dialog whose ll_network_stream entry replaces it with the
        // URL sheet, the latest dialog afterwards.
        AppRun.tap(main, R.id.iv_more_options);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_network_stream).performClick();
        AppRun.idle(300);
        return main;
    }

    /**
     * Types the URL into the sheet, submits it, takes the activity started from home and fires its
     * surface callback, then idles 1000 ms so playback starts.
     */
    private static StreamVideoPlayerActivity openStream(String url) throws Exception {
        Activity main = mainWithStreamSheet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_link)).setText(url);
        sheet.findViewById(R.id.tv_ok).performClick();
        AppRun.idle(300);
        StreamVideoPlayerActivity player = AppRun.next(main);
        Player.surfaceReady(player.findViewById(R.id.surface_videoLayout));
        AppRun.idle(1000);
        return player;
    }
}
