/*
 * Client-side discovery manager proxy: fetchDiscoveryResult sends transaction code 5 with an empty
 * request and reads an object handle from the reply.
 */
package app.cast;

import android.os.IBinder;
import android.os.RemoteException;

import app.binder.HandleReader;
import app.cast2.BaseProxy;
import app.dynamic.ObjectHandle;

public final class DiscoveryManagerProxy extends BaseProxy implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final ObjectHandle fetchDiscoveryResult() throws RemoteException {
        return HandleReader.read(transactAndRead(5, obtainData()));
    }
}
