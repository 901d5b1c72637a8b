// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Told the result of InterstitialAd.load. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
