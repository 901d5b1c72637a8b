package app.cast.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import java.util.Objects;

public class ImageSelector {
    /**
     * Binder-facing picker that delegates to this selector, see {@link ImagePickerStub}.
     */
    public final ImagePicker picker = new PreAmpChangeListener(this);

    /**
     * Default selection logic: returns {@code null} if the metadata is {@code null} or has no images,
     * otherwise its first image. The {@link ImageHints} must not be {@code null};
     * subclasses may override this to take them into account.
     */
    public WebImage selectImage(MediaMetadata metadata, ImageHints hints) {
        // Hints are rejected when null even though the default logic ignores them.
        Objects.requireNonNull(hints);
        return firstImage(metadata);
    }
    @Deprecated
    public WebImage firstImage(MediaMetadata metadata) {
        // Returns null rather than throwing for null metadata or metadata without images.
        // Otherwise it returns element 0 cast to WebImage.
        return (metadata != null && metadata.hasImages()) ? (WebImage) metadata.a.get(0) : null;
    }
}
