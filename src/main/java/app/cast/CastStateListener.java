/*
 * Binder interface marker for cast-state listeners; it declares no methods of its own.
 */
package app.cast;

import android.os.IInterface;

public interface CastStateListener extends IInterface {
}
