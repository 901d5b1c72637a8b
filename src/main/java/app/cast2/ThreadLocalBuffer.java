/*
 * Gives every thread its own ByteBufferHolder, created lazily on that thread's first get.
 */
package app.cast2;

public final class ThreadLocalBuffer extends ThreadLocal<ByteBufferHolder> {
    @Override
    public final ByteBufferHolder initialValue() {
        return new ByteBufferHolder();
    }
}
