/*
 * Sends a media update whose only caller-supplied content is a JSON custom-data object, through
 * the session's media channel, and reports the outcome to the request's callback.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONObject;

import protocol.MediaChannel;
import protocol.RequestCallback;

public final class CustomDataRequest extends MediaRequest {
    public final JSONObject data;
    public final CastSession session;

    public CustomDataRequest(CastSession session, JSONObject data) {
        super(session, false);
        this.session = session;
        this.data = data;
    }

    @Override
    public final void send() throws zzaq {
        MediaChannel channel;
        CastSession castSession = this.session;
        RequestCallback callback = callback();
        JSONObject customData = this.data;
        channel = castSession.channel;
        // Every argument besides the callback and the custom data is a fixed constant or null.
        channel.sendUpdate(callback, 0, -1L, null, -1, null, null, customData);
    }
}
