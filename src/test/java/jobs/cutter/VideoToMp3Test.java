package jobs.cutter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaScanner;
import testutil.TestMediaStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video more → Convert to MP3. Robolectric's MediaExtractor serves the tracks registered for a file
 * (CutterRun.registerTracks reads them from the MP4) and ignores seeking and sample times; its
 * MediaMuxer writes the samples as they come, with no MPEG-4 box around them. So the converter's
 * own code runs whole here, and what can be checked of its output is that it holds exactly the
 * video's audio samples (not the 100 ms cut at each end, nor a container's duration and tracks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class VideoToMp3Test {
    private byte[] audio;

    @Before
    public void setUp() throws Exception {
        TestMediaStore.install();
        CutterRun.resetAppState();
        File video = TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "holiday.mp4", 12);
        audio = CutterRun.registerTracks(video);
    }

    @Test
    public void convertsTheSoundToVideoToAudioAndPlaysIt() throws Exception {
        Activity main = AppRun.launchToMain();
        VideoToMp3Activity converter = (VideoToMp3Activity) CutterRun.fromVideoMore(main, "holiday.mp4", R.id.ll_convert_to_mp3);
        for (int i = 0; i < 20 && converter.converting; i++) AppRun.idle(250);

        assertEquals("100%", ((TextView) converter.findViewById(R.id.tv_percentage)).getText().toString());
        File out = new File(converter.outputPath);
        assertEquals(new File(VideoActions.defaultDownloadPath, "VideoToAudio").getAbsolutePath(), out.getParent());
        assertTrue(out.getName(), out.getName().matches("holiday\\d{13}\\.mp3"));
        assertArrayEquals("the audio track, no video", audio, Files.readAllBytes(out.toPath()));
        assertEquals(View.VISIBLE, converter.findViewById(R.id.tv_done).getVisibility());

        // the muxer stand-in writes no container a decoder could time, so its length is given here
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(out.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(11800, 0));
        AppRun.tap(converter, R.id.tv_play);
        Dialog sheet = CutterRun.sheet();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.iv_play).performClick();
        assertTrue(converter.audioPlayer.isPlaying());
        AppRun.idle(1500);
        SeekBar seekBar = sheet.findViewById(R.id.sb_video);
        assertTrue("seek bar follows", seekBar.getProgress() > 0);
        sheet.findViewById(R.id.iv_pause).performClick();
        assertFalse(converter.audioPlayer.isPlaying());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void backWhileConvertingAsksAndDeletesThePartialFile() throws Exception {
        Activity main = AppRun.launchToMain();
        CutterRun.tapVideoMore(main, "holiday.mp4", R.id.ll_convert_to_mp3);
        // brought up without letting the main thread run on: the conversion is done in the
        // background, but its end is not delivered yet, so the screen is still converting
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoToMp3Activity converter = Robolectric.buildActivity(VideoToMp3Activity.class, intent)
                .create().start().resume().get();
        converter.convertTask.get();
        File partial = new File(converter.outputPath);
        assertTrue(converter.converting && partial.exists());

        converter.onBackPressed();
        Dialog ask = CutterRun.sheet();
        assertTrue(ask.isShowing());
        assertFalse(converter.isFinishing());
        ask.findViewById(R.id.tv_ok).performClick();
        assertFalse(partial.exists());
        assertTrue(converter.isFinishing());
    }

    @Test
    public void aVideoWithoutSoundFails() throws Exception {
        File silent = new File(TestMedia.storage(), "Movies/silent.mp4");
        Movie movie = MovieCreator.build(new FileDataSourceImpl(new File(TestMedia.storage(), "Movies/holiday.mp4")));
        Movie picture = new Movie();
        for (Track track : movie.getTracks()) if ("vide".equals(track.getHandler())) picture.addTrack(track);
        Container mp4 = new DefaultMp4Builder().build(picture);
        try (FileOutputStream o = new FileOutputStream(silent)) {
            mp4.writeContainer(o.getChannel());
        }
        TestMediaStore.add(RuntimeEnvironment.getApplication(), silent, true, 12000, 640, 360, null, null);
        CutterRun.registerTracks(silent);

        Activity main = AppRun.launchToMain();
        VideoToMp3Activity converter = (VideoToMp3Activity) CutterRun.fromVideoMore(main, "silent.mp4", R.id.ll_convert_to_mp3);
        for (int i = 0; i < 20 && converter.converting; i++) AppRun.idle(250);
        assertEquals("Failed", ((TextView) converter.findViewById(R.id.tv_percentage)).getText().toString());
        assertEquals("Video has no sound", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, converter.findViewById(R.id.tv_play).getVisibility());
        assertFalse(new File(converter.outputPath).exists());
    }
}
