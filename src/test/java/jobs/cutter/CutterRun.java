package jobs.cutter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import com.zendenex.mp3musicplayer.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.channels.Channels;

import app.media.VideoActions;
import testutil.AppRun;

/** The user's steps shared by the cutter and converter tests. */
final class CutterRun {
    private CutterRun() {
    }

    /**
     * Resets the app's statics these jobs rest on, which outlive a test in the JVM: the download
     * folder (set once from the storage root, which is new in each test) and the progress loop.
     */
    static void resetAppState() {
        VideoActions.defaultDownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Download/" + File.separator + "VideoPlayer";
        VideoActions.progressHandler = null;
    }

    /** On the video home screen: the row of the named video → its more sheet → the given row. */
    static Activity fromVideoMore(Activity main, String videoName, int rowId) throws Exception {
        tapVideoMore(main, videoName, rowId);
        return AppRun.next(main);
    }

    /** The same taps, leaving the screen they start unopened. */
    static void tapVideoMore(Activity main, String videoName, int rowId) {
        RecyclerView list = main.findViewById(R.id.rv_video_list);
        for (int i = 0; i < 20 && list.getChildCount() == 0; i++) AppRun.idle(250);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (videoName.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.iv_more).performClick();
                AppRun.idle(300);
                ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
                AppRun.idle(500);
                return;
            }
        }
        throw new AssertionError("no row " + videoName);
    }

    /** Drags a thumb of a horizontal bar from one fraction of its width to another, as a finger does. */
    static void drag(View bar, float from, float to) {
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float x0 = bar.getWidth() * from, x1 = bar.getWidth() * to;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        AppRun.idle(200);
    }

    /**
     * What the device's MediaExtractor reads from an MP4 (Robolectric's extractor parses no file:
     * it serves what is registered): each track's format and its samples, read with isoparser; and
     * whether it has sound. Returns the audio samples.
     */
    static byte[] registerTracks(File mp4) throws IOException {
        DataSource source = DataSource.toDataSource(mp4.getAbsolutePath());
        Movie movie = MovieCreator.build(new FileDataSourceImpl(mp4));
        byte[] audio = null;
        for (Track track : movie.getTracks()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (Sample sample : track.getSamples()) sample.writeTo(Channels.newChannel(bytes));
            boolean sound = "soun".equals(track.getHandler());
            MediaFormat format = sound ? MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
                    : MediaFormat.createVideoFormat("video/avc", 640, 360);
            ShadowMediaExtractor.addTrack(source, format, bytes.toByteArray());
            if (sound) audio = bytes.toByteArray();
        }
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, audio != null ? "yes" : "no");
        return audio;
    }

    /** The sheet shown last. */
    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }
}
