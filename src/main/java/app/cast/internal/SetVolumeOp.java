/*
 * Sends a volume change as transaction 7, together with the client's current volume and mute flag.
 * It then completes the task with a null result once transact returns.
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

public final class SetVolumeOp implements RemoteOperation {
    public final CastSessionClient client;
    public final double volume;

    public SetVolumeOp(final CastSessionClient client, final double volume) {
        this.client = client;
        this.volume = volume;
    }

    @Override
    public final void accept(final Object rawService, final Object rawHolder) {
        final CastSessionClient client = this.client;
        final double volume = this.volume;

        final CastRequestContext service = (CastClientImpl) rawService;
        final CompletionHolder holder = (CompletionHolder) rawHolder;

        // A null client throws NullPointerException here, before a parcel is created.
        Objects.requireNonNull(client);

        final ChannelProxy proxy = (ChannelStub) service.getService();

        final double clientVolume = client.volume;
        final int muted = client.muted ? 1 : 0;

        final Parcel parcel = proxy.createParcel();

        // Write order is the requested volume, then the current volume, then the current mute flag
        // as an int. Asking for 0.5 on an unmuted client at 0.8 writes 0.5, 0.8, 0.
        parcel.writeDouble(volume);
        parcel.writeDouble(clientVolume);
        final int marker = ParcelUtils.MARKER;
        parcel.writeInt(muted);

        proxy.transact(7, parcel);

        holder.task.setResult(null);
    }
}
