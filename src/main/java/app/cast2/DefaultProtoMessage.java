/*
 * Message wrapper started from the DefaultOptions default instance; the token constructor ignores
 * its token and does the same.
 */
package app.cast2;

public final class DefaultProtoMessage extends GeneratedMessageBase implements MessageLiteMarker {
    public DefaultProtoMessage() {
        super(DefaultOptions.defaultInstance());
    }

    public DefaultProtoMessage(BuilderToken token) {
        super(DefaultOptions.defaultInstance());
    }
}
