package app.cast2;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

import com.google.android.gms.internal.cast.zzx;

public final class CastMediaRouteDialogFactory extends androidx.mediarouter.app.MediaRouteDialogFactory {
    @Override
    public final MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new zzx();
    }
}
