package play.services.signin;

import binder.ParcelableStub;

public abstract class SignInCallbacksStub extends ParcelableStub {

    /**
     * This descriptor names the binder interface and must match the one used on the other side of
     * the call.
     */
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
