/*
 * Holds static cast state that CastSessionListener, CastDialogHelper and ClearCastingFlag read and
 * write without locking. CastDialogHelper brings the device dialog in line with the connection and
 * opens CastingActivity. It uses castingDismissed to suppress another launch for one second.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import app.cast.devices.CastDeviceDialog;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.jvm.internal.Intrinsics;

import app.media.VideoActions;

public final class CastState {
    public static CastSession currentSession;
    public static SessionManagerListener<CastSession> sessionListener;
    public static RemoteMediaClient castController;



    /**
     * One toast shared by all status messages, so the listener can cancel the previous one before
     * showing the next.
     */
    public static Toast toast;
    public static boolean connected;
    /**
     * Set when CastingActivity is launched and cleared by ClearCastingFlag one second after a
     * connect, which blocks repeat launches in between.
     */
    public static boolean castingDismissed;

    public static CastContext castContext;

    public static final class CastDialogHelper {

        public static final void updateCastingDialog(Context context, boolean connected) {
            Intrinsics.checkNotNullParameter(context, "context");

            if (connected) {
                if (CastDeviceDialog.dialog != null && CastDeviceDialog.dialog.isShowing()) {
                    CastDeviceDialog.connectedNameText.setText(CastDeviceDialog.connectedDeviceName);
                    CastDeviceDialog.connectingLayout.setVisibility(View.GONE);
                    CastDeviceDialog.connectedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (CastDeviceDialog.dialog != null && CastDeviceDialog.dialog.isShowing()) {
                    CastDeviceDialog.connectingLayout.setVisibility(View.GONE);
                    CastDeviceDialog.connectedLayout.setVisibility(View.GONE);
                    CastDeviceDialog.deviceList.setVisibility(View.VISIBLE);
                }
            }

            // Example: two connect callbacks arrive 300 ms apart. The first launches and sets the
            // flag; the second finds it set and skips both the launch and the delayed reset.
            if (connected && !CastState.castingDismissed) {
                if (VideoActions.castingActivity != null) {
                    // With an existing activity reference, a relaunch happens only when that
                    // activity is both finishing and destroyed; a live one is left as is.
                    if (VideoActions.castingActivity.isFinishing() &&
                            VideoActions.castingActivity.isDestroyed()) {

                        if (CastDeviceDialog.dialog != null) {
                            CastDeviceDialog.dialog.dismiss();
                        }
                        CastState.castingDismissed = true;

                        Intent intent = new Intent(context, CastingActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    if (CastDeviceDialog.dialog != null) {
                        CastDeviceDialog.dialog.dismiss();
                    }

                    Intent intent = new Intent(context, CastingActivity.class);
                    context.startActivity(intent);
                    CastState.castingDismissed = true;
                }

                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a thread that has one, such as the main thread. The reset is posted even when
                // no launch happened.
                Handler handler = new Handler();
                handler.postDelayed(ClearCastingFlag.instance, 1000L);
            }
        }
    }




}
