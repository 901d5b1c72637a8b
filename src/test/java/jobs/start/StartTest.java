/*
 * Covers the app from process start to the start and exit screens under Robolectric. It runs the
 * splash against served app details and the no-internet dialog with its retry. It also checks the
 * storage permission request and its refusal, the share, rate and privacy links, and Back to the
 * exit screen. Some tests serve their own details by pointing ApiConfig.baseUrl at an
 * AppDetailsServer and walk the splash with throughSplash. Others use AppRun.launch. The last test
 * checks how ad settings are read from the saved details.
 */
package jobs.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.AppOpenAdManager;
import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.AudioMangeService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ExitActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StartActivity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.InterstitialAdManager;
import appdetails.AppDetailsServer;
import config.ApiConfig;
import testutil.AppRun;
import testutil.TestMediaStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: process, splash with the served app details, no-internet dialog, start and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Store page that the share and rate actions are expected to use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zendenex.mp3musicplayer";
    /**
     * Robolectric's application for the test; MyTukApp.instance is expected to be this same
     * object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestMediaStore.install();
        // the Retrofit client is kept across tests with the server address it was built for
        SplashActivity.retrofit = null;
    }

    @After
    public void tearDown() {
        // Cleared again afterwards so the next test class does not inherit a client.
        SplashActivity.retrofit = null;
    }

    /**
     * The intent a launcher sends: MAIN with the LAUNCHER category, aimed at the splash by class
     * name.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zendenex.mp3musicplayer", SplashActivity.class.getName());
    }

    @Test
    public void launcherRunsTheSplashWithTheServedDetailsToTheStartScreen() throws Exception {
        Activity start = AppRun.launch();

        assertTrue(start instanceof StartActivity);
        assertSame(app, MyTukApp.instance);
        SharedPreferences prefs = app.getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);
        // The privacy address is built from the base URL the details were served from.
        assertEquals(ApiConfig.baseUrl + "privacy.html", MyTukApp.instance.getAppDetails().getPrivacy());
        assertEquals("1", MyTukApp.instance.getAppDetails().getAppscreennumber());
        assertTrue(prefs.getString("ads_details", ""), prefs.getString("ads_details", "").contains("Sample Notes"));
        // The details served by default have ads turned off.
        assertTrue("ads off in the served details", MyTukApp.instance.isAdsDisabled());
        assertEquals(AudioMangeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("[MP3 Music Player, Start, Share, Rate Us, Privacy Policy]",
                AppRun.texts(start.getWindow().getDecorView()).toString());
        // No native ad is loaded, so its slot stays GONE.
        assertEquals("native ad slot empty", View.GONE, start.findViewById(R.id.rlBanner).getVisibility());
    }

    @Test
    public void offlineCancelClosesTheAppAndAllowChecksAgainThenGoesOn() throws Exception {
        // Details are served before the splash runs. The active network is then set to null to
        // look offline, and the original is kept so it can be restored.
        AppRun.serveAppDetails();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Seven idle seconds start no activity, so the splash does not count down while the dialog
        // is up.
        AppRun.idle(7000);
        assertNull("no countdown behind the dialog", shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());

        splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        // Allow ignores taps within 1.2 s of the dialog opening. After sleeping past that, a tap
        // while still offline gives a toast and the dialog stays.
        dialog.findViewById(R.id.tv_allow).performClick();
        assertNull("a tap in the first 1.2 s is ignored", ShadowToast.getLatestToast());
        Thread.sleep(1300);
        dialog.findViewById(R.id.tv_allow).performClick();
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The same guard seems to apply between taps, so the test waits again before tapping with
        // the network back.
        Thread.sleep(1300);
        dialog.findViewById(R.id.tv_allow).performClick();
        assertFalse(dialog.isShowing());
        // Polls up to 40 × 250 ms = 10 s for the splash to finish and open the start screen.
        for (int i = 0; i < 40 && !splash.isFinishing(); i++) AppRun.idle(250);
        assertTrue(AppRun.next(splash) instanceof StartActivity);
    }

    @Test
    public void startAsksForStorageThenOpensVideosAndSharesRatesAndShowsPrivacy() throws Exception {
        StartActivity start = (StartActivity) AppRun.launch();

        AppRun.tap(start, R.id.rl_start);
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // Start asks for both storage permissions with request code 101.
        assertEquals(101, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        // Robolectric records the request as the system permission screen being started.
        assertEquals("the system's permission screen, nothing else", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Grant results of 0 mean PERMISSION_GRANTED. The answer is delivered by hand, as the
        // system would after its screen, and Start then opens MainActivity.
        start.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        AppRun.tap(start, R.id.ll_share);
        // Share starts a chooser, and the SEND intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        AppRun.tap(start, R.id.ll_rate_us);
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        AppRun.tap(start, R.id.ppolicy);
        Intent privacy = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(ApiConfig.baseUrl + "privacy.html", privacy.getDataString());
        // Opens a real HTTP connection to the served privacy page, which the test server must
        // answer with 200 and the page text.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(privacy.getDataString()).openConnection();
        assertEquals("the page answers", 200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Privacy policy"));
    }

    @Test
    public void backOpensExitWhereNoReturnsAndYesCloses() throws Exception {
        Activity start = AppRun.launch();
        // Back opens the exit screen while the start screen stays open.
        start.onBackPressed();
        Activity exit = AppRun.next(start);
        assertTrue(exit instanceof ExitActivity);
        assertFalse("Back never leaves the start screen", start.isFinishing());
        // No closes only the exit screen.
        AppRun.tap(exit, R.id.tv_no);
        assertTrue(exit.isFinishing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        exit = AppRun.next(start);
        AppRun.tap(exit, R.id.tv_yes);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void storageRefusedForGoodPointsToTheAppSettings() throws Exception {
        StartActivity start = (StartActivity) AppRun.launch();
        AppRun.tap(start, R.id.rl_start);
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        // Results of -1 mean PERMISSION_DENIED for both permissions.
        start.onRequestPermissionsResult(101, asked, new int[]{-1, -1});

        // The refusal shows a dialog pointing to the app's settings, and Allow opens the
        // app-details settings for this package.
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertEquals("Go To Settings > Permissions > Storage > Enable",
                ((TextView) dialog.findViewById(R.id.tv_sub_text)).getText().toString());
        dialog.findViewById(R.id.tv_allow).performClick();
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zendenex.mp3musicplayer", settings.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyWithoutAnAddressSaysUnableToOpen() throws Exception {
        StartActivity start = (StartActivity) AppRun.launch();
        // A privacy address of a single space counts as none: only a toast, and no activity
        // starts.
        MyTukApp.prefs.edit().putString("app_details", "{\"adstatus\":\"0\",\"privacy\":\" \"}").commit();
        AppRun.tap(start, R.id.ppolicy);
        assertEquals("Unable to open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** Serves the given app details for the app's package from a server of this test. */
    private static AppDetailsServer serve(String appdetail) throws Exception {
        // Writes a temporary JSON file keyed by the package name, with the given appdetail and an
        // empty adsdetail list. The server is started on it and the app's base URL is repointed
        // there.
        File json = File.createTempFile("api", ".json");
        json.deleteOnExit();
        Files.write(json.toPath(), ("{\"com.zendenex.mp3musicplayer\": {\"appdetail\": " + appdetail
                + ", \"adsdetail\": []}}").getBytes(StandardCharsets.UTF_8));
        AppDetailsServer server = AppDetailsServer.start(0, json);
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }

    /** Launcher → splash → the screen it opens; the finished splash is then destroyed, as Android does. */
    private static ActivityController<? extends Activity> throughSplash() throws Exception {
        // setup runs the splash to resumed. It then idles in 100 ms steps, at most 100 times or 10
        // s, until the splash finishes.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        for (int i = 0; i < 100 && !splash.get().isFinishing(); i++) AppRun.idle(100);
        // The intent the splash started decides which activity is built next, by its component
        // class name.
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // The finished splash is taken through pause, stop and destroy so its lifecycle ends as on
        // a device. A short idle then lets its teardown work run.
        splash.pause().stop().destroy();
        AppRun.idle(500);
        return next;
    }

    @Test
    public void screenNumberZeroOpensTheVideosDirectly() throws Exception {
        // Screen number "0" makes the splash skip the start screen.
        AppDetailsServer server = serve("{\"adstatus\":\"0\",\"appscreennumber\":\"0\"}");
        try {
            // Storage permissions are granted up front, since the start screen otherwise asks for
            // them before opening the videos.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertTrue(throughSplash().get() instanceof MainActivity);
        } finally {
            // Stopped in finally so a failing assertion does not leave the server running.
            server.stop();
        }
    }

    /**
     * The process lifecycle is one object per JVM here, so the Application objects of earlier tests
     * stay among its observers (a device has one per process): they are dropped.
     */
    @SuppressWarnings("unchecked")
    private static void dropEarlierApps() throws Exception {
        // Reads LifecycleRegistry's private observer map by reflection and collects every MyTukApp
        // other than the current instance. The stale apps are removed only after the loop, so the
        // map is not changed while it is being iterated.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> e : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(registry)) {
            if (e.getKey() instanceof MyTukApp && e.getKey() != MyTukApp.instance) stale.add(e.getKey());
        }
        stale.forEach(registry::removeObserver);
    }

    @Test
    public void adsOnWithNoAdServedStillLeadOnAndAReturnShowsNoAd() throws Exception {
        // Ads are on with an ad unit and a counter of 5, but no ad is actually available to show.
        AppDetailsServer server = serve("{\"adstatus\":\"1\",\"admobnew\":\"unit-1\",\"appscreennumber\":\"1\",\"counter\":\"5\"}");
        // the provider of the manifest that starts the process lifecycle, created at process
        // start on a device (Robolectric creates none by itself)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.zendenex.mp3musicplayer.lifecycle-process");
        // Removes earlier apps so only the current one reacts to this test's foreground and
        // background events.
        dropEarlierApps();
        try {
            ActivityController<? extends Activity> controller = throughSplash();
            Activity start = controller.get();
            assertTrue("after the countdown", start instanceof StartActivity);
            assertFalse(MyTukApp.instance.isAdsDisabled());
            // The served counter of 5 ends up in InterstitialAdManager.adCounter.
            assertEquals(5, InterstitialAdManager.adCounter);

            // the app goes to the background and comes back: the app-open ad has none to show
            int asked = AppOpenAdManager.requestCount;
            // Pause and stop, then restart, start and resume, each followed by a second of idling,
            // act as leaving the app and returning. The return adds exactly one app-open request
            // and, with no ad, starts nothing.
            controller.pause().stop();
            AppRun.idle(1000);
            controller.restart().start().resume();
            AppRun.idle(1000);
            assertEquals("the return was seen", asked + 1, AppOpenAdManager.requestCount);
            assertNull(shadowOf(start).getNextStartedActivity());
            assertFalse(start.isFinishing());

            // With permissions granted and no interstitial to show, the start tap still opens
            // MainActivity.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AppRun.tap(start, R.id.rl_start);
            assertEquals("the ad gate falls through", MainActivity.class.getName(),
                    shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void adSettingsReadFromTheSavedDetails() {
        MyTukApp tuk = MyTukApp.instance;
        // With no details saved, ads count as off, the status as off, and the counter defaults to
        // 3.
        assertTrue("none saved yet", tuk.isAdsDisabled() && tuk.isAdStatusOff());
        assertEquals(3, MyTukApp.getAdCounter());

        // An empty ad unit keeps ads disabled even with status "1". A counter that is not a number
        // falls back to 3.
        MyTukApp.prefs.edit().putString("app_details", "{\"adstatus\":\"1\",\"admobnew\":\"\",\"counter\":\"abc\"}").commit();
        assertTrue("no ad unit", tuk.isAdsDisabled());
        assertFalse(tuk.isAdStatusOff());
        assertEquals("unreadable counter", 3, MyTukApp.getAdCounter());

        // Status "1" with an ad unit enables ads, and the counter reads as 7.
        MyTukApp.prefs.edit().putString("app_details", "{\"adstatus\":\"1\",\"admobnew\":\"unit\",\"counter\":\"7\"}").commit();
        assertFalse(tuk.isAdsDisabled());
        assertEquals(7, MyTukApp.getAdCounter());

        // Status "0" disables ads even when an ad unit is set.
        MyTukApp.prefs.edit().putString("app_details", "{\"adstatus\":\"0\",\"admobnew\":\"unit\"}").commit();
        assertTrue(tuk.isAdsDisabled() && tuk.isAdStatusOff());
    }
}
