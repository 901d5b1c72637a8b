// Stand-in for the Google Cast SDK's IntroductoryOverlay (the Cast SDK is not served): a one-time
// overlay over the activity that introduces the cast button. Plain form: a dimmed full-window
// layer with the title text; a tap dismisses it. Not shown while touch exploration is on; a
// single-time overlay is not shown again once it was dismissed.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public interface IntroductoryOverlay {
    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
        private final Activity activity;
        private final MenuItem menuItem;
        private String titleText;
        private boolean singleTime;
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MenuItem menuItem) {
            if (activity == null || menuItem == null) {
                throw new NullPointerException("activity and menuItem can't be null");
            }
            this.activity = activity;
            this.menuItem = menuItem;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSingleTime() {
            this.singleTime = true;
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The menu item passed to the Builder is dropped here, so the overlay does not point at
         * the cast button. The real overlay highlights that button, while this stub only dims the
         * window and centres the title.
         */
        public IntroductoryOverlay build() {
            return new Overlay(activity, titleText, singleTime, listener);
        }
    }

    /** The stand-in's overlay view. */
    final class Overlay extends FrameLayout implements IntroductoryOverlay {
        static final String SHOWN_KEY = "googlecast-introOverlayShown";

        private final Activity activity;
        private final boolean singleTime;
        private final OnOverlayDismissedListener listener;
        private boolean showing;

        Overlay(Activity activity, String titleText, boolean singleTime, OnOverlayDismissedListener listener) {
            super(activity);
            this.activity = activity;
            this.singleTime = singleTime;
            this.listener = listener;
            setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
            setClickable(true);
            TextView title = new TextView(activity);
            title.setText(titleText);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20f);
            addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public void show() {
            if (showing || activity.isFinishing()) {
                return;
            }
            AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Activity.ACCESSIBILITY_SERVICE);
            if (am != null && am.isEnabled() && am.isTouchExplorationEnabled()) {
                return;
            }
            if (singleTime && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(SHOWN_KEY, false)) {
                return;
            }
            showing = true;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void remove() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            showing = false;
        }

        private void dismiss() {
            remove();
            if (singleTime) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(SHOWN_KEY, true).apply();
            }
            if (listener != null) {
                listener.onOverlayDismissed();
            }
        }
    }
}
