package app.cast.devices;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.gms.cast.framework.internal.featurehighlight.HelpTextView;
import com.google.android.gms.cast.framework.internal.featurehighlight.h_2;
import com.google.android.gms.internal.cast.zzkx;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import app.handlers.ActivityCallbackHandler;
import app.cast2.b7_2;
import app.cast2.p_2;
import app.cast2.q_2;

/**
 * Builds the cast intro overlay for the media route menu item and attaches it to the activity's
 * decor view.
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
        v5.a_2.l(castingActivity, "this$0");
        MenuItem menuItem = castingActivity.mediaRouteMenuItem;
        if (menuItem == null) {
            v5.a_2.z("mediaRouteMenuItem");
            throw null;
        }
        m5.e_2.a_2 builder = new m5.e_2.a_2(castingActivity, menuItem);
        builder.c = "Cast media to device";
        builder.e = true;
        builder.d = new ActivityCallbackHandler(castingActivity);
        b7_2.b(zzkx.INSTRUCTIONS_VIEW);
        q_2 overlay = new q_2(builder);
        // castHelper holds the overlay even when the checks below skip showing it.
        castingActivity.castHelper = overlay;
        Activity overlayActivity = overlay.b;
        if (overlayActivity != null) {
            View anchorView = overlay.r;
            // t is set just before the overlay is added, so this overlay is not attached twice.
            if (anchorView != null && !overlay.t) {
                AccessibilityManager accessibilityManager = (AccessibilityManager) overlayActivity.getSystemService("accessibility");
                // The overlay is skipped while touch exploration is active
                if (accessibilityManager == null || !accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                    // When overlay.a is set and the intro preference is already true, a() runs
                    // instead of showing the highlight again.
                    if (overlay.a && PreferenceManager.getDefaultSharedPreferences(overlayActivity)
                            .getBoolean("googlecast-introOverlayShown", false)) {
                        overlay.a();
                    } else {
                        h_2 highlightView = new h_2(overlayActivity);
                        overlay.addView(highlightView);
                        HelpTextView helpTextView = (HelpTextView) overlayActivity.getLayoutInflater()
                                .inflate(R.layout.cast_help_text, highlightView, false);
                        helpTextView.setText(overlay.s, null);
                        highlightView.A = helpTextView;
                        // Index 0 places the help text before any later children in drawing order.
                        highlightView.addView(helpTextView.asView(), 0);
                        p_2 highlightCallback = new p_2(overlay, overlayActivity, highlightView);
                        highlightView.t = anchorView;
                        highlightView.y = highlightCallback;
                        com.google.android.gms.cast.framework.internal.featurehighlight.b_2 gestureListener = new com.google.android.gms.cast.framework.internal.featurehighlight.b_2(anchorView,
                                highlightCallback);
                        Context context = highlightView.getContext();
                        ((s0.e_2.b_2) (highlightView.x = new s0.e_2(context, gestureListener)).a).a.setIsLongpressEnabled(false);
                        // Visibility 4 is View.INVISIBLE, so the highlight stays hidden but still
                        // takes part in layout.
                        highlightView.setVisibility(4);
                        overlay.t = true;
                        ((ViewGroup) overlayActivity.getWindow().getDecorView()).addView(overlay);
                        highlightView.addOnLayoutChangeListener(new com.google.android.gms.cast.framework.internal.featurehighlight.c_2(highlightView));
                    }
                }
            }
        }
    }
}
