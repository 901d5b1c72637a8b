/*
 * Wraps a remote IBinder as a RestrictionsCallback and hands that same binder back from asBinder.
 */
package backport.restrictions.aidl;

import android.os.IBinder;

public class BinderProxy implements RestrictionsCallback {
    public IBinder remote;

    public BinderProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
