/*
 * Binder interface with a single remote call that returns a discovery result as an object wrapper.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface DiscoveryManager extends IInterface {
    IObjectWrapper fetchDiscoveryResult() throws RemoteException;
}
