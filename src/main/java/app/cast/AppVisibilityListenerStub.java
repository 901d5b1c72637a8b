/*
 * Answers binder transactions for an app-visibility listener by treating this object as an
 * AppVisibilityRelay, so any concrete subclass must be one. Code 1 replies with a handle wrapping
 * the relay. Codes 2 and 3 tell each registered callback that the app became visible or hidden.
 * Code 4 replies with a fixed integer.
 */
package app.cast;

import android.os.Parcel;

import java.util.Set;

import app.cast2.AppVisibilityCallback;
import app.cast2.AppVisibilityRelay;
import app.cast2.BaseStub;
import app.cast2.ParcelHelper;
import app.dynamic.ObjectHandleImpl;

public abstract class AppVisibilityListenerStub extends BaseStub implements AppVisibilityListener {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            AppVisibilityRelay relay = (AppVisibilityRelay) this;
            ObjectHandleImpl handle = new ObjectHandleImpl<>(relay);
            parcel2.writeNoException();
            ParcelHelper.writeStrongInterface(parcel2, handle);
        } else if (i == 2) {
            for (AppVisibilityCallback callback : (Set<AppVisibilityCallback>) ((AppVisibilityRelay) this).callbacks) {
                callback.onAppVisible();
            }
            parcel2.writeNoException();
        } else if (i == 3) {
            for (AppVisibilityCallback callback : (Set<AppVisibilityCallback>) ((AppVisibilityRelay) this).callbacks) {
                callback.onAppHidden();
            }
            parcel2.writeNoException();
        } else if (i != 4) {
            // Any code outside 1 to 4 is reported as not handled by returning false, and no reply
            // is written.
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        }
        return true;
    }
}
