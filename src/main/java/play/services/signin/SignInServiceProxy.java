/*
 * Binder proxy that hands the given IBinder and the ISignInService descriptor to the zaa
 * superclass.
 */
package play.services.signin;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class SignInServiceProxy extends zaa {

    public SignInServiceProxy( IBinder binder) {
        super( binder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
