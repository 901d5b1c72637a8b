/*
 * Two static helpers: one concatenates two text and number pairs, and one returns an iterator over
 * a single AndroidDispatcherFactory.
 */
package app.support;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaders {
    /**
     * For example, ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatMixed(String left, int leftNumber, String right, int rightNumber) {
        return left + leftNumber + right + rightNumber;
    }

    /**
     * A failure while building the factory is rethrown as ServiceConfigurationError, the error
     * type ServiceLoader uses.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
