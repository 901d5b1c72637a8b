/*
 * Defers a status notification: run passes the stored index to the status listeners of the owner's
 * client.
 */
package app.cast.internal;

public final class ClientCallbackRunnable implements Runnable {
    public final CastSessionHost owner;
    public final int index;

    public ClientCallbackRunnable(final CastSessionHost owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.client.statusListeners.notifyStatus(this.index);
    }
}
