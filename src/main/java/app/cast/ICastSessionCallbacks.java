/*
 * Remote callbacks for application connect, disconnect and status changes, and for connection
 * success, failure and suspension; each may throw RemoteException.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface ICastSessionCallbacks extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException;

    void onApplicationDisconnected(int i) throws RemoteException;

    void onApplicationStatusChanged(boolean z, int i) throws RemoteException;

    void onConnected(Bundle bundle) throws RemoteException;

    void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void onConnectionSuspended(int i) throws RemoteException;
}
