package sequence;

import java.util.Iterator;

import base.BaseSequences;
import check.Checks;

public class Sequences extends BaseSequences {
    public static final Sequence asSequence(Iterator it) {
        Checks.checkNotNullParameter(it, "<this>");
        Sequence iteratorSequence = new IteratorSequence(it);
        // IteratorSequence is final and not a ConstrainedOnceSequence, so the result is always
        // wrapped.
        return iteratorSequence instanceof ConstrainedOnceSequence ? iteratorSequence : new ConstrainedOnceSequence(iteratorSequence);
    }
}
