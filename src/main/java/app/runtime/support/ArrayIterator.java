/*
 * Walks a fixed array from front to back without allowing removal. next advances the public index
 * and returns the element it passed; past the end it leaves the index unchanged and throws
 * NoSuchElementException.
 */
package app.runtime.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T> {

    public final T[] array;

    public int index;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public T next() {
        int position = this.index;
        T[] items = this.array;
        if (position < items.length) {
            int current = this.index;
            this.index = current + 1;
            return items[current];
        } else {
            // Reached only when the index is at or past the end. The post-increment runs before
            // the out-of-bounds access fails, so the catch steps the index back to where it was.
            try {
                return items[this.index++];
            } catch (ArrayIndexOutOfBoundsException e) {
                this.index--;
                throw new NoSuchElementException(e.getMessage());
            }
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
