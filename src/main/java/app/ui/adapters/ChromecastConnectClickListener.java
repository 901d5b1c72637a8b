/*
 * Handles a tap on a cast device row, connecting or disconnecting according to the row's label
 * text. Connecting stores the device name in CastDeviceDialog's shared static fields, shows the
 * connecting panel, selects the MediaRouter route and hides the device list. Disconnecting clears
 * the name, stops remote playback, ends the cast session and shows the list again.
 */
package app.ui.adapters;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.devices.CastDeviceDialog;

import ads.CastState;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.Model.ChromecastListModel;

public class ChromecastConnectClickListener implements View.OnClickListener {

    public final ChromecastListModel model;
    public final ChromecastDeviceAdapter.ChromecastDeviceViewHolder holder;

    public ChromecastConnectClickListener(ChromecastDeviceAdapter chromecastDeviceAdapter, ChromecastDeviceAdapter.ChromecastDeviceViewHolder holder, ChromecastListModel chromecastListModel) {
        this.holder = holder;
        this.model = chromecastListModel;
    }

    @Override
    public void onClick(View view) {
        // The label text serves as the state. Only "Connect" starts a connection; "Connecting" and
        // "Connected" both take the disconnect branch.
        if (this.holder.brandText.getText().equals("Connect")) {
            CastDeviceDialog.connectedDeviceName = this.model.routeInfo.getName();
            CastDeviceDialog.connectingLayout.setVisibility(View.VISIBLE);
            CastDeviceDialog.connectingNameText.setText(new StringBuilder("Connecting to ").append(CastDeviceDialog.connectedDeviceName).toString());
            MediaRouter mediaRouter = CastDeviceDialog.mediaRouter;
            if (mediaRouter != null) {
                // Route selection is skipped when the dialog has no router, but the UI still
                // switches to the connecting state.
                mediaRouter.selectRoute(this.model.routeInfo);
            }
            this.holder.brandText.setText("Connecting");
            CastDeviceDialog.deviceList.setVisibility(View.GONE);
            return;
        }
        CastDeviceDialog.connectedDeviceName = "";
        CastDeviceDialog.connectingLayout.setVisibility(View.GONE);
        // Playback on the receiver is stopped before the session ends. Each step is skipped if its
        // shared CastState field is null.
        RemoteMediaClient castSession = CastState.castController;
        if (castSession != null) {
            castSession.stop();
        }
        CastContext castContextHolder = CastState.castContext;
        if (castContextHolder != null) {
            // Passing true asks the session manager to stop casting on the receiver as well.
            castContextHolder.getSessionManager().endCurrentSession(true);
        }
        CastDeviceDialog.deviceList.setVisibility(View.VISIBLE);
        // Resetting the label makes the next tap on this row connect again.
        this.holder.brandText.setText("Connect");
    }
}
