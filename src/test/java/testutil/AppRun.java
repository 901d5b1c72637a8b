package testutil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appdetails.AppDetailsServer;
import config.ApiConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program as a user does: from the launcher (the app-details stand-in serving on this
 * machine), through the screens, by taps; each started activity is brought up from the intent the
 * app sent.
 */
public class AppRun {
    private static AppDetailsServer server;

    /** Serves the app details on this machine and points the app's setting at it. */
    public static synchronized void serveAppDetails() throws IOException {
        if (server == null) {
            server = AppDetailsServer.start(0, new File(AppDetailsServer.DEFAULT_FILE));
        }
        ApiConfig.baseUrl = server.baseUrl();
    }

    /**
     * Lets the given time pass on the main looper (the app's handlers and timers run), in steps with
     * a short real pause each, so work on background threads (AsyncTask, OkHttp) gets to post back.
     */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
        }
    }

    /** Launcher → splash (waits through it) → the screen it opens (StartActivity with the served details). */
    public static Activity launch() throws Exception {
        serveAppDetails();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zendenex.mp3musicplayer", SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(25);
            idle(100);
        }
        return next(splash);
    }

    /** Launcher → splash → Start (storage granted) → the video home screen. */
    public static Activity launchToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity start = launch();
        tap(start, R.id.rl_start);
        return next(start);
    }

    /** Brings up the activity that `from` started last, as Android would; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
        idle(500);
        return activity;
    }

    /** Taps the view with this id in the activity's window and lets the app react. */
    public static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        idle(500);
    }

    /** The texts shown (visible TextViews) under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
