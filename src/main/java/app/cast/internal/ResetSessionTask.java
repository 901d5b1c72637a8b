/*
 * Resets the session state of the owner's client and sets its connection state to 1. It then tells
 * each session listener the index, calls resetDevice, and dispatches the pending result.
 */
package app.cast.internal;

import java.util.List;

public final class ResetSessionTask implements Runnable {
    public final CastSessionHost owner;
    public final int index;

    public ResetSessionTask(final CastSessionHost owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        final CastSessionHost owner = this.owner;
        final int index = this.index;

        final CastSessionClient client = owner.client;

        // The fields are cleared before any listener runs, so onReset sees the reset values.
        client.sessionIndex = -1;
        client.itemIndex = -1;
        client.sessionId = null;
        client.applicationId = null;
        client.volume = 0.0;
        client.resetState();
        client.muted = false;
        client.pendingLaunch = null;

        owner.client.connectionState = 1;

        // Iteration holds the list's lock, so code that changes the list under the same lock
        // cannot change it mid-loop.
        synchronized (owner.client.sessionListeners) {
            final List listeners = owner.client.sessionListeners;

            for (final Object o : listeners) {
                ((SessionStateListener)o).onReset(index);
            }
        }

        owner.client.resetDevice();
        owner.client.dispatch(owner.client.pendingResult);
    }
}
