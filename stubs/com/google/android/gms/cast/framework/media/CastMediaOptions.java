// Stand-in for the Google Cast SDK's CastMediaOptions (the Cast SDK is not served): the media
// notification, expanded-controller activity and media-intent receiver the app names.
package com.google.android.gms.cast.framework.media;

/**
 * The options have no getters here, unlike the SDK's CastMediaOptions, so nothing can read back
 * what the builder set.
 */
public class CastMediaOptions {
    private final String mediaIntentReceiverClassName;
    private final String expandedControllerActivityClassName;
    private final NotificationOptions notificationOptions;
    private final boolean mediaSessionEnabled;

    private CastMediaOptions(Builder b) {
        mediaIntentReceiverClassName = b.mediaIntentReceiverClassName;
        expandedControllerActivityClassName = b.expandedControllerActivityClassName;
        notificationOptions = b.notificationOptions;
        mediaSessionEnabled = b.mediaSessionEnabled;
    }

    public static final class Builder {
        private String mediaIntentReceiverClassName = "com.google.android.gms.cast.framework.media.MediaIntentReceiver";
        private String expandedControllerActivityClassName;
        private NotificationOptions notificationOptions = new NotificationOptions.Builder().build();
        private boolean mediaSessionEnabled = true;

        public Builder setMediaIntentReceiverClassName(String className) {
            this.mediaIntentReceiverClassName = className;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setMediaSessionEnabled(boolean enabled) {
            this.mediaSessionEnabled = enabled;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
