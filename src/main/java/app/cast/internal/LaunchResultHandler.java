/*
 * Serves two roles through one set of three untyped fields. As a completion listener it reads them
 * as a result holder, a session and a callback; as a remote operation it reads them as a client, a
 * key string and a value string. The constructor arguments must match the role the instance is
 * used for, or the casts throw ClassCastException.
 */
package app.cast.internal;

import android.os.Parcel;

import app.cast2.ChannelProxy;
import app.cast2.ParcelUtils;
import apiclient.CastRequestContext;
import calls.RemoteOperation;
import castclient.CastClientImpl;
import castclient.ChannelStub;
import remote.CompletionListener;
import remote.PendingCallback;
import remote.RemoteSession;
import remote.ResultHolder;
import tasks.CompletionHolder;

public final class LaunchResultHandler implements CompletionListener, RemoteOperation {
    public final Object result;
    public final Object session;
    public final Object callback;

    public LaunchResultHandler(Object result, Object session, Object callback) {
        this.result = result;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean completed) {
        ResultHolder result = (ResultHolder) this.result;
        RemoteSession session = (RemoteSession) this.session;
        PendingCallback callback = (PendingCallback) this.callback;

        // The launched value is forwarded only when both it and the session's remote are non-null.
        // The deliver call below runs in every case, including when the value is null.
        if (result.data.value != null && session.getRemote() != null) {
            session.getRemote().onLaunched(result.data.value);
        }

        callback.deliver(callback.value);
    }

    @Override
    public void accept(Object rawService, Object rawHolder) {
        CastSessionClient client = (CastSessionClient) this.result;
        String key = (String)this.session;
        String value = (String)this.callback;
        CastRequestContext request = (CastClientImpl) rawService;
        CompletionHolder holder = (CompletionHolder) rawHolder;
        client.checkConnected();
        ChannelProxy channel = (ChannelStub) request.getService();
        Parcel parcel = channel.createParcel();
        // The parcel carries the key, then the value, then a null parcelable, in that order,
        // before transaction 14 is sent.
        parcel.writeString(key);
        parcel.writeString(value);
        ParcelUtils.writeParcelable(parcel, null);
        channel.transact(14, parcel);
        client.finishCall(holder);
    }
}
