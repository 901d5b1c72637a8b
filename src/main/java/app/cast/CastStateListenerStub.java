/*
 * Receives cast-state listener transactions and hands them to the wrapped observer. Code 1 replies
 * with a handle wrapping the observer, code 2 reads one int and passes it unchanged to
 * onCastStateChanged, and code 3 replies with a fixed integer. Other codes return false.
 */
package app.cast;

import android.os.Parcel;

import app.cast2.BaseStub;
import app.cast2.ParcelHelper;
import app.dynamic.ObjectHandleImpl;

public final class CastStateListenerStub extends BaseStub implements CastStateListener {
    public final CastStateObserver observer;

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            CastStateObserver castStateObserver = this.observer;
            ObjectHandleImpl handle = new ObjectHandleImpl<>(castStateObserver);
            parcel2.writeNoException();
            ParcelHelper.writeStrongInterface(parcel2, handle);
        } else if (i != 2) {
            if (i != 3) {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        } else {
            int readInt = parcel.readInt();
            ParcelHelper.enforceNoDataAvail(parcel);
            this.observer.onCastStateChanged(readInt);
            parcel2.writeNoException();
        }
        return true;
    }

    public CastStateListenerStub(CastStateObserver castStateObserver) {
        super("com.google.android.gms.cast.framework.ICastStateListener");
        this.observer = castStateObserver;
    }
}
