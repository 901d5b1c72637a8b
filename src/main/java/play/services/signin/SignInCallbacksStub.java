/*
 * Abstract base that hands the ISignInCallbacks descriptor string to the zab superclass for
 * subclasses to build on.
 */
package play.services.signin;

import com.google.android.gms.internal.base.zab;

public abstract class SignInCallbacksStub extends zab {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
