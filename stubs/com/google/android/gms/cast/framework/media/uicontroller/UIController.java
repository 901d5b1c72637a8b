// Stand-in for the Google Cast SDK's UIController (the Cast SDK is not served): a view binding told
// about the cast session and its media status, reading them through the session's RemoteMediaClient.
package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class UIController {
    private RemoteMediaClient remoteMediaClient;

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public void onMediaStatusUpdated() {
    }

    public void onSessionConnected(CastSession castSession) {
        remoteMediaClient = castSession != null ? castSession.getRemoteMediaClient() : null;
        onMediaStatusUpdated();
    }

    public void onSessionEnded() {
        remoteMediaClient = null;
    }
}
