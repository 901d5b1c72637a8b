// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

/**
 * A full-screen ad shown between two screens. The stand-in serves none: every load ends with
 * onAdFailedToLoad, so no instance is ever handed to the app.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || request == null || loadCallback == null) {
            throw new IllegalArgumentException("context, adUnitId, request and loadCallback are required");
        }
        NoFill.report(loadCallback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract String getAdUnitId();

    public abstract void show(Activity activity);
}
