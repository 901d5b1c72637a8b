// Stand-in for the Google Cast SDK's CastOptions (the Cast SDK is not served): the receiver
// application id and the media options the app gives the framework.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.ArrayList;
import java.util.List;

public class CastOptions {
    /**
     * Only the receiver application id has a getter here. The other fields are stored but cannot
     * be read back, while the real CastOptions offers a getter for each setting.
     */
    private final String receiverApplicationId;
    private final List<String> supportedNamespaces;
    private final boolean stopReceiverApplicationWhenEndingSession;
    private final LaunchOptions launchOptions;
    private final boolean resumeSavedSession;
    private final CastMediaOptions castMediaOptions;
    private final boolean enableReconnectionService;
    private final double volumeDeltaBeforeIceCreamSandwich;

    private CastOptions(Builder b) {
        receiverApplicationId = b.receiverApplicationId;
        supportedNamespaces = b.supportedNamespaces;
        stopReceiverApplicationWhenEndingSession = b.stopReceiverApplicationWhenEndingSession;
        launchOptions = b.launchOptions;
        resumeSavedSession = b.resumeSavedSession;
        castMediaOptions = b.castMediaOptions;
        enableReconnectionService = b.enableReconnectionService;
        volumeDeltaBeforeIceCreamSandwich = b.volumeDeltaBeforeIceCreamSandwich;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static final class Builder {
        private String receiverApplicationId = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;
        private List<String> supportedNamespaces = new ArrayList<>();
        private boolean stopReceiverApplicationWhenEndingSession;
        private LaunchOptions launchOptions = new LaunchOptions();
        private boolean resumeSavedSession = true;
        private CastMediaOptions castMediaOptions = new CastMediaOptions.Builder().build();
        private boolean enableReconnectionService = true;
        private double volumeDeltaBeforeIceCreamSandwich = 0.05;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setSupportedNamespaces(List<String> supportedNamespaces) {
            this.supportedNamespaces = supportedNamespaces;
            return this;
        }

        public Builder setStopReceiverApplicationWhenEndingSession(boolean stop) {
            this.stopReceiverApplicationWhenEndingSession = stop;
            return this;
        }

        public Builder setLaunchOptions(LaunchOptions launchOptions) {
            this.launchOptions = launchOptions;
            return this;
        }

        public Builder setResumeSavedSession(boolean resumeSavedSession) {
            this.resumeSavedSession = resumeSavedSession;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public Builder setEnableReconnectionService(boolean enable) {
            this.enableReconnectionService = enable;
            return this;
        }

        public Builder setVolumeDeltaBeforeIceCreamSandwich(double delta) {
            if (delta <= 0.0 || delta > 0.5) {
                throw new IllegalArgumentException("volumeDelta must be greater than 0 and less or equal to 0.5");
            }
            this.volumeDeltaBeforeIceCreamSandwich = delta;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
