/*
 * Abstract handle on a Result not yet delivered, which can be cancelled or given a callback
 * accepting R or a supertype.
 */
package play.services.result;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface StatusCallback {
        void onStatus(Status status);
    }

    public abstract void cancel();
    public abstract void setResultCallback( ResultCallback<? super R> callback);
}
