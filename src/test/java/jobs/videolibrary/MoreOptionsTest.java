/*
 * Drives the home screen's more-options sheet under Robolectric and checks that each row starts
 * the screen or action it names. Each test starts from a reset state with one four-second video in
 * Movies. The first test writes a second file after the home has loaded, then uses refresh and
 * select all to show the library grow from one video to two. The stream sheet must reject empty
 * and malformed links before anything starts, and select all on an empty library only raises a
 * toast.
 */
package jobs.videolibrary;

import android.app.Dialog;
import android.content.Intent;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import testutil.Android10;
import testutil.AppRun;
import testutil.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's more-options sheet: stream, secure folder, playlists, refresh, select all, settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreOptionsTest {

    /**
     * Tests that call on() take the pre-API-30 code paths; tests that don't call it keep the
     * default platform level.
     */
    @Rule
    public final Android10 android10 = new Android10();

    @Before
    public void setUp() throws Exception {
        // Every test starts from this reset, so static lists left by an earlier test cannot change
        // the counts asserted here.
        Lib.freshState();
        Lib.video("Movies", "beach.mp4", 4);
    }

    /**
     * getNextStartedActivity takes the oldest pending intent off the queue, so each call must come
     * right after the tap that launched it, or it reads the wrong screen.
     */
    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void moreOptionsRowsOpenWhatTheyName() throws Exception {
        // This test runs the whole sheet on the pre-API-30 paths.
        android10.on();
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_network_stream);
        Dialog stream = Lib.sheet();
        Lib.type(stream, R.id.et_link, "http://127.0.0.1:8080/live/clip.mp4");
        Lib.tap(stream.findViewById(R.id.tv_ok));
        // The link typed above must reach the stream player unchanged, under the "streamUrl"
        // extra.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(StreamVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/live/clip.mp4", play.getStringExtra("streamUrl"));

        // The sheet is opened again before each row, and each launch is read at once with
        // started().
        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_secure_folder);
        assertEquals(PasswordActivity.class.getName(), started(main));
        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_playlist);
        assertEquals(PlaylistActivity.class.getName(), started(main));
        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), started(main));

        // The two-second file is written after the home loaded its list, so only the refresh row
        // can make the header change from "(1)" to "(2)".
        TestMedia.video(RuntimeEnvironment.getApplication(), "Download", "new.mp4", 2);
        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_refresh);
        // waitFor keeps checking until the header shows the new count, so the rescan need not
        // finish within the tap.
        Lib.waitFor(() -> Lib.texts(main).contains("All Videos (2)"));

        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_select_all);
        // Select all covers both videos, beach.mp4 and new.mp4, so the counter reads 2.
        assertEquals("2 Selected", main.selectedCountText.getText().toString());
    }

    @Test
    public void streamSheetRefusesAnEmptyOrInvalidUrl() throws Exception {
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.iv_more_options);
        Lib.tapSheet(R.id.ll_network_stream);
        Dialog stream = Lib.sheet();
        // Tapping OK with the field still empty gives the first error; text that is not a link
        // gives the second.
        Lib.tap(stream.findViewById(R.id.tv_ok));
        assertEquals("Please Enter Url.", Lib.error(stream, R.id.et_link));
        Lib.type(stream, R.id.et_link, "not a link");
        Lib.tap(stream.findViewById(R.id.tv_ok));
        assertEquals("Please Valid Url.", Lib.error(stream, R.id.et_link));
        // After both errors the dialog is still open, so the user can correct the link without
        // opening the sheet again.
        assertTrue(stream.isShowing());
    }

    @Test
    public void selectAllWithNoVideosSaysSo() throws Exception {
        // A second reset clears the video that setUp added, so the home opens with nothing to
        // select.
        Lib.freshState();
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.iv_more_options);
        // With no videos the sheet still offers both rows; only the select-all tap reports the
        // empty library.
        assertTrue(Lib.texts(Lib.sheet()).containsAll(Arrays.asList("Network Stream", "Select All")));
        Lib.tapSheet(R.id.ll_select_all);
        assertEquals("No Data to Select", ShadowToast.getTextOfLatestToast());
    }
}
