/*
 * Forwards session connection events to the session's remote ICastSessionCallbacks and does
 * nothing when none are set. A RemoteException is logged through the session's logger and not
 * rethrown, so a dead remote end does not break local event handling. Disconnection and connection
 * failure both reach the remote side as onConnectionFailed, with the code wrapped in a
 * ConnectionResult.
 */
package app.cast;

import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import app.cast.internal.SessionStateListener;
import app.media.MediaSessionClient;

public final class RemoteCallbackProxy extends SessionStateListener {
    public final CastSession session;

    @Override
    public final void onConnected() {
        if (this.session.sessionCallbacks != null) {
            try {
                // The media client, if present, learns of the connection before the remote
                // callbacks, which receive a null bundle.
                MediaSessionClient mediaClient = this.session.mediaClient;
                if (mediaClient != null) {
                    mediaClient.onSessionConnected();
                }
                this.session.sessionCallbacks.onConnected(null);
            } catch (RemoteException e) {
                // Logs, for example, "Unable to call onConnected on ICastSessionCallbacks." along
                // with the exception.
                CastSession.log.error(e, "Unable to call %s on %s.", "onConnected", ICastSessionCallbacks.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onDisconnected(int i) {
        if (this.session.sessionCallbacks != null) {
            try {
                this.session.sessionCallbacks.onConnectionFailed(new ConnectionResult(i));
            } catch (RemoteException e) {
                CastSession.log.error(e, "Unable to call %s on %s.", "onDisconnected", ICastSessionCallbacks.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        if (this.session.sessionCallbacks != null) {
            try {
                this.session.sessionCallbacks.onConnectionSuspended(i);
            } catch (RemoteException e) {
                CastSession.log.error(e, "Unable to call %s on %s.", "onConnectionSuspended", ICastSessionCallbacks.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionFailed(int i) {
        if (this.session.sessionCallbacks != null) {
            try {
                this.session.sessionCallbacks.onConnectionFailed(new ConnectionResult(i));
            } catch (RemoteException e) {
                CastSession.log.error(e, "Unable to call %s on %s.", "onConnectionFailed", ICastSessionCallbacks.class.getSimpleName());
            }
        }
    }

    public RemoteCallbackProxy(CastSession castSession) {
        this.session = castSession;
    }
}
