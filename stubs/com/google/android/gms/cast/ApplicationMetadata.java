// Stand-in for the Google Cast SDK's ApplicationMetadata (the Cast SDK is not served): what a
// receiver reports of the receiver application it runs. The stand-in receiver runs no separate
// application, so nothing makes one; the type is here for the callbacks that name it.
package com.google.android.gms.cast;

public class ApplicationMetadata {
    private ApplicationMetadata() {
    }
}
