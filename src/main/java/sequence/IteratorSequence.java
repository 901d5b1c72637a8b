/*
 * Sequence view of one existing iterator: every iterator() call returns that same iterator, so the
 * elements can be consumed only once.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final  class IteratorSequence implements Sequence<Object> {
    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<Object> iterator() {
        return iterator;
    }
}
