/*
 * Gathers the steps the video-library tests share: resetting the app's static state, creating
 * clips, reaching a loaded home, polling with idle rounds, and finding rows and dialogs. Rows are
 * found by laying a list out at 1080×1920 and matching each row's name label. sheet() returns the
 * latest dialog and fails unless it is showing, so tapSheet acts on whichever sheet opened last.
 */
package jobs.videolibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaStore;

import static org.junit.Assert.assertTrue;

/** Shared steps of the video-library tests: media on the device, the home screen, rows and sheets. */
final class Lib {
    private Lib() {
    }

    /** The app's shared state as a fresh process has it. */
    static void freshState() {
        // The media store is installed first; the field resets below undo what earlier tests left
        // in VideoActions' statics, which outlive a single test.
        TestMediaStore.install();
        VideoActions.selectedVideos = new ArrayList<>();
        VideoActions.currentVideos = new ArrayList<>();
        VideoActions.sortKey = "Name";
        VideoActions.sortAscending = true;
        VideoActions.gridViewEnabled = false;
        VideoActions.searchActivity = null;
        VideoActions.playlistFolderListActivity = null;
        VideoActions.playlistActivity = null;
        // Starts as true, so home() waits for a real load to set it false.
        VideoActions.videosLoading = true;
        VideoActions.shareEnabled = true;
        // FileProvider keeps the storage root of an earlier test (each test has its own) in a static cache
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    static File video(String folder, String name, int seconds) throws Exception {
        return TestMedia.video(RuntimeEnvironment.getApplication(), folder, name, seconds);
    }

    /** Launcher → splash → Start → the video home, once its list has loaded. */
    static MainActivity home() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchToMain();
        // Tests read rows as soon as home() returns, so it waits for loading to end and for the
        // video list fragment to have an adapter.
        waitFor(() -> !VideoActions.videosLoading && VideoActions.videoListFragment != null
                && VideoActions.videoListFragment.adapter != null);
        AppRun.idle(300);
        return main;
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls at most 150 rounds of AppRun.idle(100), then fails with a message if the condition
        // still does not hold.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) AppRun.idle(100);
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(Dialog dialog) {
        return AppRun.texts(dialog.getWindow().getDecorView());
    }

    /** The names the list shows, in order. */
    static List<String> names(RecyclerView list) {
        // Video rows label with tv_name and folder or playlist rows with tv_folder_playlist_name;
        // a row with neither would throw on the null label.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name == null) name = list.getChildAt(i).findViewById(R.id.tv_folder_playlist_name);
            out.add(name.getText().toString());
        }
        return out;
    }

    static RecyclerView homeList(MainActivity main) {
        // The list comes from the fragment VideoActions holds statically.
        return VideoActions.videoListFragment.videoRecyclerView;
    }

    /** The row of the list showing this name. */
    static View row(RecyclerView list, String name) {
        // A fixed 1080×1920 measure and layout makes the list attach rows even without a window.
        // If no row matches, the error lists the names that were seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_name);
            if (label == null) label = row.findViewById(R.id.tv_folder_playlist_name);
            if (label.getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    static void tap(View view) {
        // Asserting performClick's result fails the test when the view has no click listener; the
        // 500 ms idle lets posted work and newly opened dialogs settle.
        assertTrue(view.performClick());
        AppRun.idle(500);
    }

    static void longPress(View view) {
        view.performLongClick();
        AppRun.idle(300);
    }

    static Dialog sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as no sheet at all.
        assertTrue("no sheet open", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Taps a row of the sheet open now. */
    static void tapSheet(int id) {
        // The id is looked up in the sheet that is open now.
        tap(sheet().findViewById(id));
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static CharSequence error(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getError();
    }
}
