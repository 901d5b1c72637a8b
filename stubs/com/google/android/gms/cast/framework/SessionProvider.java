// Stand-in for the Google Cast SDK's SessionProvider (the Cast SDK is not served): makes sessions
// of a route category other than Cast. The stand-in knows only Cast sessions, so no provider
// of another kind is ever asked for one.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
