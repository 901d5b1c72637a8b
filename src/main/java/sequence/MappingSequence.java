/*
 * Lazy sequence that applies transform to each element of another sequence as it is read. Each
 * iterator() starts a fresh source iterator. hasNext never calls transform, and every next() calls
 * it once without caching the result.
 */
package sequence;

import app.function.Function1;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final  class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transform;

    public MappingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        this.sequence = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            public final Iterator<T> iterator = sequence.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                // Exceptions from the source iterator or from transform reach the caller of next()
                // unchanged.
                return transform.invoke(iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
