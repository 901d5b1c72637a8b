// Stand-in for the Google Cast SDK's MediaLoadRequestData (the Cast SDK is not served): a load
// request -- the media, whether to start playing, the start position and the playback rate.
package com.google.android.gms.cast;

public final class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    private Boolean autoplay = Boolean.TRUE;
    private long currentTime = -1L;
    private double playbackRate = 1.0;

    private MediaLoadRequestData() {
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    /** Start position in ms; -1 means the receiver's default (the start). */
    public long getCurrentTime() {
        return currentTime;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            data.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            data.currentTime = currentTime;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            if (Double.compare(playbackRate, 2.0) > 0 || Double.compare(playbackRate, 0.5) < 0) {
                throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
            }
            data.playbackRate = playbackRate;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
