package sequence;

import java.util.Iterator;

import base.BaseSequences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class Sequences extends BaseSequences {
    public static final Sequence asSequence(Iterator it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence iteratorSequence = new IteratorSequence(it);
        // IteratorSequence is final and not a constrained-once sequence, so the result is always
        // wrapped (it can be iterated only once).
        return SequencesKt.constrainOnce(iteratorSequence);
    }
}
