// Stand-in for the Google Cast SDK's MediaInfo (the Cast SDK is not served): what a receiver is
// asked to play -- the content id (here the content URL it fetches), stream and content type,
// metadata, duration and tracks.
package com.google.android.gms.cast;

import android.text.TextUtils;

import java.util.List;

/**
 * Holds what one load request names, filled in through Builder, which rejects an empty content id,
 * a stream type outside STREAM_TYPE_INVALID to STREAM_TYPE_LIVE and a negative duration other than
 * UNKNOWN_DURATION; build returns the very object the builder keeps filling, so later setter calls
 * still change it.
 */
public class MediaInfo {
    public static final int STREAM_TYPE_INVALID = -1;
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;

    private final String contentId;
    private String contentUrl;
    private int streamType = STREAM_TYPE_INVALID;
    private String contentType;
    private MediaMetadata metadata;
    private long streamDuration = UNKNOWN_DURATION;
    private List<MediaTrack> mediaTracks;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    /** The URL a receiver fetches: the content URL when one was set, else the content id. */
    public String getContentUrl() {
        return contentUrl != null ? contentUrl : contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            if (TextUtils.isEmpty(contentId)) {
                throw new IllegalArgumentException("content ID cannot be null or empty");
            }
            info = new MediaInfo(contentId);
        }

        public Builder setContentUrl(String contentUrl) {
            info.contentUrl = contentUrl;
            return this;
        }

        public Builder setStreamType(int streamType) {
            if (streamType < STREAM_TYPE_INVALID || streamType > STREAM_TYPE_LIVE) {
                throw new IllegalArgumentException("invalid stream type");
            }
            info.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setStreamDuration(long duration) {
            if (duration < 0 && duration != UNKNOWN_DURATION) {
                throw new IllegalArgumentException("Invalid stream duration");
            }
            info.streamDuration = duration;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> mediaTracks) {
            info.mediaTracks = mediaTracks;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
