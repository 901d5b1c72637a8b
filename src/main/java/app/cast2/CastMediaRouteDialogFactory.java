/*
 * Supplies the media-router chooser dialog, returning a new, unconfigured fragment on every call.
 */
package app.cast2;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

public final class CastMediaRouteDialogFactory extends androidx.mediarouter.app.MediaRouteDialogFactory {
    @Override
    public final MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new MediaRouteChooserDialogFragment();
    }
}
