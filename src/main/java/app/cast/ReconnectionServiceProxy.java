/*
 * Client-side proxy that forwards service lifecycle calls to a remote reconnection service over
 * binder. The transaction codes are 1 create, 2 onStartCommand, 3 onBind and 4 destroy. The two
 * calls that return a value read it from the reply and then recycle the reply parcel; create and
 * destroy only check the reply.
 */
package app.cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast2.BaseProxy;
import app.cast2.ParcelHelper;

public final class ReconnectionServiceProxy extends BaseProxy implements IReconnectionService {
    public ReconnectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, intent);
        // The intent is written first and then the two ints, and the remote side must read them in
        // that order.
        data.writeInt(i);
        data.writeInt(i2);
        Parcel reply = transactAndRead(2, data);
        int readInt = reply.readInt();
        // Recycled only after the int has been read out of it.
        reply.recycle();
        return readInt;
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, intent);
        Parcel reply = transactAndRead(3, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }

    @Override
    public final void destroy() throws RemoteException {
        transactAndCheck(4, obtainData());
    }

    @Override
    public final void create() throws RemoteException {
        transactAndCheck(1, obtainData());
    }
}
