/*
 * Shows discovered cast devices in a RecyclerView, one row per ChromecastListModel. Each row's
 * label reads Connect, Connecting or Connected, worked out from the route's connection state and
 * the shared CastState session. Binding also updates CastDeviceDialog's static search panels. Each
 * row's select area gets a ChromecastConnectClickListener, which reads that label and changes it.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastSession;

import app.cast.devices.CastDeviceDialog;

import ads.CastState;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.Model.ChromecastListModel;

import java.util.ArrayList;

public class ChromecastDeviceAdapter extends RecyclerView.Adapter<ChromecastDeviceAdapter.ChromecastDeviceViewHolder> {
    public ArrayList<ChromecastListModel> devices = new ArrayList<>();
    public Context context;

    public class ChromecastDeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView brandText;
        public TextView nameText;
        public LinearLayout selectContainer;

        public ChromecastDeviceViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_device_name);
            this.brandText = (TextView) view.findViewById(R.id.tv_device_brand);
            this.selectContainer = (LinearLayout) view.findViewById(R.id.ll_select_device);
        }
    }

    /**
     * The list passed in is kept by reference, so the caller's later changes appear after a notify
     * call.
     */
    public ChromecastDeviceAdapter(Context context2, ArrayList<ChromecastListModel> arrayList) {
        this.context = context2;
        this.devices = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public ChromecastDeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row's root layout_width and layout_height from the XML
        // are not applied as layout parameters.
        return new ChromecastDeviceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cromecast_device_list, null));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final ChromecastDeviceViewHolder chromecastDeviceViewHolder, int i) {
        ChromecastListModel chromecastListModel = this.devices.get(i);
        // The dialog's shared views are touched only when its refresh layout is set. Binding any
        // row hides the searching panel.
        LinearLayout linearLayout = CastDeviceDialog.refreshLayout;
        if (linearLayout != null) {
            if (this.devices.size() == 0) {
                CastDeviceDialog.refreshLayout.setVisibility(View.VISIBLE);
                CastDeviceDialog.noDeviceText.setVisibility(View.VISIBLE);
            } else {
                CastDeviceDialog.refreshLayout.setVisibility(View.GONE);
                CastDeviceDialog.noDeviceText.setVisibility(View.GONE);
            }
            CastDeviceDialog.searchingLayout.setVisibility(View.GONE);
        }
        if (chromecastListModel != null) {
            chromecastDeviceViewHolder.nameText.setText(chromecastListModel.routeInfo.getName());
        }
        if (chromecastListModel != null) {
            // Connection state 2: the route is the connected one
            if (chromecastListModel.routeInfo.getConnectionState() == 2) {
                CastSession currentSession = CastState.currentSession;
                if (currentSession != null) {
                    // For a connected route the label comes from the current session: Connected or
                    // Connecting. It is left unchanged if the session is neither or is absent.
                    if (currentSession.isConnected()) {
                        chromecastDeviceViewHolder.brandText.setText("Connected");
                    } else if (CastState.currentSession.isConnecting()) {
                        chromecastDeviceViewHolder.brandText.setText("Connecting");
                    }
                }
            } else {
                chromecastDeviceViewHolder.brandText.setText("Connect");
            }
        }
        // Connection state 1: the route is still connecting
        if (chromecastListModel.routeInfo.getConnectionState() == 1) {
            chromecastDeviceViewHolder.brandText.setText("Connecting");
        }
        // A new listener on every bind captures this holder and model, so a recycled row acts on
        // the device it currently shows.
        chromecastDeviceViewHolder.selectContainer.setOnClickListener(new ChromecastConnectClickListener(ChromecastDeviceAdapter.this, chromecastDeviceViewHolder, chromecastListModel));
    }
}
