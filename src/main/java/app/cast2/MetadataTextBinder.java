/*
 * Cast UI controller that, on each media status update, fills a text view with the string of the
 * first listed metadata key that the current media's metadata contains, or clears it when none
 * match.
 */
package app.cast2;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows in a {@link TextView} the value of the first given metadata key that the current media has.
 */
public final class MetadataTextBinder extends UIController {
    public final TextView titleView;
    public final List<String> metadataKeys = new ArrayList<>();

    public MetadataTextBinder(TextView view, List<String> keys) {
        titleView = view;
        // The keys are copied, so later changes to the caller's list do not alter the lookup
        // order.
        metadataKeys.addAll(keys);
    }

    @Override
    public final void onMediaStatusUpdated() {
        final RemoteMediaClient session = getRemoteMediaClient();
        // Without a client or an active media session the view keeps its previous text.
        if (session == null || !session.hasMediaSession()) {
            return;
        }

        final MediaStatus status = session.getMediaStatus();
        Objects.requireNonNull(status, "null reference");
        MediaInfo mediaInfo = status.getMediaInfo();
        // Missing media info or metadata also leaves the text untouched rather than clearing it.
        if (mediaInfo == null) {
            return;
        }
        MediaMetadata metadata = mediaInfo.getMetadata();
        if (metadata == null) {
            return;
        }

        for (String key : metadataKeys) {
            if (metadata.containsKey(key)) {
                titleView.setText(metadata.getString(key));
                return;
            }
        }
        titleView.setText("");
    }
}
