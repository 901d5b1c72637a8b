package app.cast.devices;

import android.view.MenuItem;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import app.handlers.ActivityCallbackHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the cast intro overlay for the media route menu item and shows it over the activity.
 */
public final class MediaRouteHelpRunnable implements Runnable {

    public final CastingActivity activity;

    public MediaRouteHelpRunnable(CastingActivity castingActivity) {
        this.activity = castingActivity;
    }

    @Override
    public final void run() {
        CastingActivity castingActivity = this.activity;
        String str = CastingActivity.hostAddress;
        Intrinsics.checkNotNullParameter(castingActivity, "this$0");
        MenuItem menuItem = castingActivity.mediaRouteMenuItem;
        if (menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaRouteMenuItem");
            throw null;
        }
        IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(castingActivity, menuItem);
        builder.setTitleText("Cast media to device");
        builder.setSingleTime();
        builder.setOnOverlayDismissedListener(new ActivityCallbackHandler(castingActivity));
        IntroductoryOverlay overlay = builder.build();
        // introductoryOverlay holds the overlay even when show() skips showing it (touch exploration on, or
        // the single-time overlay already dismissed once).
        castingActivity.introductoryOverlay = overlay;
        overlay.show();
    }
}
