/*
 * Declares a function whose argument count is reported at run time through getArity.
 */
package app.runtime.support;

import kotlin.Function;

public interface ArityFunction<R> extends Function<R> {
    int getArity();
}
