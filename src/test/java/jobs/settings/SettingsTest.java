/*
 * Runs the settings reached from More options under Robolectric. It covers the continue-play and
 * history switches, which write booleans into the "passwordData" preferences and swap on/off
 * icons, and the privacy, rate, share, more-apps and theme links, checked through the intents they
 * start. It also covers the theme screen's restart dialog and the more-apps grid built from the
 * served ad details. Each test starts from a fresh launch to the main screen.
 */
package jobs.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MoreAppsActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import app.media.HistoryManager;
import testutil.AppRun;
import testutil.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** More options → Settings: its switches and links, the theme screen, the more-apps grid. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Store page that the rate and share actions are expected to use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zendenex.mp3musicplayer";
    private Activity main;
    /**
     * Preferences file where the settings screen saves ContinuePlay, StoreHistory and Theme.
     */
    private SharedPreferences passwordData;

    @Before
    public void launch() throws Exception {
        // Installed before launching so the home screen reads its videos from the test media
        // store.
        TestMediaStore.install();
        main = AppRun.launchToMain();
        passwordData = main.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
    }

    @After
    public void resetNightMode() {
        // The default night mode is process-wide. The dark-theme test sets MODE_NIGHT_YES, which
        // would leak into later tests without this reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The screen's ⋮ (More options) → Setting. */
    private static <T extends Activity> T openSettings(Activity from) throws Exception {
        // Taps ⋮, clicks the settings row of the sheet shown last, and idles 300 ms so posted work
        // runs. It returns the activity started from `from`, cast to the type the caller expects.
        AppRun.tap(from, R.id.iv_more_options);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_setting).performClick();
        AppRun.idle(300);
        return AppRun.next(from);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void settingsSwitchContinuePlayAndHistoryAndOpenTheLinks() throws Exception {
        SettingActivity settings = openSettings(main);
        assertEquals("2.0", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());
        assertTrue(shown(settings, R.id.iv_continue_on) && shown(settings, R.id.iv_save_history_on));

        AppRun.tap(settings, R.id.iv_continue_on);
        // Each read passes a default opposite to the expected value, so a key that was never
        // written fails the check.
        assertFalse(passwordData.getBoolean("ContinuePlay", true));
        assertTrue(shown(settings, R.id.iv_continue_off) && !shown(settings, R.id.iv_continue_on));
        AppRun.tap(settings, R.id.iv_save_history_on);
        assertFalse(passwordData.getBoolean("StoreHistory", true));
        assertTrue(shown(settings, R.id.iv_save_history_off));
        AppRun.tap(settings, R.id.iv_continue_off);
        assertTrue(passwordData.getBoolean("ContinuePlay", false));
        // Turning continue-play back on leaves history off: the two switches are stored
        // independently.
        assertFalse("history stays off", passwordData.getBoolean("StoreHistory", true));
        AppRun.tap(settings, R.id.iv_save_history_off);
        assertTrue(passwordData.getBoolean("StoreHistory", false));

        AppRun.tap(settings, R.id.ll_privacy);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(MyTukApp.instance.getAppDetails().getPrivacy(), privacy.getDataString());
        // The links ignore a tap within 1.3 s of the last one, as the double tap below shows, so
        // each link waits that long first.
        Thread.sleep(1300);
        AppRun.tap(settings, R.id.ll_rate_us);
        AppRun.tap(settings, R.id.ll_rate_us);
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
        assertNull("a second tap within 1.3 s does nothing", shadowOf(settings).getNextStartedActivity());
        Thread.sleep(1300);
        AppRun.tap(settings, R.id.ll_share);
        // Share starts a chooser, and the SEND intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        AppRun.tap(settings, R.id.ll_more_apps);
        assertTrue(AppRun.next(settings) instanceof MoreAppsActivity);
        AppRun.tap(settings, R.id.ll_theme);
        assertTrue(AppRun.next(settings) instanceof ThemeActivity);
        AppRun.tap(settings, R.id.iv_back);
        assertTrue(settings.isFinishing());

        // the music home screen's More options lead here too
        AppRun.tap(main, R.id.iv_music_player);
        // The music home screen opened from the main screen has its own ⋮ leading to settings.
        Activity music = AppRun.next(main);
        assertTrue(openSettings(music) instanceof SettingActivity);
    }

    @Test
    public void darkThemeIsSavedAfterRestartAndTheSplashAppliesIt() throws Exception {
        SettingActivity settings = openSettings(main);
        AppRun.tap(settings, R.id.ll_theme);
        ThemeActivity theme = AppRun.next(settings);
        // Nothing is saved yet, so the theme screen reports Default.
        assertEquals("Default", theme.currentTheme);

        AppRun.tap(theme, R.id.ll_dark_selected);
        // Picking another theme first asks for a restart; only Allow saves the new value.
        Dialog restart = ShadowAlertDialog.getLatestDialog();
        assertEquals("Requires Restart", ((TextView) restart.findViewById(R.id.tv_header)).getText().toString());
        restart.findViewById(R.id.tv_allow).performClick();
        assertEquals("Dark", passwordData.getString("Theme", ""));
        assertFalse(restart.isShowing());

        // a second later the app restarts through the launcher and ends its process
        SecurityManager before = System.getSecurityManager();
        // The restart ends the process through System.exit. This manager turns that exit into a
        // SecurityException the test can catch instead of the JVM stopping, and its empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("process ends " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // Idling 1.5 s lets the delayed restart run; reaching fail means the exit never came.
            AppRun.idle(1500);
            fail("the process did not end");
        } catch (Throwable ended) {
            // The exception may arrive wrapped by the code that ran the task, so the cause chain
            // is walked. Anything without a SecurityException in it, including fail's
            // AssertionError, is rethrown.
            Throwable t = ended;
            while (t != null && !(t instanceof SecurityException)) t = t.getCause();
            if (t == null) throw ended;
        } finally {
            // Restored in finally so later code runs without the throwing manager.
            System.setSecurityManager(before);
        }
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        // CLEAR_TASK makes the relaunched splash replace the whole existing task.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, relaunch).setup().get();
        // The splash reads the saved "Dark" and sets night mode on before its screens open.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the screens it starts are drawn dark: the page colour is darker than the text colour
        assertTrue(Color.luminance(splash.getColor(R.color.white)) < Color.luminance(splash.getColor(R.color.black)));
    }

    @Test
    public void moreAppsShowsTheServedAppsInThreeColumnsAndOpensOne() throws Exception {
        SettingActivity settings = openSettings(main);
        AppRun.tap(settings, R.id.ll_more_apps);
        MoreAppsActivity moreApps = AppRun.next(settings);
        RecyclerView grid = moreApps.findViewById(R.id.listviewMore);
        // The grid lays the served apps out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("[Sample Notes, Sample Camera]", AppRun.texts(grid).toString());
        assertFalse(shown(moreApps, R.id.txtNoMore));
        // Icons load in the background. This polls up to 20 × 250 ms = 5 s until the second tile
        // shows a bitmap, then checks both tiles.
        for (int i = 0; i < 20 && !(((ImageView) grid.getChildAt(1).findViewById(R.id.ivAppLogo)).getDrawable() instanceof BitmapDrawable); i++) {
            AppRun.idle(250);
        }
        for (int i = 0; i < 2; i++) {
            assertTrue("the served icon shows", ((ImageView) grid.getChildAt(i).findViewById(R.id.ivAppLogo)).getDrawable() instanceof BitmapDrawable);
        }

        // Clicking the second tile opens that app's store page, not this app's.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.camera", open.getDataString());
    }

    @Test
    public void themeCancelAndAppliedThemeKeepTheSettingNoAppsShowTheTextHistoryOffKeepsOnlyThePlayingVideo() throws Exception {
        SettingActivity settings = openSettings(main);
        AppRun.tap(settings, R.id.ll_theme);
        ThemeActivity theme = AppRun.next(settings);
        AppRun.tap(theme, R.id.ll_default_selected);
        // Choosing the theme already in use shows a toast and no dialog.
        assertEquals("This theme already applied.", ShadowToast.getTextOfLatestToast());
        AppRun.tap(theme, R.id.ll_light_selected);
        Dialog restart = ShadowAlertDialog.getLatestDialog();
        // Cancel saves nothing, and idling past the restart delay starts no activity.
        restart.findViewById(R.id.tv_cancel).performClick();
        assertFalse(restart.isShowing());
        assertEquals("Default", passwordData.getString("Theme", "Default"));
        AppRun.idle(1500);
        assertNull("no restart", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // An empty served list makes the more-apps screen show its no-apps text in place of the
        // grid.
        MyTukApp.prefs.edit().putString("ads_details", "[]").commit();
        AppRun.tap(settings, R.id.ll_more_apps);
        MoreAppsActivity moreApps = AppRun.next(settings);
        assertTrue(shown(moreApps, R.id.txtNoMore));
        assertFalse(shown(moreApps, R.id.listviewMore));

        VideoModel first = new VideoModel("a.mp4", "/storage/a.mp4", 60000, 1);
        VideoModel second = new VideoModel("b.mp4", "/storage/b.mp4", 60000, 1);
        // Two videos added with history on give two entries.
        HistoryManager.addToHistory(main, first);
        HistoryManager.addToHistory(main, second);
        assertEquals(2, HistoryManager.history.size());
        // With history off, adding a video and reloading leaves one entry, the video just added.
        AppRun.tap(settings, R.id.iv_save_history_on);
        HistoryManager.addToHistory(main, first);
        HistoryManager.loadHistory(main);
        assertEquals(1, HistoryManager.history.size());
        assertEquals("/storage/a.mp4", HistoryManager.history.get(0).getVideoModel().getVideoPath());
    }
}
