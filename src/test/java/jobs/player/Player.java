package jobs.player;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaStore;

/** The way into the players for these tests: generated videos, launcher, home list, a tap on a row. */
final class Player {
    private Player() {
    }

    /** Resets the players' shared state a previous test may have left (the app keeps it in statics). */
    static void reset() {
        VideoActions.playMode = "none";
        VideoActions.sleepTimerActive = false;
        VideoActions.sleepTimerMillis = 0L;
        VideoActions.hasSeekPoint = false;
        VideoActions.seekPosition = 0L;
        VideoActions.seekLimit = 0L;
        VideoActions.screenLocked = false;
        VideoActions.volumeMuted = false;
        VideoActions.scaleType = org.videolan.libvlc.MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;
        VideoActions.floatingService = null;
        VideoActions.audioManager = null;
        app.media.EqualizerPanel.instance = null;
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", 128);
    }

    /** Writes seconds-long videos into Movies, starts the app from the launcher, taps row `row` of the home list. */
    static VideoPlayerActivity open(int row, int seconds, String... names) throws Exception {
        reset();
        TestMediaStore.install();
        for (String name : names) TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", name, seconds);
        Activity main = AppRun.launchToMain();
        return tapRow(main, row);
    }

    /** Taps a row of the home list and brings up the player with its video surface ready. */
    static VideoPlayerActivity tapRow(Activity main, int row) throws Exception {
        RecyclerView list = main.findViewById(R.id.rv_video_list);
        for (int i = 0; i < 50 && list.getChildCount() <= row; i++) AppRun.idle(200);
        list.getChildAt(row).performClick();
        AppRun.idle(300);
        VideoPlayerActivity player = AppRun.next(main);
        surfaceReady(player.findViewById(R.id.surface_videoLayout));
        AppRun.idle(1000);
        return player;
    }

    /** What the platform does once a TextureView is drawn: it gets its SurfaceTexture and tells its listener. */
    static void surfaceReady(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(false);
        ReflectionHelpers.setField(view, "mSurface", texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    /** Gives a storage file an English audio track and a French subtitle track, as its container would list them. */
    static void audioAndSubtitleTracks(String path) {
        DataSource source = DataSource.toDataSource(new java.io.File(TestMedia.storage(), path).getAbsolutePath());
        ShadowMediaExtractor.addTrack(source, format("audio/mp4a-latm", "eng"), new byte[16]);
        ShadowMediaExtractor.addTrack(source, format("text/vtt", "fra"), new byte[16]);
    }

    private static MediaFormat format(String mime, String language) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        format.setString(MediaFormat.KEY_LANGUAGE, language);
        return format;
    }

    /** A finger drag on the view from (x1,y1) to (x2,y2) in steps, then lifted. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x2, y2, 0));
        AppRun.idle(400);
    }

    /** Two quick taps at (x,y). The players tell taps apart by the wall clock: a pause comes first. */
    static void doubleTap(View view, float x, float y) throws InterruptedException {
        Thread.sleep(350);
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        AppRun.idle(600);
    }
}
