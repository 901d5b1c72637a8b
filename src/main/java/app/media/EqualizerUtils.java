/*
 * Holds two static helpers: one stores a difference into a float list, and the other turns a stage
 * number into its label.
 */
package app.media;

import java.util.ArrayList;

public final class EqualizerUtils {
    public static void setBandValue(float f, float f2, ArrayList arrayList, int i) {
        // Stores f minus f2 at index i, replacing the old entry; for example, 25 and 21 store 4.0.
        // The index must already exist in the list.
        arrayList.set(i, Float.valueOf(f - f2));
    }

    public static String stageName(int stage) {
        switch (stage) {
            case 1: return "INITIALIZE";
            case 2: return "RESOURCE_CACHE";
            case 3: return "DATA_CACHE";
            case 4: return "SOURCE";
            case 5: return "ENCODE";
            case 6: return "FINISHED";
            // Any value outside 1 to 6 returns the four-letter text "null", not a null reference.
            default: return "null";
        }
    }
}
