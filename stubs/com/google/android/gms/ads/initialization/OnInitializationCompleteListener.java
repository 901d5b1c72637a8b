// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.initialization;

/** Told when MobileAds.initialize has finished. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
