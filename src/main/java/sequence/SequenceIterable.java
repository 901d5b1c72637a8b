/*
 * Adapts a Sequence to Iterable for use in for-each loops; each iterator() call goes straight to
 * the sequence.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable<Object> {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
