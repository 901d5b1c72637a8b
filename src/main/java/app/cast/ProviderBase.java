/*
 * Base for providers that create app sessions for one application id; it keeps the application
 * context rather than the context passed in. Subclasses supply session creation and readiness.
 */
package app.cast;

import android.content.Context;

import java.util.Objects;

import app.base.Checks;

public abstract class ProviderBase {
    public final String applicationId;
    public final Context appContext;
    public final ProviderHelper helper;

    public ProviderBase(Context context, String str) {
        // The helper receives this before appContext and applicationId are assigned, so both are
        // still null at that moment.
        this.helper = new ProviderHelper(this);
        Objects.requireNonNull(context, "null reference");
        this.appContext = context.getApplicationContext();
        Checks.checkNotEmpty(str);
        this.applicationId = str;
    }

    public abstract AppSession createSession(String str);

    public abstract boolean isReady();
}
