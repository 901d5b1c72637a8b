/*
 * Static helpers for UTF-8 conversion and byte counting, debug-name formatting, and completing a
 * Play services task from a Status. It also reads system properties with parsing and range checks,
 * checks arguments and map entries, hashes sets, and maps HPKE parameter ids to AEAD, KEM and KDF
 * objects. The property readers share one path: the boolean reader and the $default variants go
 * through getSystemProperty or getSystemPropertyLong, which parses and range-checks the text
 * before returning it.
 */
package app.support;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import adscore.CurveHpkeKem;
import adscore.FixedKeyHpkeAead;
import adscore.HpkeAead;
import adscore.HpkeKem;
import adscore.HpkeParams;
import adscore.KdfHpkeKem;
import adscore.KeySizedHpkeAead;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Set;

import util.marker.Marker;

import coroutineutil.SystemPropertyAccess;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import kdf.HmacKdf;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CryptoUtils implements Marker {
    public static final Marker INSTANCE = new CryptoUtils();

    /**
     * Decodes as UTF-8 and passes null through; every Java platform must support UTF-8, so the
     * Error branch is not expected to run.
     */
    public static String bytesToUtf8(byte[] bytes) {
        if (bytes != null) {
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        } else {
            return null;
        }
    }

    /**
     * Encodes as UTF-8, with the same null pass-through and Error wrapping as bytesToUtf8.
     */
    public static byte[] utf8ToBytes(String str) {
        if (str != null) {
            try {
                return str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        } else {
            return null;
        }
    }

    /**
     * Always throws, so it never actually returns a Void.
     */
    public static final Void unsupported() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    /**
     * Writes the simple class name, an open brace and the hex identity hash, for example
     * Foo{1b6d3586, with no closing brace; a null object writes just null.
     */
    public static void appendSimpleNameAndHash(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is cut after its last '.',
        // leaving for example Outer$1.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static void completeFromStatus(Status status, Object obj, TaskCompletionSource task) {
        Exception apiException;
        // A status code of zero or below completes the task with obj; any positive code fails it
        // with an ApiException built from the status.
        int code = status.getStatusCode();
        boolean failed = true;
        if (code <= 0) {
            failed = false;
        }
        if (failed) {
            apiException = new ApiException(status);
        } else {
            task.setResult(obj);
            return;
        }
        task.setException(apiException);
    }

    /**
     * Returns defaultValue when the property is unset or unreadable, and the default itself is
     * never range-checked. Otherwise the text must parse as a base-10 long within
     * minValue..maxValue, or IllegalStateException is thrown.
     */
    public static final long getSystemPropertyLong(String name, long defaultValue, long minValue, long maxValue) {
        String value = getSystemProperty(name);
        if (value != null) {
            CharsKt.checkRadix(10);
            int length = value.length();
            Long parsed;
            // parses the value as a base-10 long, leaving null when it is not a valid number
            parsing:
            {
                invalid:
                {
                    // Empty text goes to the invalid label. A first character below '0' must be a
                    // sign followed by at least one more character, so "-" or "+" alone, or " 5",
                    // is rejected.
                    if (length != 0) {
                        char first = value.charAt(0);
                        // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
                        // limit is the most negative value allowed: -Long.MAX_VALUE, unless a
                        // minus sign widens it to Long.MIN_VALUE.
                        long limit = -9223372036854775807L;
                        boolean negative;
                        int index;
                        if (Intrinsics.compare(first, 48) < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                negative = true;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = false;
                            }
                            index = 1;
                        } else {
                            negative = false;
                            index = 0;
                        }
                        long result = 0L;
                        // When result first drops below this bound, the bound is replaced once by
                        // limit / 10. If result is still below that, another multiply by ten would
                        // pass limit, so parsing fails.
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                // Tracing "42": result goes 0, -4, -42, and the unsigned branch
                                // negates it to 42; a leading minus keeps the negative result as
                                // is.
                                if (negative) {
                                    parsed = result;
                                    break parsing;
                                }
                                parsed = -result;
                                break parsing;
                            }
                            // Any non-digit, including a sign after the first position, leaves the
                            // loop and sets parsed to null.
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = result * 10;
                            long digitValue = digit;
                            // Rejects the step when subtracting the digit would pass limit. For
                            // example, 9223372036854775808 without a sign fails here, while with a
                            // leading minus it yields Long.MIN_VALUE.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            result = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                parsed = null;
            }
            if (parsed == null) {
                String message = "System property '" + name + "' has unrecognized value '" + value + "'";
                throw new IllegalStateException(message);
            }
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                StringBuilder sb = new StringBuilder();
                sb.append("System property '");
                sb.append(name);
                sb.append("' should be in range ");
                sb.append(minValue);
                sb.append("..").append(maxValue).append(", but is '");
                String message = sb.append(defaultValue).append('\'').toString();
                throw new IllegalStateException(message);
            }
        }
        return defaultValue;
    }

    public static final String getSystemProperty(String str) {
        // reading the field initializes its class
        int state = SystemPropertyAccess.state;
        try {
            // A security manager that forbids the read makes the property count as unset.
            return System.getProperty(str);
        } catch (SecurityException unused) {
            return null;
        }
    }

    public static final boolean getSystemPropertyBoolean(String str, boolean defaultValue) {
        String systemProperty = getSystemProperty(str);
        // parseBoolean gives true only for "true" in any letter case, so any other set value
        // yields false rather than the default.
        return systemProperty != null ? Boolean.parseBoolean(systemProperty) : defaultValue;
    }

    /**
     * mask bit 4 replaces minValue with 1 and bit 8 replaces maxValue with Integer.MAX_VALUE; obj
     * is ignored. Both bounds and the default are ints, so narrowing the checked long result
     * cannot wrap.
     */
    public static int getSystemPropertyInt$default(String str, int defaultValue, int minValue, int maxValue, int mask, Object obj) {
        long systemPropertyLong;
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        systemPropertyLong = getSystemPropertyLong(str, defaultValue, (long) minValue, (long) maxValue);
        return (int) systemPropertyLong;
    }

    /**
     * Same mask handling for longs, with bit 8 meaning Long.MAX_VALUE.
     */
    public static long getSystemPropertyLong$default(String str, long defaultValue, long minValue, long maxValue, int mask, Object obj) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return getSystemPropertyLong(str, defaultValue, minValue, maxValue);
    }

    /**
     * Counts UTF-8 bytes, not chars, so "é" counts 2; null counts 0.
     */
    public static int utf8Length(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException();
        }
    }

    /**
     * Returns i unchanged so the check can be used inline. For example, (-1, "size") throws "size
     * cannot be negative but was: -1".
     */
    public static int checkNonNegative(int i, String str) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
    }

    /**
     * Sums element hash codes with int wraparound, counting null as 0. This matches the
     * Set.hashCode contract, so the result does not depend on iteration order.
     */
    public static int setHashCode(Set set) {
        int i = 0;
        for (Object obj : set) {
            i += obj != null ? obj.hashCode() : 0;
        }
        return i;
    }

    /**
     * AEAD id 3 gives a KeySizedHpkeAead of 16 and id 4 one of 32, while id 5 gives a
     * FixedKeyHpkeAead; any other id throws IllegalArgumentException.
     */
    public static HpkeAead createHpkeAead(HpkeParams params) throws InvalidAlgorithmParameterException {
        if (params.getAeadId() == 3) {
            return new KeySizedHpkeAead(16);
        }
        if (params.getAeadId() == 4) {
            return new KeySizedHpkeAead(32);
        }
        if (params.getAeadId() == 5) {
            return new FixedKeyHpkeAead();
        }
        throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
    }

    public static void handleInterrupt(Throwable th) {
        // Restores the interrupt flag that catching InterruptedException cleared, so callers
        // further up still see it; other throwables are left alone.
        if (th instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * KEM id 3 gives a KdfHpkeKem over an HmacSha256 KDF, and ids 4, 5 and 6 give CurveHpkeKem for
     * curves 1, 2 and 3; any other id throws.
     */
    public static HpkeKem createHpkeKem(HpkeParams params) {
        if (params.getKemId() == 3) {
            return new KdfHpkeKem(new HmacKdf("HmacSha256", 7));
        }
        if (params.getKemId() == 4) {
            return CurveHpkeKem.forCurve(1);
        }
        if (params.getKemId() == 5) {
            return CurveHpkeKem.forCurve(2);
        }
        if (params.getKemId() == 6) {
            return CurveHpkeKem.forCurve(3);
        }
        throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
    }

    public static void checkEntryNotNull(Object obj, Object obj2) {
        // The key is checked first, so a null key with a null value reports "null key in entry:
        // null=null". The builder sizes are only initial capacities.
        if (obj == null) {
            String valueOf = String.valueOf(obj2);
            StringBuilder sb = new StringBuilder(valueOf.length() + 24);
            sb.append("null key in entry: null=");
            sb.append(valueOf);
            throw new NullPointerException(sb.toString());
        } else if (obj2 == null) {
            String keyText = String.valueOf(obj);
            StringBuilder sb = new StringBuilder(keyText.length() + 26);
            sb.append("null value in entry: ");
            sb.append(keyText);
            sb.append("=null");
            throw new NullPointerException(sb.toString());
        }
    }

    /**
     * KDF ids 3, 4 and 5 give HMAC KDFs over SHA-256, SHA-384 and SHA-512, all with the same
     * second argument; any other id throws.
     */
    public static HmacKdf createHpkeKdf(HpkeParams params) {
        if (params.getKdfId() == 3) {
            return new HmacKdf("HmacSha256", 7);
        }
        if (params.getKdfId() == 4) {
            return new HmacKdf("HmacSha384", 7);
        }
        if (params.getKdfId() == 5) {
            return new HmacKdf("HmacSha512", 7);
        }
        throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
    }
}
