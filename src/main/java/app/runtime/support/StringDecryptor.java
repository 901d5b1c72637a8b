package app.runtime.support;

/**
 * Stand-in for the app's hidden-string decoder. It DECODES NOTHING: every call returns "".
 * The strings the app hides stay hidden; no key table or decoding is written here on purpose,
 * so the call sites that need one of these strings cannot give their real result.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    /** Returns "" for every key (nothing is decoded). */
    public static String decrypt(long key) {
        return "";
    }

    /** Returns "" for every key (nothing is decoded). */
    public static String decode(long key) {
        return "";
    }
}
