package jobs.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.server.WebService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import ads.CastState;
import app.cast.devices.CastDeviceDialog;
import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMediaStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the cast tests: the phone on Wi-Fi, the player, the device picker, the casting screen. */
final class Cast {
    private Cast() {
    }

    /** A fresh process's cast state, the device's MediaStore, the phone on Wi-Fi at this machine's address. */
    static void freshState() throws Exception {
        TestMediaStore.install();
        // a fresh process: no media router, no cast context yet
        ReflectionHelpers.setStaticField(androidx.mediarouter.media.MediaRouter.class, "sGlobal", null);
        ReflectionHelpers.setStaticField(com.google.android.gms.cast.framework.CastContext.class, "sharedInstance", null);
        CastState.connected = false;
        CastState.currentSession = null;
        CastState.castController = null;
        CastState.castingDismissed = false;
        CastDeviceDialog.devices = new ArrayList<>();
        CastDeviceDialog.foundDevices = new ArrayList<>();
        CastDeviceDialog.seenDeviceIds = new ArrayList<>();
        CastDeviceDialog.lastScanTime = 0;
        CastDeviceDialog.wifiSsid = "";
        CastDeviceDialog.dialog = null;
        VideoActions.castingActivity = null;
        VideoActions.videosLoading = true;
        wifi(true);
    }

    /** Wi-Fi on (address 127.0.0.1, this machine) or off. */
    static void wifi(boolean on) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        ReflectionHelpers.callInstanceMethod(info, "setInetAddress",
                ReflectionHelpers.ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        shadowOf(wm).setConnectionInfo(info);
    }

    /** Launcher → video home → a tap on this video's row → the player. */
    static Activity player(String name) throws Exception {
        Activity main = AppRun.launchToMain();
        for (int i = 0; i < 150 && (VideoActions.videosLoading || VideoActions.videoListFragment == null
                || VideoActions.videoListFragment.adapter == null); i++) {
            AppRun.idle(100);
        }
        AppRun.idle(300);
        RecyclerView list = VideoActions.videoListFragment.videoRecyclerView;
        row(list, name).performClick();
        AppRun.idle(300);
        Activity player = AppRun.next(main);
        assertNotNull(player);
        return player;
    }

    /** The player's More → Cast, then discovery's time. */
    static void openPicker(Activity player) {
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_cast);
        AppRun.idle(5500);
    }

    static List<String> pickerTexts() {
        return AppRun.texts(CastDeviceDialog.dialog.getWindow().getDecorView());
    }

    /** Taps the picker's row of the receiver (Connect / Connected). */
    static void tapDevice() {
        row(CastDeviceDialog.deviceList, "Receiver on this device").findViewById(R.id.ll_select_device).performClick();
        AppRun.idle(500);
    }

    /** Brings up the casting screen the app started, with the services it started, as Android would. */
    static CastingActivity castingScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no casting screen", intent);
        CastingActivity casting = Robolectric.buildActivity(CastingActivity.class, intent).setup().get();
        run(1500);
        return casting;
    }

    /**
     * Lets time pass on the main looper in short steps, delivering the service starts the app asks
     * for as they come and giving the threads of the file server and the receiver real time to work.
     */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            startServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Taps the view with this id on the casting screen and lets the app react. */
    static void tap(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        run(600);
    }

    private static ServiceController<WebService> web;

    /** Delivers the start requests of the local web service to its one instance, as Android does. */
    static void startServices() {
        Intent svc;
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (WebService.class.getName().equals(svc.getComponent().getClassName())) {
                if (web == null) web = Robolectric.buildService(WebService.class, svc).create();
                web.withIntent(svc).startCommand(0, ++startId);
            }
        }
    }

    private static int startId;

    /** The web service ends with the process. */
    static void stopServices() {
        if (web != null) web.destroy();
        web = null;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) run(100);
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }
}
