// Stand-in for the Google Cast SDK's OptionsProvider (the Cast SDK is not served): the app class
// named by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME, asked for the CastOptions.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
