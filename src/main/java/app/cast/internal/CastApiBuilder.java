/*
 * Turns the options object handed in by the API layer into a CastClientImpl. The device, listener
 * and flags come from CastOptions2, and the context, looper, config and both connection callbacks
 * are passed along unchanged.
 */
package app.cast.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c_2;

import apiclient.Checks;
import apiclient.ClientConfig;
import castclient.CastClientImpl;

/**
 * Creates a {@link CastClientImpl} from the Cast options passed in.
 */
public final class CastApiBuilder extends a_2.a_3 {
    @Override
    public final a_2.e_2 a(Context context, Looper looper, ClientConfig clientSettings, Object optionsHolder, c_2.a_2 connectionCallbacks, c_2.b_2 connectionFailedListener) {
        // A null holder passes this cast and reaches the null check below; a holder of any other
        // type throws ClassCastException here.
        CastApi.CastOptions2 options = (CastApi.CastOptions2)optionsHolder;
        Checks.checkNotNull(options, "Setting the API options is required.");
        return new CastClientImpl(context, looper, clientSettings, options.device, 0, options.listener, options.flags, connectionCallbacks, connectionFailedListener);
    }
}
