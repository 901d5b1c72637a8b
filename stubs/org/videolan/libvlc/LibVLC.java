/*
 * Stand-in for libVLC's engine instance (org.videolan.libvlc.LibVLC). The native engine cannot
 * load on the JVM; this object only keeps the application context, the options it was given and
 * whether it was released, which is all the app's players ask of it.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {

    private final Context appContext;
    private final List<String> options;
    private boolean released;

    /** @param options engine options; null means the defaults. */
    public LibVLC(Context context, List<String> options) {
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<String>();
    }

    public Context getAppContext() {
        return appContext;
    }

    public List<String> getOptions() {
        return new ArrayList<>(options);
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
