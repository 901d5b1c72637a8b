// Part of the stand-in for the Google Mobile Ads SDK (not served here): no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the stand-in's loaders: every ad load ends, on the main thread as with the real SDK,
 * with a "no fill" error, since this build has no ad service to ask.
 */
public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config: ads are not served in this build",
                AdRequest.ERROR_DOMAIN);
    }

    /** Tells a full-screen ad's load callback of the failure, after the current main-thread work. */
    public static void report(final AdLoadCallback<?> loadCallback) {
        post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(error());
            }
        });
    }

    /** Runs the failure report after the current main-thread work, as a real network answer would. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
