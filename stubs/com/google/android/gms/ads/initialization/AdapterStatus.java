// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.initialization;

/** The start-up state of one mediation adapter. */
public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
