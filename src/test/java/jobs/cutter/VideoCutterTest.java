package jobs.cutter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.media.VideoActions;
import app.support.MediaUtils;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaScanner;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video more → Trim: the cutter, its name sheet, the trim into VideoTrimmer/, and the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class VideoCutterTest {
    private Activity main;

    @Before
    public void launch() throws Exception {
        TestMediaStore.install();
        CutterRun.resetAppState();
        // 30 s, a sync sample every second, video and audio tracks
        TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "holiday.mp4", 30);
        // and one the device lists (20 s) whose content is no MP4
        File broken = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "broken.mp4", 20);
        try (FileOutputStream o = new FileOutputStream(broken)) {
            o.write(new byte[4096]);
        }
        main = AppRun.launchToMain();
    }

    private VideoCutterActivity openCutter(String video) throws Exception {
        VideoCutterActivity cutter = (VideoCutterActivity) CutterRun.fromVideoMore(main, video, R.id.ll_trim_video);
        AppRun.idle(500);
        return cutter;
    }

    /** Trim → the name sheet, with the given name typed, → OK; returns the sheet. */
    private static Dialog trimAs(VideoCutterActivity cutter, String name) {
        AppRun.tap(cutter, R.id.tv_trim);
        Dialog sheet = CutterRun.sheet();
        ((EditText) sheet.findViewById(R.id.et_playlist_name)).setText(name);
        sheet.findViewById(R.id.tv_ok).performClick();
        return sheet;
    }

    /** Waits for the trim in the background and the scan, until the preview is asked for. */
    private static void awaitPreviewStart(Activity cutter) {
        for (int i = 0; i < 40 && shadowOf(cutter).peekNextStartedActivity() == null; i++) AppRun.idle(250);
    }

    /** Waits for the trim in the background, the scan, and the preview it opens. */
    private static Activity awaitPreview(Activity cutter) throws Exception {
        awaitPreviewStart(cutter);
        return AppRun.next(cutter);
    }

    private static File trimmed(String name) {
        return new File(VideoActions.defaultDownloadPath, "VideoTrimmer/" + name);
    }

    @Test
    public void cutsTheChosenRangeAtSyncSamplesIntoANewMp4() throws Exception {
        VideoCutterActivity cutter = openCutter("holiday.mp4");
        assertEquals("whole video chosen at first", 30000L, cutter.endTime);
        assertEquals("00:30", ((TextView) cutter.findViewById(R.id.tv_selected_time)).getText().toString());
        assertFalse("the range bar's first report pauses it at the start", cutter.mediaPlayer.isPlaying());
        AppRun.tap(cutter, R.id.iv_play);
        assertTrue(cutter.mediaPlayer.isPlaying());
        AppRun.tap(cutter, R.id.iv_pause);
        assertFalse(cutter.mediaPlayer.isPlaying());

        CutterRun.drag(cutter.rangeSeekbar, 0f, 0.3f);
        CutterRun.drag(cutter.rangeSeekbar, 1f, 0.8f);
        long start = cutter.startTime, end = cutter.endTime;
        assertTrue(start + ".." + end, start > 7000 && start < 11000 && end > 21000 && end < 26000);
        assertEquals(VideoActions.formatDuration((int) ((end - start) / 1000)),
                ((TextView) cutter.findViewById(R.id.tv_selected_time)).getText().toString());

        AppRun.tap(cutter, R.id.tv_trim);
        Dialog sheet = CutterRun.sheet();
        assertEquals("New Name", ((TextView) sheet.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("holiday", ((EditText) sheet.findViewById(R.id.et_playlist_name)).getText().toString());
        ((EditText) sheet.findViewById(R.id.et_playlist_name)).setText("holiday cut");
        sheet.findViewById(R.id.tv_ok).performClick();
        Activity preview = awaitPreview(cutter);

        File out = trimmed("holiday cut.mp4");
        assertTrue(preview instanceof VideoCutterPreviewActivity);
        assertEquals(out.getAbsolutePath(), preview.getIntent().getStringExtra("videoPath"));
        assertTrue("cutter closed", cutter.isFinishing());
        // cut in whole seconds, widened to sync samples (one each second): the end to the next one,
        // the start to the one at or (the sums of sample times being inexact) just before it
        long seconds = end / 1000 + 1 - start / 1000;
        try (IsoFile iso = new IsoFile(out.getAbsolutePath())) {
            List<TrackBox> tracks = iso.getMovieBox().getBoxes(TrackBox.class);
            assertEquals(2, tracks.size());
            for (TrackBox track : tracks) {
                MediaHeaderBox mdhd = track.getMediaBox().getMediaHeaderBox();
                boolean video = "vide".equals(track.getMediaBox().getHandlerBox().getHandlerType());
                double length = (double) mdhd.getDuration() / mdhd.getTimescale();
                assertTrue(length + " s", length > seconds - 0.05 && length < seconds + 1.05);
                if (video) {
                    assertEquals("whole seconds", 0, mdhd.getDuration() % mdhd.getTimescale());
                    assertEquals(1L, track.getSampleTableBox().getSyncSampleBox().getSampleNumber()[0]);
                }
            }
        }
    }

    @Test
    public void previewPlaysTheCutSharesItAndTheListShowsIt() throws Exception {
        VideoCutterActivity cutter = openCutter("holiday.mp4");
        trimAs(cutter, "holiday part");
        VideoCutterPreviewActivity preview = (VideoCutterPreviewActivity) awaitPreview(cutter);
        File out = trimmed("holiday part.mp4");

        assertEquals("holiday part.mp4", ((TextView) preview.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals(out.getAbsolutePath(), ((TextView) preview.findViewById(R.id.tv_selected_time)).getText().toString());
        assertTrue(preview.mediaPlayer.isPlaying());
        AppRun.tap(preview, R.id.iv_pause);
        assertFalse(preview.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_play).getVisibility());
        AppRun.tap(preview, R.id.iv_play);
        assertTrue(preview.mediaPlayer.isPlaying());

        AppRun.tap(preview, R.id.iv_share);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.zendenex.mp3musicplayer.provider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith("holiday%20part.mp4") || stream.getPath().endsWith("holiday part.mp4"));

        // the home list was loaded again and shows the new video
        AppRun.idle(1000);
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).toString(),
                AppRun.texts(main.getWindow().getDecorView()).contains("holiday part.mp4"));
    }

    /** The cutter and its preview let go of their player when left by back before the video has loaded; the preview also when closed by the system. */
    @Test
    public void aLeftCutterOrPreviewReleasesItsPlayer() throws Exception {
        CutterRun.tapVideoMore(main, "holiday.mp4", R.id.ll_trim_video);
        VideoCutterActivity left = Robolectric.buildActivity(VideoCutterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        left.onBackPressed();
        assertTrue(left.mediaPlayer.isReleased() && left.libVLC.isReleased());
        AppRun.idle(500);
        assertNull(left.media);

        VideoCutterActivity cutter = openCutter("holiday.mp4");
        trimAs(cutter, "holiday short");
        awaitPreviewStart(cutter);
        Intent open = shadowOf(cutter).getNextStartedActivity();
        VideoCutterPreviewActivity early = Robolectric.buildActivity(VideoCutterPreviewActivity.class, open).setup().get();
        early.onBackPressed();
        assertTrue(early.mediaPlayer.isReleased() && early.libVlc.isReleased());
        AppRun.idle(500);
        assertNull(early.media);
        ActivityController<VideoCutterPreviewActivity> closed = Robolectric.buildActivity(VideoCutterPreviewActivity.class, open).setup();
        AppRun.idle(500);
        assertTrue(closed.get().mediaPlayer.isPlaying());
        closed.pause().stop().destroy();
        assertTrue(closed.get().mediaPlayer.isReleased() && closed.get().libVlc.isReleased() && closed.get().media.isReleased());
    }

    /** Where every frame is a sync sample, the cut keeps the milliseconds of its ends. */
    @Test
    public void aCutWithoutSyncSamplesKeepsTheFractionOfASecond() throws Exception {
        File input = new File(TestMedia.storage(), "Movies/keys.mp4"), output = trimmed("keys cut.mp4");
        TestMedia.writeMp4(input, 30, 1);
        assertTrue(MediaUtils.trimMp4(input, output, 8400, 23700));
        try (IsoFile iso = new IsoFile(output.getAbsolutePath())) {
            MediaHeaderBox video = iso.getMovieBox().getBoxes(TrackBox.class).get(0).getMediaBox().getMediaHeaderBox();
            assertEquals(15.3, (double) video.getDuration() / video.getTimescale(), 0.05);
        }
    }

    @Test
    public void playStopsAtTheChosenEndAndGoesBackToTheStart() throws Exception {
        VideoCutterActivity cutter = openCutter("holiday.mp4");
        CutterRun.drag(cutter.rangeSeekbar, 0f, 0.3f);
        CutterRun.drag(cutter.rangeSeekbar, 1f, 0.7f);
        long start = cutter.startTime, end = cutter.endTime;
        AppRun.tap(cutter, R.id.iv_play);
        assertTrue(cutter.mediaPlayer.isPlaying());
        AppRun.idle(end - start + 3000);
        assertFalse("paused at the end", cutter.mediaPlayer.isPlaying());
        assertTrue(cutter.mediaPlayer.getTime() + " ms", Math.abs(cutter.mediaPlayer.getTime() - start) < 500);
        assertEquals(View.VISIBLE, cutter.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void refusesARangeUnderTenSecondsABlankAndATakenName() throws Exception {
        File taken = trimmed("taken.mp4");
        taken.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(taken)) {
            o.write(1);
        }
        VideoCutterActivity cutter = openCutter("holiday.mp4");
        CutterRun.drag(cutter.rangeSeekbar, 0f, 0.5f);
        CutterRun.drag(cutter.rangeSeekbar, 1f, 0.75f);
        Dialog before = CutterRun.sheet();
        AppRun.tap(cutter, R.id.tv_trim);
        assertEquals("Video Duration must more than 10 sec.", ShadowToast.getTextOfLatestToast());
        assertTrue("no name sheet", CutterRun.sheet() == before);

        CutterRun.drag(cutter.rangeSeekbar, 0.75f, 1f);
        Dialog sheet = trimAs(cutter, "");
        EditText name = sheet.findViewById(R.id.et_playlist_name);
        assertEquals("Please Enter Name.", String.valueOf(name.getError()));
        name.setText("taken");
        sheet.findViewById(R.id.tv_ok).performClick();
        assertEquals("This Name Already Exist.", String.valueOf(name.getError()));
        assertTrue(sheet.isShowing());
        AppRun.idle(1000);
        assertEquals("not overwritten", 1L, taken.length());
        assertNull(shadowOf(cutter).peekNextStartedActivity());
    }

    @Test
    public void anUnreadableVideoFailsToTrim() throws Exception {
        VideoCutterActivity cutter = openCutter("broken.mp4");
        assertEquals(20000L, cutter.endTime);
        trimAs(cutter, "broken cut");
        for (int i = 0; i < 20 && !"Failed to Trim".equals(ShadowToast.getTextOfLatestToast()); i++) AppRun.idle(250);
        assertEquals("Failed to Trim", ShadowToast.getTextOfLatestToast());
        assertFalse(trimmed("broken cut.mp4").exists());
        assertFalse(cutter.isFinishing());
        assertNull(shadowOf(cutter).peekNextStartedActivity());
    }
}
