// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** What MobileAds.initialize reports: the state of each adapter, by adapter class name. */
public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
