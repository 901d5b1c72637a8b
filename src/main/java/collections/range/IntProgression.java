package collections.range;

/**
 * Ints from first to last by step (step is never 0). last is the last value actually reached, so
 * (1, 6, 2) holds 1, 3, 5 and has last 5. Iterated by IntRangeIterator.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    // The last value of start, start + step, ... that does not pass end (end itself when empty).
    private static int lastElement(int start, int end, int step) {
        if (step > 0 && start < end) {
            return end - (int) Math.floorMod((long) end - start, (long) step);
        }
        if (step < 0 && start > end) {
            return end + (int) Math.floorMod((long) start - end, (long) -step);
        }
        return end;
    }

    @Override
    public IntRangeIterator iterator() {
        return new IntRangeIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }
}
