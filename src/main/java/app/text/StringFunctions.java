/*
 * Kotlin-style string helpers for Java callers: suffix, prefix and region tests, null-aware
 * equality, a blank check and replace-all. Non-null String parameters are checked through
 * Intrinsics, and the ignore-case variants go through regionMatches. The int mask parameters mimic
 * Kotlin default arguments: a set bit resets the ignore-case flag to false.
 */
package app.text;

import java.util.Collection;

import collections.range.IntProgression;
import collections.range.IntRange;
import collections.range.IntRangeIterator;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public class StringFunctions extends StringFunctionsBase {
    public static boolean endsWith(String str, String str2, boolean z, int i) {
        // Bit 2 of the mask forces a case-sensitive test, so endsWith("File.MP4", ".mp4", true, 2)
        // returns false.
        boolean z2 = (i & 2) != 0 ? false : z;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "suffix");
        if (!z2) {
            return str.endsWith(str2);
        }
        // The ignore-case path compares the last suffix-length characters. A suffix longer than
        // the string gives a negative offset, which String.regionMatches rejects.
        return regionMatches(str, str.length() - str2.length(), str2, 0, str2.length(), true);
    }

    /**
     * Two nulls are equal, and a null is never equal to a non-null string.
     */
    public static final boolean equalsNullable(String str, String str2, boolean z) {
        if (str == null) {
            return str2 == null;
        }
        return !z ? str.equals(str2) : str.equalsIgnoreCase(str2);
    }

    /**
     * True for empty input, or when every character is whitespace (CharsKt.isWhitespace); the scan stops at the first
     * character that fails.
     */
    public static final boolean isBlank(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        int i = 1;
        if (charSequence.length() != 0) {
            IntProgression indices = new IntRange(0, charSequence.length() - 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                IntIterator it = indices.iterator();
                while (true) {
                    if (((IntRangeIterator) it).available) {
                        if (!CharsKt.isWhitespace(charSequence.charAt(it.nextInt()))) {
                            i = 0;
                            break;
                        }
                    }
                    else
                        break;
                }
            }
            if (i == 0) {
                return false;
            }
        }
        return true;
    }

    public static final boolean regionMatches(String str, int i, String str2, int i2, int i3, boolean z) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "other");
        boolean regionMatches;
        if (!z) {
            regionMatches = str.regionMatches(i, str2, i2, i3);
        } else {
            regionMatches = str.regionMatches(z, i, str2, i2, i3);
        }
        return regionMatches;
    }

    /**
     * Replaces every occurrence of str2 with str3, optionally ignoring case; bit 4 of the mask
     * forces a case-sensitive search. When nothing matches, str is returned as it is.
     */
    public static String replace(String str, String str2, String str3, boolean z, int i) {
        if ((i & 4) != 0) {
            z = false;
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        int indexOf = StringsKt.indexOf(str, str2, 0, z);
        if (indexOf < 0) {
            return str;
        }
        int length = str2.length();
        // an empty search string still has to move the search forward
        int step = 1;
        if (length >= 1) {
            step = length;
        }
        // The capacity allows for one replacement's net growth. For example, "aXbX" with "X"
        // replaced by "YY" gives 4 - 1 + 2 = 5. A negative sum can only come from int overflow.
        int length2 = str.length() - length + str3.length();
        int i3 = 0;
        if (length2 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder stringBuilder2 = new StringBuilder(length2);
        do {
            stringBuilder2.append(str, i3, indexOf);
            stringBuilder2.append(str3);
            // i3 is where copying resumes after this match. The next search starts one step past
            // the match start, so an empty pattern turns "ab" with "-" into "-a-b-".
            i3 = indexOf + length;
            // Only an empty pattern can match at the end of the string, and this stops it there.
            if (indexOf >= str.length())
                break;
            indexOf = StringsKt.indexOf(str, str2, indexOf + step, z);
        } while (indexOf > 0);
        stringBuilder2.append(str, i3, str.length());
        str = stringBuilder2.toString();
        Intrinsics.checkNotNullExpressionValue(str, "stringBuilder.append(this, i, length).toString()");
        return str;
    }

    /**
     * The ignore-case path compares str2.length() characters of str starting at offset i.
     */
    public static final boolean startsWithOffset(String str, String str2, int i, boolean z) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "prefix");
        boolean startsWith;
        if (!z) {
            startsWith = str.startsWith(str2, i);
        } else {
            startsWith = regionMatches(str, i, str2, 0, str2.length(), z);
        }
        return startsWith;
    }

    /**
     * Bit 4 of the mask resets the ignore-case flag to false before delegating to
     * startsWithOffset.
     */
    public static boolean startsWithAt(String str, String str2, int i, boolean z, int i2) {
        if ((i2 & 4) != 0) {
            z = false;
        }
        return startsWithOffset(str, str2, i, z);
    }

    /**
     * startsWithIgnoreCaseOption("Hello", "he", true, 2) returns false, while with mask 0 it
     * returns true.
     */
    public static boolean startsWithIgnoreCaseOption(String str, String str2, boolean z, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "prefix");
        if (!z) {
            return str.startsWith(str2);
        }
        return regionMatches(str, 0, str2, 0, str2.length(), z);
    }
}
