/*
 * Checks the video home: its two pages and Back, the grid and list switch, the music button,
 * selection, the storage permission flow and the empty state. setUp adds beach.mp4 in Movies and
 * party.mp4 in DCIM, so a loaded home lists two videos. The permission tests open the home without
 * storage through homeWithoutStorage. They then pass results to onRequestPermissionsResult, or
 * pause and resume the activity, themselves.
 */
package jobs.videolibrary;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.media.VideoActions;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video home: storage permission, the two pages, grid/list, the music button, Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Both storage permissions, in the order that the result arrays passed below follow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        Lib.freshState();
        Lib.video("Movies", "beach.mp4", 4);
        Lib.video("DCIM", "party.mp4", 6);
    }

    @Test
    public void homePagesGridMusicAndBack() throws Exception {
        MainActivity main = Lib.home();
        assertTrue(Lib.texts(main).containsAll(Arrays.asList("All Videos (2)", "beach.mp4", "party.mp4")));

        AppRun.tap(main, R.id.ll_folder);
        // Folders is page 1, and the sort button is hidden there.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(View.GONE, main.sortButton.getVisibility());
        // Back on the folder page returns to page 0 instead of closing the home.
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());

        AppRun.tap(main, R.id.iv_grid);
        assertTrue(VideoActions.gridViewEnabled);
        // Grid mode gives the video list two columns; list mode keeps a GridLayoutManager with one
        // column.
        assertEquals(2, ((GridLayoutManager) Lib.homeList(main).getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, main.listButton.getVisibility());
        AppRun.tap(main, R.id.ll_folder);
        AppRun.tap(main, R.id.ll_video_list);
        // The grid choice survives a page switch: back on the videos page, the list button still
        // shows and the grid button stays hidden.
        assertEquals(View.GONE, main.gridButton.getVisibility());
        assertEquals(View.VISIBLE, main.listButton.getVisibility());
        AppRun.tap(main, R.id.iv_list);
        assertFalse(VideoActions.gridViewEnabled);
        assertEquals(1, ((GridLayoutManager) Lib.homeList(main).getLayoutManager()).getSpanCount());

        AppRun.tap(main, R.id.iv_music_player);
        Intent music = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayerMainActivity.class.getName(), music.getComponent().getClassName());

        Lib.longPress(Lib.row(Lib.homeList(main), "beach.mp4"));
        assertEquals("1 Selected", main.selectedCountText.getText().toString());
        // The first Back only clears the selection and brings the header back; the second one
        // finishes the activity.
        main.onBackPressed();
        AppRun.idle(300);
        assertTrue(VideoActions.selectedVideos.isEmpty());
        assertEquals(View.VISIBLE, main.headerLayout.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Storage revoked before the home opens: its dialog asks (code 23); granting sets the pages up. */
    @Test
    public void storagePermissionAskedThenGranted() throws Exception {
        MainActivity main = homeWithoutStorage();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Lib.tap(dialog.findViewById(R.id.tv_allow));
        // tv_allow in the explanation dialog sends the system request, which is recorded with code
        // 23.
        assertEquals(23, shadowOf(main).getLastRequestedPermission().requestCode);

        grant();
        // The shadow is granted first, then results 0, 0 (PERMISSION_GRANTED for both) are
        // delivered by hand.
        main.onRequestPermissionsResult(23, STORAGE, new int[]{0, 0});
        Lib.waitFor(() -> !VideoActions.videosLoading);
        AppRun.idle(300);
        assertTrue(Lib.texts(main).contains("All Videos (2)"));
    }

    /** Refused for good: the settings dialog sends the user to the app's settings; back with the grant, the pages come. */
    @Test
    public void storageRefusedGoesThroughSettings() throws Exception {
        MainActivity main = homeWithoutStorage();
        Lib.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow));
        // -1 is PERMISSION_DENIED for both, and the app answers with a dialog that points to
        // settings.
        main.onRequestPermissionsResult(23, STORAGE, new int[]{-1, -1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Lib.texts(settings).contains("Go To Settings > Permissions > Storage > Enable"));
        Lib.tap(settings.findViewById(R.id.tv_allow));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        grant();
        // Pause and resume play the return from the settings screen; on resume the home finds the
        // grant, closes the dialog and loads its pages.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Lib.waitFor(() -> !VideoActions.videosLoading);
        AppRun.idle(300);
        assertFalse(settings.isShowing());
        assertTrue(Lib.texts(main).contains("All Videos (2)"));
    }

    @Test
    public void emptyDeviceShowsEmptyStates() throws Exception {
        // Running freshState again drops setUp's two clips from the media store, so the home loads
        // with nothing.
        Lib.freshState();
        MainActivity main = Lib.home();
        assertTrue(Lib.texts(main).containsAll(Arrays.asList("No Videos Found", "No Folders Found")));
    }

    private static MainActivity homeWithoutStorage() throws Exception {
        // Storage is granted while the start screen runs and denied just before the home opens, so
        // only the home meets the missing permission.
        Activity start = AppRun.launch();
        grant();
        AppRun.tap(start, R.id.rl_start);
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        MainActivity main = AppRun.next(start);
        assertNotNull(main);
        return main;
    }

    private static void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }
}
