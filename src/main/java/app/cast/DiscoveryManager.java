package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ObjectHandle;

public interface DiscoveryManager extends IInterface {
    ObjectHandle fetchDiscoveryResult() throws RemoteException;
}
