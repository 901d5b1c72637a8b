package base;

/**
 * Base of sequence.Sequences. It declares nothing of its own; the helpers live in the subclass.
 */
public class BaseSequences {
}
