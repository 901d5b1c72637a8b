// Stand-in for the Google Cast SDK's MediaTrack (the Cast SDK is not served): one text, audio or
// video track of a media item.
package com.google.android.gms.cast;

/**
 * Describes one track, filled in through Builder, which rejects a type outside TYPE_UNKNOWN to
 * TYPE_VIDEO and any non-zero subtype on a non-text track; build returns the same object the
 * builder keeps changing.
 */
public final class MediaTrack {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_SUBTITLES = 1;
    public static final int SUBTYPE_CAPTIONS = 2;

    private final long id;
    private final int type;
    private String contentId;
    private String contentType;
    private String name;
    private String language;
    private int subtype;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public int getSubtype() {
        return subtype;
    }

    public static class Builder {
        private final MediaTrack track;

        public Builder(long trackId, int trackType) {
            if (trackType < TYPE_UNKNOWN || trackType > TYPE_VIDEO) {
                throw new IllegalArgumentException("invalid type " + trackType);
            }
            track = new MediaTrack(trackId, trackType);
        }

        public Builder setContentId(String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setContentType(String contentType) {
            track.contentType = contentType;
            return this;
        }

        public Builder setName(String name) {
            track.name = name;
            return this;
        }

        public Builder setLanguage(String language) {
            track.language = language;
            return this;
        }

        public Builder setSubtype(int subtype) {
            if (subtype != SUBTYPE_NONE && track.type != TYPE_TEXT) {
                throw new IllegalArgumentException("subtypes are only valid for text tracks");
            }
            track.subtype = subtype;
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
