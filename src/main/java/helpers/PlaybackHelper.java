package helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Keeps this device ready to feed the cast receiver while the casting screen is up: the receiver
 * fetches the video from this device's file server over Wi-Fi, so a Wi-Fi lock stops the radio from
 * dozing, and when asked the screen is kept on as well. release() undoes both.
 */
public final class PlaybackHelper {
    private static WifiManager.WifiLock wifiLock;
    private static WeakReference<Activity> screenOnActivity;

    private PlaybackHelper() {
    }

    @SuppressLint("WakelockTimeout")
    public static void setUp(Activity activity, boolean keepScreenOn) {
        release();
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "cast-file-server");
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
        }
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenOnActivity = new WeakReference<>(activity);
        }
    }

    public static void release() {
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            wifiLock = null;
        }
        Activity activity = screenOnActivity == null ? null : screenOnActivity.get();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        screenOnActivity = null;
    }
}
