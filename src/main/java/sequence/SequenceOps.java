/*
 * Copies every element of a sequence, in order, into a new list and returns it as an unmodifiable
 * view; an empty sequence gives an empty list.
 */
package sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final  class SequenceOps extends Sequences {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object t = iterator.next();
            arrayList.add(t);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
