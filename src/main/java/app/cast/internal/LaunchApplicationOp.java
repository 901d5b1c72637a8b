/*
 * Sends an application launch request over the cast service channel. It checks that the client is
 * connected, writes the app id and launch options into a parcel, sends it as transaction 13, and
 * then hands the completion holder to the client's finishCall.
 */
package app.cast.internal;

import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;

import app.cast2.ChannelProxy;
import app.cast2.ParcelUtils;
import apiclient.CastRequestContext;
import calls.RemoteOperation;
import castclient.CastClientImpl;
import castclient.ChannelStub;
import tasks.CompletionHolder;

public final class LaunchApplicationOp implements RemoteOperation {
    public final CastSessionClient client;
    public final String             appId;
    public final LaunchOptions      options;

    public LaunchApplicationOp(
            final CastSessionClient client, final String appId, final LaunchOptions options) {
        this.client = client;
        this.appId = appId;
        this.options = options;
    }

    @Override
    public final void accept(final Object rawService, final Object rawHolder) {
        final CastSessionClient client = this.client;
        final String appId = this.appId;
        final LaunchOptions options = this.options;

        final CastRequestContext service = (CastClientImpl) rawService;
        final CompletionHolder holder = (CompletionHolder) rawHolder;

        // The connection check runs before any parcel is created or sent.
        client.checkConnected();

        final ChannelProxy proxy = (ChannelStub) service.getService();

        final Parcel parcel = proxy.createParcel();

        // The id string goes first and the options follow, so the reading side must take them in
        // that same order.
        parcel.writeString(appId);
        ParcelUtils.writeParcelable(parcel, options);

        proxy.transact(13, parcel);

        client.finishCall(holder);
    }
}
