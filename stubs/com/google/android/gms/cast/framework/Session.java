// Stand-in for the Google Cast SDK's Session (the Cast SDK is not served): one connection to a
// receiver, from starting to ended. SessionManager drives the state.
package com.google.android.gms.cast.framework;

public abstract class Session {
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    static final int STATE_DISCONNECTED = 3;

    private final String sessionId;
    final String routeId;
    int state = STATE_CONNECTING;

    Session(String sessionId, String routeId) {
        this.sessionId = sessionId;
        this.routeId = routeId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }
}
