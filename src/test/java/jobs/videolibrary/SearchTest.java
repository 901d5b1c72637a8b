/*
 * Opens the search screen from the home, types a query, and checks how the results are filtered,
 * how the empty state looks, how a result plays, and how a rename from the results works. Setup
 * writes three videos, and two of them contain "beach" with different capital letters. The search
 * helper lets 300 ms of simulated time pass after typing, and every assertion reads the results
 * only after that pause. A rename on API 30 and later waits for the system request, and its answer
 * goes to the search screen's own callback.
 */
package jobs.videolibrary;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMediaScanner;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search over the home's videos: filter by name, empty state, play, and a rename from the results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMediaScanner.class)
public class SearchTest {
    /**
     * Kept so the rename test can look for the new file in the same folder.
     */
    private File party;

    @Before
    public void setUp() throws Exception {
        Lib.freshState();
        Lib.video("Movies", "Beach Day.mp4", 4);
        party = Lib.video("DCIM", "party.mp4", 6);
        Lib.video("DCIM", "sunset beach.mp4", 3);
    }

    /**
     * Taps search on the home, takes the activity that tap started, types the query, and idles, so
     * the caller gets a screen that has already filtered.
     */
    private static SearchActivity search(MainActivity main, String query) throws Exception {
        AppRun.tap(main, R.id.iv_search);
        SearchActivity search = AppRun.next(main);
        ((EditText) search.findViewById(R.id.et_search)).setText(query);
        AppRun.idle(300);
        return search;
    }

    @Test
    public void searchFiltersByNameAndATapPlays() throws Exception {
        MainActivity main = Lib.home();
        // "BEACH" in capitals matches both "Beach Day.mp4" and "sunset beach.mp4" but not
        // party.mp4, so the match ignores case.
        SearchActivity search = search(main, "BEACH");
        assertEquals(Arrays.asList("Beach Day.mp4", "sunset beach.mp4"), Lib.names(search.searchRecycler));
        assertEquals(View.GONE, search.noDataText.getVisibility());

        Lib.tap(Lib.row(search.searchRecycler, "sunset beach.mp4"));
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Playing a result points the shared queue at the tapped video, and the search screen
        // closes itself.
        assertEquals("sunset beach.mp4", VideoActions.playQueue.get(VideoActions.playIndex).getVideoName());
        assertTrue(search.isFinishing());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndBackClearsTheQuery() throws Exception {
        MainActivity main = Lib.home();
        SearchActivity search = search(main, "zzz");
        // No name contains "zzz", so the adapter is empty and the no-data text shows.
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.noDataText.getVisibility());
        // With a query present, back clears the query and does not close the screen: all three
        // videos return and the activity keeps running.
        search.onBackPressed();
        AppRun.idle(300);
        assertEquals(3, search.adapter.getItemCount());
        assertFalse(search.isFinishing());
    }

    /** Rename from the results (API 30+): the search screen's own callback finishes it. */
    @Test
    public void renameFromTheResults() throws Exception {
        MainActivity main = Lib.home();
        SearchActivity search = search(main, "party");
        // The row's own more icon opens that video's sheet.
        Lib.tap(Lib.row(search.searchRecycler, "party.mp4").findViewById(R.id.iv_more));
        Lib.tapSheet(R.id.ll_rename);
        Lib.type(Lib.sheet(), R.id.et_rename, "disco");
        Lib.tapSheet(R.id.tv_ok);
        // The system request is granted here, and the search screen's callback carries out the
        // rename.
        TestMediaStore.answerRequest(search, true);
        AppRun.idle(500);
        // The new name keeps the old extension and folder, so "disco" becomes disco.mp4 beside the
        // old file.
        assertTrue(new File(party.getParent(), "disco.mp4").exists());
        assertEquals("Renamed File...", ShadowToast.getTextOfLatestToast());
        // The search screen's own list is updated with the new name as well.
        assertTrue(search.videos.stream().anyMatch(v -> v.getVideoName().equals("disco.mp4")));
    }
}
