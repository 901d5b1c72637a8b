/*
 * Walks an int progression from first toward last by step.
 */
package collections.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean available;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = true;
        // A positive step needs first <= last and a non-positive step needs first >= last;
        // otherwise the iterator starts exhausted.
        if (this.step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.available = z;
        this.next = this.available ? first : this.end;
    }

    @Override
    public boolean hasNext() {
        return available;
    }

    @Override
    public int nextInt() {
        int i = this.next;
        // e.g. first 1, last 3, step 1 yields 1, then 2, then 3. Reaching end returns it and
        // clears available, so the next call throws.
        if (i == this.end) {
            if (!this.available) {
                throw new NoSuchElementException();
            }
            this.available = false;
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
