/*
 * Discards written bytes and only adds their number to the public count field, so the total size
 * of a sequence of writes can be read afterwards.
 */
package encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0L;

    @Override
    public void write(int i) {
        ++this.count;
    }

    @Override
    public void write(byte[] bytes) {
        this.count += (long) bytes.length;
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        int end = off + len;

        // The end < 0 test catches int overflow of off + len: off 2147483647 with len 1 wraps end
        // negative and throws.
        if (off >= 0 && off <= bytes.length && len >= 0) {
            if (end <= bytes.length && end >= 0) {
                count += (long) len;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
