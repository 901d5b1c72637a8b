/*
 * Fans each cast event out to every listener registered on the session. Each method iterates a
 * fresh HashSet copy of session.listeners, so listeners may register or unregister during dispatch
 * without disturbing the loop. A disconnect updates the session itself before any listener hears
 * of it.
 */
package app.cast;

import com.google.android.gms.cast.ApplicationMetadata;

import java.util.HashSet;
import java.util.Iterator;

import app.cast.internal.CastApi;

public final class CastListenerRelay extends CastApi.TimerTask2 {
    public final CastSession session;

    @Override
    public final void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
        Iterator<CastApi.TimerTask2> it2 = new HashSet<>(session.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().onApplicationMetadataChanged(applicationMetadata);
        }
    }

    @Override
    public final void onApplicationStatusChanged() {
        Iterator<CastApi.TimerTask2> it2 = new HashSet<>(session.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().onApplicationStatusChanged();
        }
    }

    @Override
    public final void onVolumeChanged() {
        Iterator<CastApi.TimerTask2> it2 = new HashSet<>(session.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().onVolumeChanged();
        }
    }

    @Override
    public final void onApplicationDisconnected(int i) {
        // The session handles the disconnect, announces the end and releases its client first, so
        // listeners are notified only after the client is released.
        CastSession.handleDisconnect(this.session, i);
        this.session.notifySessionEnded(i);
        this.session.releaseClient();
        Iterator<CastApi.TimerTask2> it2 = new HashSet<>(this.session.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().onApplicationDisconnected(i);
        }
    }

    @Override
    public final void onActiveInputStateChanged(int i) {
        Iterator<CastApi.TimerTask2> it2 = new HashSet<>(this.session.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().onActiveInputStateChanged(i);
        }
    }

    @Override
    public final void onStandbyStateChanged(int i) {
        Iterator<CastApi.TimerTask2> it2 = new HashSet<>(this.session.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().onStandbyStateChanged(i);
        }
    }

    public CastListenerRelay(CastSession session) {
        this.session = session;
    }
}
