package app.cast.media;

import java.util.List;

import protocol.IdsListener;

/**
 * Forwards ID arrays to every listener registered on the session.
 */
public final class ProgressDispatcher implements IdsListener {

    public final CastSession owner;

    public ProgressDispatcher(CastSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onIds(int[] array) {
        // The listener list is cast unchecked, and every listener receives the same array
        // instance.
        for (CastSession.Listener listener : (List<CastSession.Listener>) owner.listeners) {
            listener.onIdsReceived(array); // Broadcast to all registered listeners
        }
    }
}
