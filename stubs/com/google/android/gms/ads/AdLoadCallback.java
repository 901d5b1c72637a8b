// Stand-in for com.google.android.gms.ads.AdLoadCallback of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

/** Told the result of a full-screen ad load: the loaded ad, or the error. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
