package sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can drop its first elements without wrapping itself again.
 */
public interface Droppable<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
