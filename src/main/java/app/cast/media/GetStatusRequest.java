/*
 * Builds a GET_STATUS JSON message with a fresh request id and sends it on the session's media
 * channel. It then registers the request's callback with the channel's status tracker under that
 * id, so the reply can be matched back.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaStatus;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.MediaChannel;
import protocol.RequestCallback;

public final class GetStatusRequest extends MediaRequest {
    public final CastSession session;

    public GetStatusRequest(CastSession session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void send() {
        MediaChannel channel = this.session.channel;
        RequestCallback callback = callback();
        Objects.requireNonNull(channel);
        JSONObject message = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            message.put("requestId", requestId);
            message.put("type", "GET_STATUS");
            MediaStatus status = channel.mediaStatus;
            // The media session id is added only when the channel already holds a MediaStatus;
            // otherwise the message carries just the id and type.
            if (status != null) {
                message.put("mediaSessionId", status.b);
            }
        } catch (JSONException e) {
        }
        channel.sendMessage(message.toString(), requestId, null);
        channel.statusTracker.track(requestId, callback);
    }
}
