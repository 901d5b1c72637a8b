/*
 * Builds a SKIP_AD JSON message carrying a new request id and the channel's media session id, and
 * sends it on the session's media channel. It then registers the callback with skipAdTracker under
 * that id, so the reply resolves this request.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.MediaChannel;
import protocol.RequestCallback;

public final class SkipAdRequest extends MediaRequest {
    public final CastSession session;

    public SkipAdRequest(CastSession session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void send() throws zzaq {
        MediaChannel channel = this.session.channel;
        RequestCallback callback = callback();
        Objects.requireNonNull(channel);
        JSONObject message = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            message.put("requestId", requestId);
            message.put("type", "SKIP_AD");
            message.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
            // A JSON failure is only logged; the message is still sent with whatever fields were
            // put before it.
            channel.log.error(String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }
        channel.sendMessage(message.toString(), requestId, null);
        channel.skipAdTracker.track(requestId, callback);
    }
}
