// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

/** Told what happens to a full-screen ad once it is asked to show. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
