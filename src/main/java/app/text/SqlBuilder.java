package app.text;

/**
 * Starts a StringBuilder with a first piece of text, for messages built by appending.
 */
public final class SqlBuilder {

    private SqlBuilder() {
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }
}
