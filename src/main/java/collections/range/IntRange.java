/*
 * Closed int range with step 1, built on IntProgression's first and last fields; any range whose
 * first is greater than its last counts as empty.
 */
package collections.range;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0);
    public static final IntRange NOTHING = null;

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal, e.g. 5..2 equals EMPTY (1..0), which matches their
            // shared hashCode of -1.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            if (this.first == ((IntRange) other).first && this.last == ((IntRange) other).last) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        // The bounds are printed even when the range is empty, so EMPTY shows as 1..0.
        return this.first + ".." + this.last;
    }
}
