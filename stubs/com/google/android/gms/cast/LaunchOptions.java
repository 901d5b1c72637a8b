// Stand-in for the Google Cast SDK's LaunchOptions (the Cast SDK is not served): how the receiver
// application is launched when a session starts (the stand-in receiver has nothing to launch).
package com.google.android.gms.cast;

public class LaunchOptions {
    public LaunchOptions() {
    }
}
