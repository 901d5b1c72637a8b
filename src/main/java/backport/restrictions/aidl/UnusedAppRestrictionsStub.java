/*
 * Receives binder transactions for the unused-app-restrictions backport service interface and
 * turns transaction code 1 into a callback request. The constructor registers the stub under the
 * service descriptor, and onTransact answers interface queries with that descriptor. For code 1 it
 * reads the caller's callback binder, resolves it to a RestrictionsCallback, and hands a
 * CallbackWrapper to this$0.a. The cast to UnusedAppRestrictionsBackportService$a means a subclass
 * of any other type fails with ClassCastException on that call.
 */
package backport.restrictions.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

import callback.CallbackWrapper;

public abstract class UnusedAppRestrictionsStub extends Binder implements IInterface {

    public UnusedAppRestrictionsStub() {
        this.attachInterface((IInterface)this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if(code != 1) {
            if(code != IBinder.INTERFACE_TRANSACTION)
                return super.onTransact(code, data, reply, flags);
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        } else {
            RestrictionsCallback callback;
            // enforceInterface throws SecurityException when the parcel was written for a
            // different descriptor, so such a caller is rejected before any binder is read.
            data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            IBinder binder = data.readStrongBinder();
            if (binder == null) {
                callback = null;
            } else {
                // A callback object in the same process is used directly; a binder from another
                // process is wrapped in BinderProxy instead.
                IInterface iInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
                if (iInterface != null && iInterface instanceof RestrictionsCallback) {
                    callback = (RestrictionsCallback) iInterface;
                } else {
                    callback = new BinderProxy(binder);
                }
            }
            UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
            // A null callback binder still returns true, so the transaction reports success
            // without notifying anyone.
            if (null != callback) {
                CallbackWrapper wrapper = new CallbackWrapper(callback, 0);
                service.this$0.a(wrapper);
            }
            return true;
        }
    }
}
