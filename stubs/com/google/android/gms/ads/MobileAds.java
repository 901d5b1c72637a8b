// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** SDK entry point. Initialising the stand-in starts no adapter, so the status it reports is empty. */
public class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            NoFill.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(new InitializationStatus(Collections.emptyMap()));
                }
            });
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
