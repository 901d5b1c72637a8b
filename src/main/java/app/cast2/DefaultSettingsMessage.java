/*
 * Message wrapper whose construction always starts from the DefaultSettings default instance.
 */
package app.cast2;

public final class DefaultSettingsMessage extends GeneratedMessageBase implements MessageLiteMarker {
    public DefaultSettingsMessage() {
        super(DefaultSettings.defaultInstance());
    }
}
