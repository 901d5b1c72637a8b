// Stand-in for the Google Cast SDK's CastSession (the Cast SDK is not served): a session with a
// Cast receiver -- here the stand-in receiver of this process -- holding its RemoteMediaClient and
// the receiver's volume.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;

public class CastSession extends Session {
    private RemoteMediaClient remoteMediaClient;
    private double volume = 1.0;

    CastSession(String sessionId, String routeId) {
        super(sessionId, routeId);
    }

    /** The client of the receiver's media channel; null until the session is connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return remoteMediaClient;
    }

    /** The receiver's volume, 0.0 to 1.0. */
    public double getVolume() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return isConnected() ? volume : 0.0;
    }

    public void setVolume(double volume) throws IOException {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (Double.isInfinite(volume) || Double.isNaN(volume)) {
            throw new IllegalArgumentException("Volume cannot be " + volume);
        }
        if (!isConnected()) {
            throw new IOException("not connected to a receiver");
        }
        this.volume = Math.max(0.0, Math.min(1.0, volume));
    }

    void onConnected() {
        state = STATE_CONNECTED;
        remoteMediaClient = new RemoteMediaClient(this);
    }

    void onDisconnected(boolean stopCasting) {
        state = STATE_DISCONNECTED;
        if (remoteMediaClient != null) {
            remoteMediaClient.detach(stopCasting);
        }
    }
}
