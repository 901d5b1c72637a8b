/*
 * Linear remapping helpers: subtract from, then multiply or divide by to, then add start.
 */
package math.interp;

/**
 * 浮点数运算类
 */
public final class FloatMath {

    /**
     * e.g. v=5, from=1, to=2, start=3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndShift(float v, float from, float to, float start) {
        return (v - from) * to + start;
    }

    public static float divideAndShift(float v, float from, float to, float start) {
        return (v - from) / to + start;
    }
}
