// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

/** The error an ad load reports. The stand-in SDK reports one for every load: it serves no ad. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
