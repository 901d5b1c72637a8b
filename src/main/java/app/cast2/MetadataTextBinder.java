package app.cast2;

import android.widget.TextView;

import app.cast.listener.CastListener;
import app.cast.media.CastSession;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows in a {@link TextView} the value of the first given metadata key that the current media has.
 */
public final class MetadataTextBinder extends CastListener {
    public final TextView titleView;
    public final List<String> metadataKeys = new ArrayList<>();

    public MetadataTextBinder(TextView view, List<String> keys) {
        titleView = view;
        metadataKeys.addAll(keys);
    }

    @Override
    public final void onUpdate() {
        final CastSession session = castSession;
        if (session == null || !session.isActive()) {
            return;
        }

        final MediaStatus status = session.getMediaStatus();
        Objects.requireNonNull(status, "null reference");
        MediaInfo mediaInfo = status.a;
        if (mediaInfo == null) {
            return;
        }
        MediaMetadata metadata = mediaInfo.r;
        if (metadata == null) {
            return;
        }

        for (String key : metadataKeys) {
            if (metadata.containsKey(key)) {
                titleView.setText(metadata.t0(key));
                return;
            }
        }
        titleView.setText("");
    }
}
