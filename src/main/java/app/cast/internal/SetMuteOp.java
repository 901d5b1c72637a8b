/*
 * Sends a mute change as transaction 8 and completes the task with a null result once transact
 * returns.
 */
package app.cast.internal;

import android.os.Parcel;

import java.util.Objects;

import app.cast2.ChannelProxy;
import app.cast2.ParcelUtils;
import apiclient.CastRequestContext;
import calls.RemoteOperation;
import castclient.CastClientImpl;
import castclient.ChannelStub;
import tasks.CompletionHolder;

public final class SetMuteOp implements RemoteOperation {
    public final CastSessionClient client;
    public final boolean           muted;

    public SetMuteOp(final CastSessionClient client, final boolean muted) {
        this.client = client;
        this.muted = muted;
    }

    @Override
    public final void accept(final Object rawService, final Object rawHolder) {
        final CastSessionClient client = this.client;
        // The boolean goes out as an int: 1 for muted and 0 otherwise.
        final int muted = this.muted ? 1 : 0;

        final CastRequestContext service = (CastClientImpl) rawService;
        final CompletionHolder holder = (CompletionHolder) rawHolder;

        // A null client fails here, before any parcel is made.
        Objects.requireNonNull(client);

        final ChannelProxy proxy = (ChannelStub) service.getService();

        final double volume = client.volume;
        final int clientMuted = client.muted ? 1 : 0;

        // The parcel holds the requested flag, then the client's current volume, then its current
        // mute flag. Muting a client at volume 0.3 that is not muted writes 1, 0.3, 0.
        final Parcel parcel = proxy.createParcel();

        final int marker = ParcelUtils.MARKER;
        parcel.writeInt(muted);
        parcel.writeDouble(volume);
        parcel.writeInt(clientMuted);

        proxy.transact(8, parcel);

        holder.task.setResult(null);
    }
}
