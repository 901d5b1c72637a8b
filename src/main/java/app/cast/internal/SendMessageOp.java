/*
 * Sends a string message on a namespace and tags it with a fresh request id. The completion holder
 * is recorded under that id before the send; on RemoteException the entry is removed and the task
 * fails with that exception.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.cast2.ChannelProxy;
import apiclient.CastRequestContext;
import calls.RemoteOperation;
import castclient.CastClientImpl;
import castclient.ChannelStub;
import tasks.CompletionHolder;

public final class SendMessageOp implements RemoteOperation {
    public final CastSessionClient client;
    public final String            namespace;
    public final String            message;

    public SendMessageOp(final CastSessionClient client, final String namespace, final String message) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void accept(final Object rawRequest, final Object rawHolder) {
        final CastSessionClient client = this.client;
        final String namespace = this.namespace;
        final String message = this.message;

        final CastRequestContext request = (CastClientImpl) rawRequest;
        final CompletionHolder holder = (CompletionHolder) rawHolder;

        // Ids come from incrementAndGet, so a counter at 41 gives 42. The id is taken before
        // checkConnected, so a call that stops there still uses up a number.
        final long requestId = client.requestIds.incrementAndGet();

        client.checkConnected();

        try {
            // The holder is stored before transact is called. On success it stays in
            // pendingRequests, because this method does not complete the task itself.
            client.pendingRequests.put(requestId, holder);

            final ChannelProxy channel = (ChannelStub) request.getService();

            final Parcel parcel = channel.createParcel();

            parcel.writeString(namespace);
            parcel.writeString(message);
            parcel.writeLong(requestId);

            channel.transact(9, parcel);
        } catch (final RemoteException ex) {
            client.pendingRequests.remove(requestId);
            holder.task.setException(ex);
        }
    }
}
