package jobs.cast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cast.devices.CastDeviceDialog;
import ads.CastState;
import testutil.AppRun;
import testutil.TestMedia;
import testutil.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class CastProbeTest {
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void probe() throws Exception {
        TestMediaStore.install();
        TestMedia.video(RuntimeEnvironment.getApplication(), "Movies", "a.mp4", 5);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI,
            org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) ctx.getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo wi = wm.getConnectionInfo();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(wi, "setInetAddress", org.robolectric.util.ReflectionHelpers.ClassParameter.from(java.net.InetAddress.class, java.net.InetAddress.getByName("127.0.0.1")));
        org.robolectric.Shadows.shadowOf(wm).setConnectionInfo(wi);
        Activity main = AppRun.launchToMain();
        for (int i = 0; i < 100 && (app.media.VideoActions.startupFlag || app.media.VideoActions.videoListFragment == null || app.media.VideoActions.videoListFragment.adapter == null); i++) AppRun.idle(100);
        AppRun.idle(300);
        RecyclerView rv = app.media.VideoActions.videoListFragment.videoRecyclerView;
        row(rv, 0).performClick();
        AppRun.idle(500);
        Activity player = AppRun.next(main);
        System.out.println("PLAYER " + player);
        AppRun.tap(player, R.id.iv_more);
        AppRun.tap(player, R.id.ll_cast);
        System.out.println("DIALOG " + CastDeviceDialog.dialog + " " + (CastDeviceDialog.dialog != null && CastDeviceDialog.dialog.isShowing()));
        AppRun.idle(6000);
        System.out.println("DEVICES " + CastDeviceDialog.devices.size() + " " + AppRun.texts(CastDeviceDialog.dialog.getWindow().getDecorView()));
        if (CastDeviceDialog.devices.size() > 0) {
            row(CastDeviceDialog.deviceList, 0).findViewById(R.id.ll_select_device).performClick();
            AppRun.idle(1000);
            System.out.println("CONNECTED " + CastState.connected);
            android.content.Intent ci = org.robolectric.Shadows.shadowOf(player).getNextStartedActivity();
            Activity casting = org.robolectric.Robolectric.buildActivity(com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity.class, ci).setup().get();
            System.out.println("CASTING " + casting);
            android.content.Intent svc;
            while ((svc = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                System.out.println("SERVICE " + svc);
                if (svc.getComponent().getClassName().endsWith("WebService"))
                    org.robolectric.Robolectric.buildService(com.zendenex.mp3musicplayer.VideoPlayer.Casting.server.WebService.class, svc).create().startCommand(0, 1);
            }
            AppRun.idle(3000);
            if (casting != null) System.out.println("TEXTS " + AppRun.texts(casting.getWindow().getDecorView()) + " playing=" + (CastState.castController != null && CastState.castController.isPlaying()));
            System.out.println("HOST " + com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity.hostAddress + " ctl=" + CastState.castController + " st=" + (CastState.castController == null ? null : CastState.castController.getPlayerState() + "/" + CastState.castController.getIdleReason()) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("SVC " + org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        }
    }
}
