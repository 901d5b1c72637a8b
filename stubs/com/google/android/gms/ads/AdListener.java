// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

/** Told the life events of a banner or native ad. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
