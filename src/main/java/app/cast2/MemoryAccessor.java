/*
 * Abstract writer of object fields; UNSAFE_ACCESSOR and SAFE_ACCESSOR are two shared
 * implementations created at class load.
 */
package app.cast2;

public abstract class MemoryAccessor {
    public static final MemoryAccessor UNSAFE_ACCESSOR = new UnsafeAccessorImpl();
    public static final MemoryAccessor SAFE_ACCESSOR = new SafeAccessorImpl();

    public abstract void putLong(Object target, long value);
    public abstract void putObject(Object target, Object value, long field);
}
