// Part of the Cast SDK stand-in (not an SDK class): the stand-in receiver as a MediaRouter
// provider. Once a discovery request asks for the Cast category, it publishes one route, "Receiver
// on this device", that takes the receiver application of the CastOptions; selecting the route
// marks it connecting, then connected. The media side of the receiver is RemoteMediaClient.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

final class StandInReceiverProvider extends MediaRouteProvider {
    static final String ROUTE_ID = "stand-in-receiver";
    static final String ROUTE_NAME = "Receiver on this device";

    private final String applicationId;
    private boolean published;
    private int connectionState = MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED;

    StandInReceiverProvider(Context context, String applicationId) {
        super(context);
        this.applicationId = applicationId;
    }

    @Override
    public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
        // The route is published at most once. A later discovery request, even one without a Cast
        // category, leaves it in place.
        if (!published && request != null
                && (request.getSelector().hasControlCategory(CastMediaControlIntent.CATEGORY_CAST)
                || request.getSelector().hasControlCategory(CastMediaControlIntent.categoryForCast(applicationId)))) {
            published = true;
            publish();
        }
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return ROUTE_ID.equals(routeId) ? new Controller() : null;
    }

    private void publish() {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(CastMediaControlIntent.CATEGORY_CAST);
        filter.addCategory(CastMediaControlIntent.categoryForCast(applicationId));
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, ROUTE_NAME)
                .setDescription("Stand-in Cast receiver")
                .addControlFilter(filter)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_FIXED)
                .setConnectionState(connectionState)
                .setCanDisconnect(true)
                .setEnabled(true)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    private void setConnectionState(int state) {
        connectionState = state;
        if (published) {
            publish();
        }
    }

    private final class Controller extends RouteController {
        @Override
        public void onSelect() {
            setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING);
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The check means an onUnselect that runs before this posted step leaves the
                    // route disconnected rather than having it turned to connected.
                    if (connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING) {
                        setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED);
                    }
                }
            });
        }

        @Override
        public void onUnselect() {
            setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED);
        }
    }
}
