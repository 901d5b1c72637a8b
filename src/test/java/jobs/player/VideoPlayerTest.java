/*
 * Tests the full video player reached by tapping a row of the home list; each test starts through
 * Player.open, which resets the VideoActions statics, writes generated videos into Movies and
 * launches the app. Assertions read three sources: the activity's public views and libVLC
 * mediaPlayer, the static queue, index, mode and flags in VideoActions that the players share, and
 * the watch history HistoryManager reloads from storage. Time passes only through AppRun.idle, so
 * expected positions come from how long a test idles, such as the 1000 ms Player.tapRow waits
 * before returning. Helpers at the end seek, slide seek bars as a user would and read text views.
 */
package jobs.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import org.videolan.libvlc.MediaPlayer;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.adapters.VideoReorderCallback;
import app.media.HistoryManager;
import app.media.PlaybackController;
import app.media.VideoActions;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player, reached by tapping a video on the home list. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void opensTappedVideoAndOffersStartOverNextTime() throws Exception {
        // Row 1 is the second of the two 10 s videos, b.mp4.
        VideoPlayerActivity player = Player.open(1, 10, "a.mp4", "b.mp4");
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("b.mp4", player.videoNameText.getText().toString());
        // loadHistory reloads the saved history; entry 0 is the video opened most recently.
        HistoryManager.loadHistory(player);
        assertTrue(HistoryManager.history.get(0).getVideoModel().getVideoPath().endsWith("/Movies/b.mp4"));
        // A first viewing has no saved position, so no start-over prompt shows.
        assertEquals(View_GONE, player.startOverLayout.getVisibility());

        // 3 s of playback gives a saved position once the player is left with the back button.
        AppRun.idle(3000);
        // The home activity is taken from VideoActions now, since it is needed to tap the row
        // again after the player has finished.
        Activity main = VideoActions.mainActivity;
        AppRun.tap(player, R.id.iv_back);
        assertTrue(player.isFinishing());
        assertNull(player.mediaPlayer);

        // Reopening resumes past 2000 ms and shows the start-over prompt; tapping it rewinds below
        // 1000 ms.
        VideoPlayerActivity again = Player.tapRow(main, 1);
        assertEquals(View_VISIBLE, again.startOverLayout.getVisibility());
        assertTrue(again.mediaPlayer.getTime() > 2000);
        AppRun.tap(again, R.id.tv_start_over);
        assertTrue(again.mediaPlayer.getTime() < 1000);
    }

    @Test
    public void withContinuePlayOffItStartsOverWithoutAsking() throws Exception {
        VideoPlayerActivity player = Player.open(0, 10, "a.mp4");
        // With continue play turned off, reopening starts near 0 with no prompt; the 1500 ms bound
        // allows for the 1000 ms idle in Player.tapRow.
        ConstantsPassword.setContinuePlay(player, false);
        AppRun.idle(3000);
        AppRun.tap(player, R.id.iv_back);
        VideoPlayerActivity again = Player.tapRow(VideoActions.mainActivity, 0);
        assertEquals(View_GONE, again.startOverLayout.getVisibility());
        assertTrue(again.mediaPlayer.getTime() < 1500);
    }

    @Test
    public void playPauseNextPreviousAndLeaveAtTheEnd() throws Exception {
        // Two 4 s videos, so the end-of-video handling is reached within a few idles.
        VideoPlayerActivity player = Player.open(0, 4, "a.mp4", "b.mp4");
        AppRun.tap(player, R.id.iv_pause);
        assertFalse(player.mediaPlayer.isPlaying());
        // Pausing swaps the pause button for the play button.
        assertEquals(View_VISIBLE, player.playButton.getVisibility());
        AppRun.tap(player, R.id.iv_play);
        assertTrue(player.mediaPlayer.isPlaying());

        // Next and previous move VideoActions.playIndex and the shown title together.
        AppRun.tap(player, R.id.iv_next);
        assertEquals(1, VideoActions.playIndex);
        assertEquals("b.mp4", player.videoNameText.getText().toString());
        AppRun.tap(player, R.id.iv_previous);
        assertEquals(0, VideoActions.playIndex);
        assertEquals("a.mp4", player.videoNameText.getText().toString());

        // After 4500 ms a.mp4 has ended and, in the default none mode, b.mp4 follows; after
        // another 4500 ms b.mp4, the last in the queue, ends and the activity finishes.
        AppRun.idle(4500);
        assertEquals("b.mp4", player.videoNameText.getText().toString());
        AppRun.idle(4500);
        assertTrue(player.isFinishing());
    }

    @Test
    public void endOfVideoFollowsTheQueueMode() throws Exception {
        VideoPlayerActivity player = Player.open(0, 3, "a.mp4", "b.mp4");
        // The repeat button shows a different id for each mode: iv_queue_repeat switches to
        // repeatOne, whose button iv_queue_repeat_one switches to repeatAll.
        AppRun.tap(player, R.id.iv_queue_repeat);
        assertEquals("repeatOne", VideoActions.playMode);
        // 3500 ms passes the 3 s length; with repeatOne the same video, index 0, plays again.
        AppRun.idle(3500);
        assertEquals(0, VideoActions.playIndex);
        assertTrue(player.mediaPlayer.isPlaying());

        AppRun.tap(player, R.id.iv_queue_repeat_one);
        assertEquals("repeatAll", VideoActions.playMode);
        // With repeatAll the queue moves to index 1 and then wraps to 0 instead of finishing.
        AppRun.idle(3500);
        assertEquals(1, VideoActions.playIndex);
        AppRun.idle(3500);
        assertEquals(0, VideoActions.playIndex);
        assertFalse(player.isFinishing());

        AppRun.tap(player, R.id.iv_queue_shuffle);
        assertEquals("shuffle", VideoActions.playMode);
        // Shuffle reorders the queue but keeps the playing video at playIndex, so the shown title
        // still matches that entry.
        assertEquals(player.videoNameText.getText().toString(), VideoActions.playQueue.get(VideoActions.playIndex).getVideoName());
        AppRun.tap(player, R.id.iv_queue_shuffle);
        assertEquals("none", VideoActions.playMode);
        // A second tap returns to none and restores the original order, with a.mp4 first.
        assertEquals("a.mp4", VideoActions.playQueue.get(0).getVideoName());
    }

    @Test
    public void seekByBarDoubleTapAndSwipe() throws Exception {
        // A 60 s video leaves room for seeks up to 50 s.
        VideoPlayerActivity player = Player.open(0, 60, "a.mp4");
        // Wrapping setProgress in the start and stop callbacks imitates a user drag; the bar
        // counts milliseconds, so 20000 seeks to 20 s.
        shadowOf(player.seekBarVideo).getOnSeekBarChangeListener().onStartTrackingTouch(player.seekBarVideo);
        player.seekBarVideo.setProgress(20000);
        shadowOf(player.seekBarVideo).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBarVideo);
        assertEquals(20000, player.mediaPlayer.getTime(), 100);

        // Pausing keeps the time still, so each seek can be checked exactly within 100 ms.
        AppRun.tap(player, R.id.iv_pause);
        // A double tap on the right side jumps forward 10 s, 20000 to 30000, and the label shows
        // 10; one on the left at x 20 jumps back to 20000.
        Player.doubleTap(player.clickOverlay, 300, 200);
        assertEquals(30000, player.mediaPlayer.getTime(), 100);
        assertEquals("10", player.rightDoubleClickText.getText().toString());
        Player.doubleTap(player.clickOverlay, 20, 200);
        assertEquals(20000, player.mediaPlayer.getTime(), 100);
        // A 160 px horizontal drag from x 40 to 200 seeks forward, from 20000 to about 50000 ms.
        Player.drag(player.clickOverlay, 40, 200, 200, 200);
        assertEquals(50000, player.mediaPlayer.getTime(), 500);
    }

    @Test
    public void volumeAndBrightnessBySwipeKeysAndMute() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 leaves room for the swipe to raise the volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        // An upward 100 px drag at x 300 raises the music volume, and the volume label shows the
        // new level.
        Player.drag(player.clickOverlay, 300, 400, 300, 300);
        int raised = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(raised > 5);
        assertEquals(String.valueOf(raised), player.volumeText.getText().toString());

        // Each volume key press moves one step, here from raised to raised minus 1.
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(raised - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Mute sets 0 and shows the unmute button; unmuting restores raised minus 1.
        AppRun.tap(player, R.id.iv_volume_on);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View_VISIBLE, player.volumeOffButton.getVisibility());
        AppRun.tap(player, R.id.iv_volume_off);
        assertEquals(raised - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Twenty up presses go past the stream's maximum, so the volume stops at the maximum.
        for (int i = 0; i < 20; i++) {
            player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        }
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        AppRun.idle(2600); // the volume overlay hides after 100 ticks of the app's progress loop
        float before = player.getWindow().getAttributes().screenBrightness;
        // The same upward drag at x 20, near the left edge, changes the window brightness instead
        // of the volume; the result must differ from before and lie strictly between 0.1 and 1.
        Player.drag(player.clickOverlay, 20, 400, 20, 300);
        float after = player.getWindow().getAttributes().screenBrightness;
        assertTrue(after > 0.1f && after < 1f && after != before);
    }

    @Test
    public void lockRotationPinScaleCycleAndControls() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        // Each tap on ll_click toggles the controls layout.
        AppRun.tap(player, R.id.ll_click);
        AppRun.idle(300);
        assertEquals(View_GONE, player.controlsLayout.getVisibility());
        AppRun.tap(player, R.id.ll_click);
        AppRun.idle(300);
        assertEquals(View_VISIBLE, player.controlsLayout.getVisibility());
        AppRun.idle(8000); // 300 ticks of the progress loop while playing
        assertEquals(View_GONE, player.controlsLayout.getVisibility());

        // Locking forces portrait and shows the unlock button.
        AppRun.tap(player, R.id.iv_lock);
        assertTrue(VideoActions.screenLocked);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View_VISIBLE, player.unlockButton.getVisibility());
        // A double tap while locked should leave playback running.
        Player.doubleTap(player.clickOverlay, 160, 200);
        assertTrue(player.mediaPlayer.isPlaying());
        AppRun.tap(player, R.id.iv_unlock);
        assertFalse(VideoActions.screenLocked);
        // Unlocking hands orientation back to the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());

        // The rotate button switches to portrait and the rotate-lock button returns to the sensor.
        AppRun.tap(player, R.id.iv_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        AppRun.tap(player, R.id.iv_rotate_lock);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());

        // Starting from FIT-Screen, five taps step through every label and end back at FIT-Screen,
        // matching the SURFACE_FIT_SCREEN that Player.reset sets.
        String[] labels = {"FILL-Screen", "Screen 4:3", "Screen 16:9", "Original", "FIT-Screen"};
        for (String label : labels) {
            AppRun.tap(player, R.id.iv_scale);
            assertEquals(label, player.scaleText.getText().toString());
        }
        assertEquals(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN, VideoActions.scaleType);
        // The scale label hides after about 1600 ms, and playback has kept running through all the
        // steps above.
        AppRun.idle(1600);
        assertEquals(View_GONE, player.scaleText.getVisibility());
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.getTime() > 4000);
    }

    @Test
    public void speedPanelAndTrackLists() throws Exception {
        // Tracks are registered on the extractor shadow before the player opens the file, so they
        // appear when it reads the container.
        Player.audioAndSubtitleTracks("Movies/a.mp4");
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        AppRun.tap(player, R.id.ll_playback_speed);
        assertEquals(View_VISIBLE, player.speedLayout.getVisibility());
        // Rates and label ids pair by index: each tap should set the matching playback rate.
        float[] rates = {0.5f, 0.75f, 1f, 1.25f, 1.5f};
        int[] labels = {R.id.tv_0_50_x, R.id.tv_0_75_x, R.id.tv_1_x, R.id.tv_1_25_x, R.id.tv_1_50_x};
        for (int i = 0; i < rates.length; i++) {
            AppRun.tap(player, labels[i]);
            assertEquals(rates[i], player.mediaPlayer.getRate(), 0.001f);
        }
        // Back closes the speed panel without leaving the player.
        player.onBackPressed();
        AppRun.idle(500);
        assertEquals(View_GONE, player.speedLayout.getVisibility());

        AppRun.tap(player, R.id.iv_subtitle);
        assertEquals(View_VISIBLE, player.audioSubLayout.getVisibility());
        RecyclerView audio = player.findViewById(R.id.rv_audio_track);
        RecyclerView subs = player.findViewById(R.id.rv_sub_track);
        assertEquals(2, audio.getAdapter().getItemCount());
        // Track labels carry a 1-based number and the language code in brackets.
        assertTrue(AppRun.texts(audio).contains("Audio 1 - [eng]"));
        assertTrue(AppRun.texts(subs).contains("Subtitle 1 - [fra]"));
    }

    @Test
    public void trackButtonWithoutTracksSaysSo() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        // With no tracks registered, the button only shows a toast and the panel stays hidden.
        AppRun.tap(player, R.id.iv_subtitle);
        assertEquals("No Audio Available", ShadowToast.getTextOfLatestToast());
        assertEquals(View_GONE, player.audioSubLayout.getVisibility());
    }

    @Test
    public void moreMenuNightMirrorAbRepeatAndInformation() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        AppRun.tap(player, R.id.iv_more);
        assertEquals(View_VISIBLE, player.moreOptionLayout.getVisibility());
        AppRun.tap(player, R.id.ll_night_mode);
        assertEquals(View_VISIBLE, player.nightModeView.getVisibility());
        AppRun.tap(player, R.id.ll_mirror);
        // Mirroring flips the video texture horizontally by setting its scaleX to -1.
        assertEquals(-1f, player.videoTexture.getScaleX(), 0f);

        AppRun.tap(player, R.id.ll_ab_repeat);
        assertEquals(View_VISIBLE, player.abRepeaterLayout.getVisibility());
        // A is set at 6000 and B at 8000; once On is tapped, playback should stay inside that
        // span, so after 3000 ms the time is between 6000 and 8000 plus 300 ms of slack.
        seekTo(player, 6000);
        AppRun.tap(player, R.id.tv_a_point);
        seekTo(player, 8000);
        AppRun.tap(player, R.id.tv_b_point);
        AppRun.tap(player, R.id.tv_ab_on);
        assertEquals(View_GONE, player.abRepeaterLayout.getVisibility());
        AppRun.idle(3000);
        long t = player.mediaPlayer.getTime();
        assertTrue("time " + t, t >= 6000 && t <= 8300);

        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_information_btn);
        assertEquals(View_VISIBLE, player.informationLayout.getVisibility());
        // The information panel lists name, folder, size, format, length 00:20 for the 20 s video,
        // the 640 x 360 resolution of the generated video and a date; tapping ll_information
        // closes it.
        assertEquals("a.mp4", text(player, R.id.tv_video_name_info));
        assertTrue(text(player, R.id.tv_video_location).endsWith("Movies"));
        assertTrue(text(player, R.id.tv_size).endsWith("bytes )"));
        assertEquals("mp4", text(player, R.id.tv_format).toLowerCase().replace(".", ""));
        assertEquals("00:20", text(player, R.id.tv_length));
        assertEquals("640 x 360 (360P)", text(player, R.id.tv_resolution));
        assertFalse(text(player, R.id.tv_date).isEmpty());
        AppRun.tap(player, R.id.ll_information);
        assertEquals(View_GONE, player.informationLayout.getVisibility());
    }

    @Test
    public void abPointsMustBeInOrder() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_ab_repeat);
        // A at 8000 then B at 5000 is refused with a toast, and seekLimit keeps its reset value 0.
        seekTo(player, 8000);
        AppRun.tap(player, R.id.tv_a_point);
        seekTo(player, 5000);
        AppRun.tap(player, R.id.tv_b_point);
        assertEquals("The position should be grater than a", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, VideoActions.seekLimit);
        // B at 12000 is accepted; A at 14000, past B, is then refused and seekPosition stays near
        // 8000.
        seekTo(player, 12000);
        AppRun.tap(player, R.id.tv_b_point);
        seekTo(player, 14000);
        AppRun.tap(player, R.id.tv_a_point);
        assertEquals("The position should be less than b", ShadowToast.getTextOfLatestToast());
        assertEquals(8000L, VideoActions.seekPosition, 300);
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_ab_repeat);
        // Tapping On after reopening the panel is expected to be refused with a toast.
        AppRun.tap(player, R.id.tv_ab_on);
        assertEquals("Please select Tine to repeat", ShadowToast.getTextOfLatestToast());
        long before = player.mediaPlayer.getTime();
        AppRun.idle(2000);
        // A refused On must not loop playback: more than 1500 ms should pass in a 2000 ms idle.
        assertTrue("a refused On leaves playback alone", player.mediaPlayer.getTime() > before + 1500);
    }

    @Test
    public void equalizerPresetsAndBands() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_equalizer);
        assertEquals(View_VISIBLE, player.equalizerDialogLayout.getVisibility());
        // Tapping the off icon turns the equalizer on, so mediaPlayer then has one.
        AppRun.tap(player, R.id.iv_eq_off);
        assertNotNull(player.mediaPlayer.getEqualizer());
        AppRun.tap(player, R.id.tv_rock);
        // Each of the 10 bands is compared with the libVLC preset the Rock button is expected to
        // map to.
        MediaPlayer.Equalizer rock = MediaPlayer.Equalizer.createFromPreset(13);
        for (int band = 0; band < 10; band++) {
            assertEquals(rock.getAmp(band), player.mediaPlayer.getEqualizer().getAmp(band), 0.01f);
        }
        SeekBar band0 = player.findViewById(R.id.seekBar0);
        // Band 0 at progress 30 should give 9 dB, and the preamp bar at progress 10 should give
        // -10 dB.
        userSlides(band0, 30);
        assertEquals(9f, player.mediaPlayer.getEqualizer().getAmp(0), 0.01f);
        SeekBar preamp = player.findViewById(R.id.sb_amp);
        userSlides(preamp, 10);
        assertEquals(-10f, player.mediaPlayer.getEqualizer().getPreAmp(), 0.01f);
        // Tapping the on icon turns the equalizer off, leaving mediaPlayer without one.
        AppRun.tap(player, R.id.iv_eq_on);
        assertNull(player.mediaPlayer.getEqualizer());
        player.onBackPressed();
        AppRun.idle(500);
        assertEquals(View_GONE, player.equalizerDialogLayout.getVisibility());
    }

    @Test
    public void sleepTimerPausesAndShowsTheSleepingScreen() throws Exception {
        // A 120 s video is still playing when a 1 minute timer runs out.
        VideoPlayerActivity player = Player.open(0, 120, "a.mp4");
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_sleep_timer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(R.id.np_minutes)).setValue(1);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(VideoActions.sleepTimerActive);
        // 61000 ms is the 60 s timer plus 1 s for the app to react; playback then pauses and the
        // sleeping screen shows.
        AppRun.idle(61000);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View_VISIBLE, player.sleepingLayout.getVisibility());
        // While sleeping, play does not resume; only a tap on the sleeping layout leaves sleep
        // mode, with a toast.
        AppRun.tap(player, R.id.iv_play);
        assertFalse(player.mediaPlayer.isPlaying());
        AppRun.tap(player, R.id.ll_sleeping);
        assertEquals("Exiting Sleep Mode", ShadowToast.getTextOfLatestToast());
        assertEquals(View_GONE, player.sleepingLayout.getVisibility());
    }

    @Test
    public void screenshotsArePngsThatNeverOverwrite() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MusicVideoPlayer/Screen Shot");
        AppRun.tap(player, R.id.iv_more);
        // Two shots in a row must yield two files, both PNGs named after the video that decode as
        // bitmaps.
        AppRun.tap(player, R.id.ll_screen_shot);
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_screen_shot);
        File[] shots = folder.listFiles();
        assertEquals(2, shots.length);
        for (File shot : shots) {
            assertTrue(shot.getName().startsWith("a.mp4") && shot.getName().endsWith(".png"));
            assertNotNull(BitmapFactory.decodeFile(shot.getPath()));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Here is the location of the picture"));
    }

    @Test
    public void backgroundPlayHandsTheVideoToTheAudioPlayer() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4");
        AppRun.idle(2000);
        AppRun.tap(player, R.id.iv_more);
        // After about 3 s of playback, background play finishes the activity and hands the video
        // to PlaybackController's player, which continues from at least 2000 ms.
        AppRun.tap(player, R.id.ll_back_ground_play);
        AppRun.idle(1000);
        assertTrue(player.isFinishing());
        assertTrue(PlaybackController.playbackActive);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        assertTrue(PlaybackController.mediaPlayer.getCurrentPosition() >= 2000);
    }

    @Test
    public void queuePanelReordersKeepingThePlayingItemAndSwitches() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4", "b.mp4", "c.mp4");
        AppRun.tap(player, R.id.iv_queue);
        assertEquals(View_VISIBLE, player.queueLayout.getVisibility());
        RecyclerView queue = player.findViewById(R.id.rv_queue);
        assertEquals(3, queue.getAdapter().getItemCount());
        // Calling the callback's onMove and then clearView stands in for an ItemTouchHelper drag,
        // here of the playing a.mp4 from position 0 to 2.
        ItemTouchHelper.Callback drag = new VideoReorderCallback(player.queueAdapter);
        RecyclerView.ViewHolder dragged = queue.findViewHolderForAdapterPosition(0);
        drag.onMove(queue, dragged, queue.findViewHolderForAdapterPosition(2));
        drag.clearView(queue, dragged);
        AppRun.idle(300);
        // The index follows the playing item to its new place, so the queue order becomes b, c, a.
        assertEquals("a.mp4", VideoActions.playQueue.get(VideoActions.playIndex).getVideoName());
        assertEquals(2, VideoActions.playIndex);
        // Position 0 is now b.mp4, so tapping it switches playback to b.mp4.
        queue.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        assertEquals("b.mp4", player.videoNameText.getText().toString());

        // The first back closes the queue panel; the second finishes and releases the player.
        player.onBackPressed();
        AppRun.idle(500);
        assertEquals(View_GONE, player.queueLayout.getVisibility());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertNull(player.mediaPlayer);
    }

    @Test
    public void queuePanelTapsSwitchToEachVideoAndEnterItInHistory() throws Exception {
        VideoPlayerActivity player = Player.open(0, 20, "a.mp4", "b.mp4", "c.mp4");
        AppRun.idle(2000);
        AppRun.tap(player, R.id.iv_queue);
        RecyclerView queue = player.findViewById(R.id.rv_queue);
        // Each name's position is looked up in the queue before tapping it; every video then plays
        // 2000 ms and becomes the newest history entry.
        for (String name : new String[]{"c.mp4", "b.mp4", "a.mp4"}) {
            int at = 0;
            while (!VideoActions.playQueue.get(at).getVideoName().equals(name)) at++;
            queue.findViewHolderForAdapterPosition(at).itemView.performClick();
            AppRun.idle(2000);
            assertEquals(name, player.videoNameText.getText().toString());
            HistoryManager.loadHistory(player);
            assertEquals(name, HistoryManager.history.get(0).getVideoModel().getVideoName());
        }
        // Three videos give three entries, and each video left after 2 s keeps a last watched time
        // above 1000 ms.
        assertEquals(3, HistoryManager.history.size());
        for (int i = 1; i < 3; i++) {
            assertTrue("the left video keeps its place", HistoryManager.history.get(i).getLastWatchedTime() > 1000);
        }
    }

    /**
     * Sets the time directly on the libVLC player, then idles 100 ms so the app's progress loop
     * sees the new position.
     */
    private static void seekTo(VideoPlayerActivity player, int ms) {
        player.mediaPlayer.setTime(ms);
        AppRun.idle(100);
    }

    /**
     * SeekBar.setProgress reports fromUser as false, so onProgressChanged is called again with
     * true to imitate a user's slide between start and stop tracking.
     */
    private static void userSlides(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onProgressChanged(bar, progress, true);
        l.onStopTrackingTouch(bar);
        AppRun.idle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Aliases for the View constants, since this file reads View only through them.
     */
    private static final int View_VISIBLE = android.view.View.VISIBLE;
    private static final int View_GONE = android.view.View.GONE;
}
