package jobs.vault;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMediaStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the vault tests: the home screen, the vault's screens as Android runs them, the PIN pad. */
final class Vault {
    private Vault() {
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The app's shared state as a fresh process has it; the device's MediaStore. */
    static void freshState() {
        TestMediaStore.install();
        // as on a device, the public folders (Download...) lie in the shared storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        controllers.clear();
        ConstantsPassword.selectedSecureVideos = new ArrayList<>();
        ConstantsPassword.activityStarted = false;
        ConstantsPassword.videoPlayingFromVault = false;
        ConstantsPassword.passwordActivity = null;
        ConstantsPassword.selmeZoListActivity = null;
        ConstantsPassword.addSelmeZoListActivity = null;
        VideoActions.selectedVideos = new ArrayList<>();
        VideoActions.currentVideos = new ArrayList<>();
        VideoActions.playlistFolderListActivity = null;
        VideoActions.searchActivity = null;
        VideoActions.videosLoading = true;
    }

    /** Launcher → splash → Start → the video home, once its list has loaded. */
    static Activity home() throws Exception {
        Activity main = AppRun.launchToMain();
        for (int i = 0; i < 150 && (VideoActions.videosLoading || VideoActions.videoListFragment == null
                || VideoActions.videoListFragment.adapter == null); i++) {
            AppRun.idle(100);
        }
        AppRun.idle(300);
        return main;
    }

    /** The vault folder below API 30 (Download + VIDEO_VAULT). */
    static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + ConstantsPassword.VIDEO_VAULT);
    }

    /** The home screen's More options → Secure folder. */
    static void secureFolder(Activity main) {
        AppRun.tap(main, R.id.iv_more_options);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_secure_folder).performClick();
        AppRun.idle(300);
    }

    /** Brings up the activity `from` started last, as Android would, keeping its lifecycle here. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(c.get(), c);
        AppRun.idle(500);
        closeFinished();
        return (T) c.get();
    }

    /** Destroys the screens that finished, as Android does. */
    static void closeFinished() {
        for (Activity a : new ArrayList<>(controllers.keySet())) {
            if (a.isFinishing() && !a.isDestroyed()) controllers.get(a).pause().stop().destroy();
        }
        AppRun.idle(100);
    }

    /** The user leaves the screen (Home) and comes back to it. */
    static void leaveAndReturn(Activity a) {
        ActivityController<? extends Activity> c = controllers.get(a);
        c.pause().stop();
        AppRun.idle(200);
        c.restart().start().resume();
        AppRun.idle(300);
    }

    /** Taps a key of the PIN pad: "0"-"9", "<" (back), "ok". */
    static void key(Activity pwd, String key) {
        RecyclerView pad = pwd.findViewById(R.id.rv_password);
        layout(pad);
        int pos = key.equals("<") ? 9 : key.equals("ok") ? 11 : key.equals("0") ? 10 : Integer.parseInt(key) - 1;
        View cell = pad.findViewHolderForAdapterPosition(pos).itemView;
        cell.findViewById(key.equals("<") ? R.id.iv_pass_back : key.equals("ok") ? R.id.iv_pass_done : R.id.tv_num_click)
                .performClick();
        AppRun.idle(100);
    }

    /** Types the digits on the pad, then done. */
    static void pin(Activity pwd, String digits) {
        for (char d : digits.toCharArray()) key(pwd, String.valueOf(d));
        key(pwd, "ok");
    }

    /** The dots filled on the PIN screen. */
    static int dots(Activity pwd) {
        int n = 0;
        for (int id : new int[]{R.id.ch1_selected, R.id.ch2_selected, R.id.ch3_selected, R.id.ch4_selected}) {
            if (pwd.findViewById(id).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** On the question screen: picks the question, types the answer, taps Done. */
    static void answer(Activity question, int questionNumber, String answer) {
        if (questionNumber >= 0) ((Spinner) question.findViewById(R.id.spinner)).setSelection(questionNumber);
        ((EditText) question.findViewById(R.id.et_answer)).setText(answer);
        AppRun.tap(question, R.id.tv_done);
    }

    /** From the home: Secure folder → new PIN, confirmed → question 2, answered → the vault list. */
    static Activity createPin(Activity main, String pin, String answer) throws Exception {
        secureFolder(main);
        PasswordActivity pwd = next(main);
        pin(pwd, pin);
        pin(pwd, pin);
        Activity question = next(pwd);
        answer(question, 1, answer);
        return next(question);
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The names a video list shows, in order. */
    static List<String> names(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** A long press as the finger makes it: down, held past the long-press time, up. */
    static void press(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppRun.idle(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        AppRun.idle(300);
    }

    static View row(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    static List<String> texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) AppRun.idle(100);
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
