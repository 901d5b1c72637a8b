package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import wrappers.IWrapper;

// Binder interface of an image picker
public interface ImagePicker extends IInterface {
    /**
     * Declared to throw RemoteException because the call may cross processes.
     */
    IWrapper getCallback() throws RemoteException;
}
