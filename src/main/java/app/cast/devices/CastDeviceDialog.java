/*
 * Shows a dialog that lists cast devices found on the local network and lets the user disconnect a
 * running session or rescan. show first calls checkNetworkAndReset, builds the dialog, stores its
 * views in static fields and calls startDiscovery. The MediaRouter callback that startDiscovery
 * registers rebuilds the device list as routes are reported and pushes it into the adapter. Views,
 * lists and the callback are all static, so a later show or startDiscovery replaces what an
 * earlier one set, and each delayed check reads whatever the fields hold when it fires. Dismissing
 * the dialog unregisters the callback.
 */
package app.cast.devices;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.CastState;
import app.support.MediaUtils;
import app.ui.adapters.ChromecastDeviceAdapter;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.Model.ChromecastListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public class CastDeviceDialog {
    public static ArrayList<VideoModel> videos = new ArrayList<>();
    public static int currentIndex = 0;
    public static TextView connectedNameText;
    public static TextView noDeviceText;
    public static TextView connectingNameText;
    public static LinearLayout disconnectedLayout;
    public static LinearLayout connectedLayout;
    public static LinearLayout connectingLayout;
    public static LinearLayout refreshLayout;
    public static LinearLayout searchingLayout;
    public static RecyclerView deviceList;
    public static MediaRouter mediaRouter;
    /**
     * List handed to the adapter. It is replaced by a fresh copy of foundDevices after each added
     * route, and emptied when Wi-Fi is down or the network name changes.
     */
    public static ArrayList<ChromecastListModel> devices = new ArrayList<>();
    /**
     * Deduplicated routes gathered across scans. It stays index-aligned with seenDeviceIds, so
     * onRouteRemoved can drop the same position from both.
     */
    public static ArrayList<ChromecastListModel> foundDevices = new ArrayList<>();
    /**
     * Time in milliseconds of the last route-added callback; it stays 0 until the first one
     * arrives.
     */
    public static long lastScanTime = 0;
    /**
     * Shown in the connected panel when show finds a connected session; cleared when the user
     * disconnects.
     */
    public static String connectedDeviceName = "";
    public static ChromecastDeviceAdapter adapter;
    /**
     * The MediaRouter callback currently registered, kept so that startDiscovery and the dismiss
     * listener can remove it.
     */
    public static MediaRouter.Callback callback;
    public static ArrayList<String> seenDeviceIds = new ArrayList<>();
    /**
     * Network name seen on the previous route report; a different name means a new network, so all
     * gathered devices are dropped.
     */
    public static String wifiSsid = "";

    /**
     * Builds and shows the device dialog for the given orientation: a full-width panel of _240sdp
     * height in portrait, or a full-height panel of _300sdp width in landscape. The context must
     * be able to supply system services, because discovery callbacks use it after this method
     * returns.
     */
    public static void show(final Context context, boolean IsPortrait) {
        // Called only for its side effect: when Wi-Fi is off it empties the list and ends any
        // connected session before the dialog appears.
        checkNetworkAndReset(context);

        if (IsPortrait) {
            dialog = new Dialog(context, R.style.portraitDialogAnim);
        } else {
            dialog = new Dialog(context, R.style.LandDialogAnim);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_devicelist);
        // Transparent window background, so only the panel's own drawable is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (IsPortrait) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(true);
        // Unregisters the discovery callback so that route reports stop updating static views
        // after the dialog closes; nulling it keeps startDiscovery from removing it a second time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mediaRouter != null && callback != null) {
                    mediaRouter.removeCallback(callback);
                    callback = null;
                }
            }
        });
        RelativeLayout alert = (RelativeLayout) dialog.findViewById(R.id.rl_cast_list_dialog);
        RelativeLayout castdialog = (RelativeLayout) dialog.findViewById(R.id.rl_cast_list_dialog_cancel);

        RelativeLayout.LayoutParams vgParams = (RelativeLayout.LayoutParams) alert.getLayoutParams();

        if (IsPortrait) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_player_bottom);
            alert.setBackground(drawable);
            vgParams.height = context.getResources().getDimensionPixelSize(R.dimen._240sdp);
            vgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_brightness);
            alert.setBackground(drawable);
            vgParams.width = context.getResources().getDimensionPixelSize(R.dimen._300sdp);
            vgParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        alert.setLayoutParams(vgParams);
        // Swallow clicks on the panel so they don't reach the cancel area behind it
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Taps on the area around the panel close the dialog.
        castdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Views go into static fields so that the discovery callback and the delayed runnables,
        // which outlive this method, can update them.
        deviceList = (RecyclerView) dialog.findViewById(R.id.rv_device_list);
        refreshLayout = (LinearLayout) dialog.findViewById(R.id.ll_refresh_casting_device);
        searchingLayout = (LinearLayout) dialog.findViewById(R.id.ll_searching_cast_device);
        noDeviceText = (TextView) dialog.findViewById(R.id.tv_no_device_found);
        connectedNameText = (TextView) dialog.findViewById(R.id.tv_connected_device_name);
        connectingNameText = (TextView) dialog.findViewById(R.id.tv_connecting_device_name);
        disconnectedLayout = (LinearLayout) dialog.findViewById(R.id.ll_disconnected);
        connectedLayout = (LinearLayout) dialog.findViewById(R.id.ll_device_connected);
        connectingLayout = (LinearLayout) dialog.findViewById(R.id.ll_connecting);
        searchingLayout.setVisibility(View.VISIBLE);

        // After five seconds the searching state ends, and the refresh prompt and no-device text
        // appear only if no device was listed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    if (devices.size() == 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        noDeviceText.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        noDeviceText.setVisibility(View.GONE);
                    }
                    searchingLayout.setVisibility(View.GONE);
                }
            }
        }, 5000);
        // A one-column grid, which lays items out as a vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
        deviceList.setLayoutManager(linearLayoutManager);
        adapter = new ChromecastDeviceAdapter(context, devices);
        deviceList.setAdapter(adapter);

        // A missing session throws and lands in the catch, which leaves the list as the layout
        // defines it. A connected session hides the list and the spinner and shows the connected
        // device name instead.
        try {
            CastSession castSession = CastState.currentSession;
            if (castSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCastSession");
                throw null;
            }
            if (castSession.isConnected()) {
                connectedLayout.setVisibility(View.VISIBLE);
                deviceList.setVisibility(View.GONE);
                searchingLayout.setVisibility(View.GONE);
                connectedNameText.setText(connectedDeviceName);
            } else {
                deviceList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Disconnect stops remote playback if a controller exists, ends the session with casting
        // stopped, and shows the device list again.
        disconnectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectedDeviceName = "";
                connectingLayout.setVisibility(View.GONE);
                RemoteMediaClient castController = CastState.castController;
                if (castController != null) {
                    castController.stop();
                }
                CastState.castContext.getSessionManager().endCurrentSession(true);
                deviceList.setVisibility(View.VISIBLE);
            }
        });

        // Rescan replaces the prompt with the searching indicator, restarts discovery, and arms
        // another five-second check alongside the one that startDiscovery posts.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                refreshLayout.setVisibility(View.GONE);
                noDeviceText.setVisibility(View.GONE);
                searchingLayout.setVisibility(View.VISIBLE);

                startDiscovery(context);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            if (devices.size() == 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                noDeviceText.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                noDeviceText.setVisibility(View.GONE);
                            }
                            searchingLayout.setVisibility(View.GONE);
                        }
                    }
                }, 5000);
            }
        });

        // Discovery starts before the dialog appears; its route reports update the adapter created
        // above.
        startDiscovery(context);
        dialog.show();

    }

    public static Dialog dialog;
    public static AlertDialog.Builder dialogBuilder;
    public static AlertDialog alertDialog;

   /**
    * Registers one active-scan MediaRouter callback filtered to the app's cast control category,
    * replacing any earlier callback, then arms a five-second empty-list check. Each added route is
    * merged into foundDevices, and the adapter gets a fresh copy.
    */
   @SuppressLint("WrongConstant")
    public static void startDiscovery(Context context) {
        mediaRouter = null;
        mediaRouter = MediaRouter.getInstance(context);
        // The category is built from the app_id string resource; a null result throws rather than
        // registering a selector with no category.
        String applicationId = MediaUtils.buildCastCategory(context.getString(R.string.app_id));
        if (applicationId == null) {
            throw new IllegalArgumentException("category must not be null");
        } else {
            ArrayList<String> categories = new ArrayList();
            if (!categories.contains(applicationId)) {
                categories.add(applicationId);
            }

            // The selector is built from a bundle whose controlCategories list holds only that
            // category, so only routes that support it are reported.
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("controlCategories", categories);
            MediaRouteSelector mSelector = MediaRouteSelector.fromBundle(bundle);
            // Removing the old callback first keeps repeated scans from stacking listeners that
            // would each rebuild the list.
            if (callback != null) {
                mediaRouter.removeCallback(callback);
            }

            mediaRouter.addCallback(mSelector, callback = new MediaRouter.Callback() {
                @Override
                public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                    // Route names key both parallel lists, so one index removes the matching entry
                    // from each.
                    int index = seenDeviceIds.indexOf(route.getName());
                    if (index >= 0) {
                        seenDeviceIds.remove(index);
                        foundDevices.remove(index);
                    }
                }

                @Override
                public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                }

                @Override
                public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                    // If the previous report came less than 30 seconds ago, devices is swapped for
                    // an empty list. For example, reports at 1000 ms and 4000 ms give 1000 + 30000
                    // > 4000, so it resets. Either way the list is rebuilt from foundDevices
                    // below.
                    if (lastScanTime == 0) {
                        lastScanTime = System.currentTimeMillis();
                    } else {
                        if (((lastScanTime + 30000) > System.currentTimeMillis())) {
                            devices = new ArrayList();
                        }
                    }
                    lastScanTime = System.currentTimeMillis();

                    ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mWifi = null;
                    mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    // With Wi-Fi connected, a change of network name since the last report drops
                    // all gathered devices. Without Wi-Fi they are always dropped, so only the
                    // current route gets collected.
                    if (mWifi.isConnected()) {

                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();

                        if (wifiSsid.equals("")) {
                            wifiSsid = ssid;
                        } else {
                            if (!wifiSsid.equals(ssid)) {
                                wifiSsid = ssid;
                                devices = new ArrayList<>();
                                foundDevices.clear();
                                seenDeviceIds.clear();
                            }
                        }

                    }else{
                        devices = new ArrayList<>();
                        foundDevices.clear();
                        seenDeviceIds.clear();
                    }
                        // Adding the route to devices gives the loop below at least one pass, so
                        // the route can reach foundDevices.
                        ChromecastListModel chromecastListModel = new ChromecastListModel();
                        chromecastListModel.routeInfo = route;
                        devices.add(chromecastListModel);
                    // foundDevices and seenDeviceIds persist across scans. A route is appended
                    // only the first time its route name appears, so repeated reports add no
                    // duplicates.
                    for (int i = 0; i < devices.size(); i++) {
                        String chromecastName = route.getName();
                        if (!seenDeviceIds.contains(chromecastName)) {
                            seenDeviceIds.add(chromecastName);
                            foundDevices.add(new ChromecastListModel(router, route));
                        }
                    }
                    // The adapter receives a new list each time, so later changes to foundDevices
                    // don't reach it until the next report.
                    devices = new ArrayList<>(foundDevices);
                    if (adapter != null) {
                        adapter.devices = devices;
                        adapter.notifyDataSetChanged();
                    }
                    // Each added route re-arms the five-second check, so a late report still
                    // updates the prompt.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (refreshLayout != null) {
                                if (devices.size() == 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noDeviceText.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.setVisibility(View.GONE);
                                    noDeviceText.setVisibility(View.GONE);
                                }

                                searchingLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 5000);
                }
            }, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    if (refreshLayout != null) {
                        if (devices.size() == 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDeviceText.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            noDeviceText.setVisibility(View.GONE);
                        }

                        searchingLayout.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Returns true when Wi-Fi is connected and changes nothing. Otherwise it empties the list,
     * stops remote playback, ends a connected cast session, clears CastState.connected and returns
     * false. A missing session throws into the catch, so the method still returns false.
     */
    public static boolean checkNetworkAndReset(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = null;
        mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi.isConnected()) {
            return true;
        } else {
            devices = new ArrayList<>();
            // wifi is disconnected
            try {
                if (CastState.currentSession == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCastSession");
                    throw null;
                }

                CastSession castSession = CastState.currentSession;
                if (castSession == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCastSession");
                    throw null;
                }
                if (castSession.isConnected()) {
                    RemoteMediaClient castController = CastState.castController;
                    if (castController != null) {
                        castController.stop();
                    }

                    CastState.castContext.getSessionManager().endCurrentSession(true);
                    CastState.connected = false;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return false;
        }
    }

}
