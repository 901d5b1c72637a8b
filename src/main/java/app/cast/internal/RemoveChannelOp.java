/*
 * Removes a message channel. After a connection-state check, it sends the namespace as transaction
 * 12 if a channel object was given. It then sets a null result on the completion holder's task,
 * whether or not anything was sent.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.cast2.ChannelProxy;
import apiclient.CastRequestContext;
import apiclient.Checks;
import calls.RemoteOperation;
import castclient.CastClientImpl;
import castclient.ChannelStub;
import tasks.CompletionHolder;

public final class RemoveChannelOp implements RemoteOperation {
    public final CastApi.MessageChannel channel;
    public final CastSessionClient client;
    public final String namespace;

    public RemoveChannelOp(final CastSessionClient client, final CastApi.MessageChannel channel, final String namespace) {
        this.client = client;
        this.channel = channel;
        this.namespace = namespace;
    }

    @Override
    public final void accept(final Object rawService, final Object rawHolder) {
        final CastSessionClient client = this.client;
        final CastApi.MessageChannel channel = this.channel;
        final String namespace = this.namespace;

        final CastRequestContext service = (CastClientImpl) rawService;
        final CompletionHolder holder = (CompletionHolder) rawHolder;

        // State 1 is the value ResetSessionTask assigns after a reset, so this check tests against
        // a client that has been reset.
        Checks.checkState(client.connectionState != 1, "Not active connection");

        // The removal is only sent to the device when a channel is given.
        if (channel != null) {
            try {
                final ChannelProxy proxy = (ChannelStub) service.getService();

                final Parcel parcel = proxy.createParcel();

                parcel.writeString(namespace);
                proxy.transact(12, parcel);
            } catch (final RemoteException e) {
                // Nothing reached the device; the task still completes below.
            }
        }

        // This line is reached when the channel is null, when the send succeeds, and when the send
        // fails with RemoteException, so the task gets the same null result in all three cases.
        holder.task.setResult(null);
    }
}
