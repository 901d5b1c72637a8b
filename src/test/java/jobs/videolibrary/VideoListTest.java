/*
 * Checks the home list's rows, which files it keeps, tap-to-play, and the sort sheet. Setup writes
 * videos of 8, 2 and 5 seconds and gives them modification times whose order differs from both
 * name and duration order, so each sort key produces its own order. A tap on a row queues the
 * whole list and starts at the tapped position. The sort sheet reorders the list as soon as a
 * choice is tapped, and the choice is still selected when the sheet is opened again.
 */
package jobs.videolibrary;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's video list: what a row shows, what the list keeps, a tap that plays, the sort sheet. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Names start with a, b, c so that name order is fixed and differs from the duration order (b,
     * c, a).
     */
    private File longest, shortest, middle;

    @Before
    public void setUp() throws Exception {
        Lib.freshState();
        longest = Lib.video("Movies", "a_long.mp4", 8);
        shortest = Lib.video("Movies", "b_short.mp4", 2);
        middle = Lib.video("DCIM", "c_mid.mp4", 5);
        // Modified times run middle oldest (300 s ago), then longest (200 s), then shortest newest
        // (100 s), so newest-first date order is b, a, c.
        long now = System.currentTimeMillis();
        middle.setLastModified(now - 300_000);
        longest.setLastModified(now - 200_000);
        shortest.setLastModified(now - 100_000);
    }

    @Test
    public void rowsShowTheVideoAndATapPlaysTheListFromIt() throws Exception {
        MainActivity main = Lib.home();
        // By default the list is sorted by name, ascending.
        assertEquals(Arrays.asList("a_long.mp4", "b_short.mp4", "c_mid.mp4"), Lib.names(Lib.homeList(main)));
        assertTrue(Lib.texts(main).containsAll(Arrays.asList("All Videos (3)", "00:08", "00:02")));
        // A row's second line is the formatted size, a space, then the last-modified date as
        // dd/MM/yyyy.
        String sizeAndDate = VideoActions.formatFileSize(shortest.length()) + " "
                + new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(shortest.lastModified()));
        assertTrue(Lib.texts(main).contains(sizeAndDate));

        // b_short.mp4 is second in name order, so the queue holds all three videos with playIndex
        // 1 pointing at it.
        Lib.tap(Lib.row(Lib.homeList(main), "b_short.mp4"));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, VideoActions.playQueue.size());
        assertEquals(1, VideoActions.playIndex);
        assertEquals(shortest.getAbsolutePath(), VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
    }

    /** MediaStore rows whose file is gone or whose picture has no size are left out. */
    @Test
    public void listKeepsOnlyExistingFilesWithAPicture() throws Exception {
        // The file is deleted after it was added, so its MediaStore entry points at a file that no
        // longer exists.
        File gone = Lib.video("Movies", "gone.mp4", 3);
        gone.delete();
        File audioOnly = new File(middle.getParentFile(), "voice.mp4");
        testutil.TestMedia.writeMp4(audioOnly, 2);
        // voice.mp4 is added with a picture width and height of zero, the case the method comment
        // describes.
        TestMediaStore.add(RuntimeEnvironment.getApplication(), audioOnly, true, 2000, 0, 0, null, null);
        MainActivity main = Lib.home();
        // Neither extra entry shows; the list still has only the three from setUp.
        assertEquals(Arrays.asList("a_long.mp4", "b_short.mp4", "c_mid.mp4"), Lib.names(Lib.homeList(main)));
    }

    @Test
    public void sortSheetOrdersByEachKeyBothWays() throws Exception {
        MainActivity main = Lib.home();
        AppRun.tap(main, R.id.iv_sort);
        Dialog sort = Lib.sheet();
        // The sheet opens with name selected.
        assertTrue(((RadioButton) sort.findViewById(R.id.rb_name)).isChecked());

        // Duration ascending gives 2, 5, 8 s, so b, c, a; switching to descending reverses this to
        // a, c, b.
        Lib.tap(sort.findViewById(R.id.rb_duration));
        assertEquals(Arrays.asList("b_short.mp4", "c_mid.mp4", "a_long.mp4"), Lib.names(Lib.homeList(main)));
        Lib.tap(sort.findViewById(R.id.rv_descending));
        assertEquals(Arrays.asList("a_long.mp4", "c_mid.mp4", "b_short.mp4"), Lib.names(Lib.homeList(main)));
        // Changing the key keeps descending, so date sorts newest first: b, a, c.
        Lib.tap(sort.findViewById(R.id.rb_date));
        assertEquals(Arrays.asList("b_short.mp4", "a_long.mp4", "c_mid.mp4"), Lib.names(Lib.homeList(main)));
        Lib.tap(sort.findViewById(R.id.rb_ascending));
        // Direction is set back to ascending before the key changes to size, and the expected
        // order is b, c, a.
        Lib.tap(sort.findViewById(R.id.rb_size));
        assertEquals(Arrays.asList("b_short.mp4", "c_mid.mp4", "a_long.mp4"), Lib.names(Lib.homeList(main)));
        sort.dismiss();

        // the sheet opens again on the choice made
        AppRun.tap(main, R.id.iv_sort);
        assertTrue(((RadioButton) Lib.sheet().findViewById(R.id.rb_size)).isChecked());
        assertTrue(((RadioButton) Lib.sheet().findViewById(R.id.rb_ascending)).isChecked());
    }
}
