// Stand-in for the Google Cast SDK's SessionState (the Cast SDK is not served): the state of a
// receiver session as it is transferred between devices. The stand-in receiver transfers none, so
// nothing makes one; the type is here for the callbacks that name it.
package com.google.android.gms.cast;

public class SessionState {
    private SessionState() {
    }
}
