/*
 * Lazy sequence that skips the first count elements of another sequence. Nothing is skipped until
 * the iterator is first asked for hasNext or next. Calling drop on an existing DropSequence folds
 * the counts into one wrapper over the original sequence.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final  class DropSequence<T> implements Sequence<T>, Droppable<T> {
    public final Sequence<T> sequence;
    public final int count;

    public DropSequence(Sequence<? extends T> sequence, int n) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (Sequence<T>) sequence;
        this.count = n;
        if (n >= 0) {
            return;
        }
        throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
    }

    @Override
    public Sequence<T> drop(int n) {
        int newCount = count + n;
        // If the sum overflows, for example count Integer.MAX_VALUE plus 1, it goes negative, so
        // this sequence is wrapped again instead of the counts being merged.
        return newCount < 0 ? new DropSequence(this, n) : new DropSequence(sequence, newCount);
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            public final Iterator<T> iterator = sequence.iterator();
            public int remaining = count;

            // Skips the elements still to be dropped
            public final void skip() {
                // Over [a, b, c] with count 2, the first next() skips a and b and returns c; a
                // source shorter than count leaves hasNext false.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
            }

            @Override
            public boolean hasNext() {
                skip();
                return iterator.hasNext();
            }

            @Override
            public T next() {
                skip();
                return iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
