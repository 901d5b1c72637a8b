// Stand-in for the Google Cast SDK's CastStateListener (the Cast SDK is not served).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    /** newState is one of the CastState constants. */
    void onCastStateChanged(int newState);
}
