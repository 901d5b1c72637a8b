/*
 * Stand-in for libVLC's media item (org.videolan.libvlc.Media). The native engine cannot load on
 * the JVM, so nothing is decoded: the item keeps its location and learns what the players read back
 * (length, video size and rotation, audio and subtitle tracks) through Android's own
 * MediaMetadataRetriever and MediaExtractor, which Robolectric lets a test fill in.
 */
package org.videolan.libvlc;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Media {

    /** What the player learns when it opens the item. Shared by the track classes below. */
    public static class Track {
        public static class Type {
            public static final int Unknown = -1;
            public static final int Audio = 0;
            public static final int Video = 1;
            public static final int Text = 2;
        }

        public final int type;
        public final int id;
        public final String language;

        Track(int type, int id, String language) {
            this.type = type;
            this.id = id;
            this.language = language;
        }
    }

    /** A video track: size, sample aspect ratio and orientation, read by the players' scaling. */
    public static class VideoTrack extends Track {
        public static class Orientation {
            public static final int TopLeft = 0;
            /** Rotated 270 degrees. */
            public static final int LeftBottom = 5;
            /** Rotated 90 degrees. */
            public static final int RightTop = 6;
        }

        public final int width;
        public final int height;
        public final int sarNum;
        public final int sarDen;
        public final int orientation;

        VideoTrack(int id, int width, int height, int sarNum, int sarDen, int orientation) {
            super(Type.Video, id, null);
            this.width = width;
            this.height = height;
            this.sarNum = sarNum;
            this.sarDen = sarDen;
            this.orientation = orientation;
        }
    }

    private final LibVLC libVLC;
    private final Uri uri;
    private final String path;
    private boolean hwDecoderEnabled = true;
    private boolean hwDecoderForced;
    private boolean released;

    private boolean parsed;
    private long length;
    private VideoTrack videoTrack;
    private final List<Track> audioTracks = new ArrayList<>();
    private final List<Track> textTracks = new ArrayList<>();

    /** A local file by its path. */
    public Media(LibVLC libVLC, String path) {
        this.libVLC = libVLC;
        this.path = path;
        this.uri = path != null ? Uri.fromFile(new File(path)) : null;
    }

    /** A file, content or network location. */
    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
        this.path = uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    public Uri getUri() {
        return uri;
    }

    public LibVLC getLibVLC() {
        return libVLC;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        this.hwDecoderEnabled = enabled;
        this.hwDecoderForced = force;
    }

    public boolean isHWDecoderEnabled() {
        return hwDecoderEnabled;
    }

    public boolean isHWDecoderForced() {
        return hwDecoderForced;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /** Length in milliseconds once parsed, 0 when unknown (a live stream). */
    public long getDuration() {
        return length;
    }

    boolean isNetwork() {
        String scheme = uri != null ? uri.getScheme() : null;
        return scheme != null && !"file".equals(scheme) && !"content".equals(scheme)
                && !"android.resource".equals(scheme);
    }

    /** Whether the player can open the item: a local file must exist, a content uri must open, an http(s) server must answer. */
    boolean canOpen() {
        if (uri == null || released) {
            return false;
        }
        if (path != null) {
            return new File(path).isFile();
        }
        if (isNetwork()) {
            return canReach();
        }
        Context context = libVLC != null ? libVLC.getAppContext() : null;
        if (context == null) {
            return false;
        }
        try {
            android.os.ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (fd == null) {
                return false;
            }
            fd.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether a network item answers: an http(s) server must reply with a success status (a
     * refused connection, a timeout or an error status fail as libVLC's access module does).
     * Other network schemes are not checked.
     */
    private boolean canReach() {
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return true;
        }
        java.net.HttpURLConnection connection = null;
        try {
            connection = (java.net.HttpURLConnection) new java.net.URL(uri.toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Range", "bytes=0-");
            int status = connection.getResponseCode();
            return status >= 200 && status < 300;
        } catch (java.io.IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Reads length, video size and tracks. Each part that cannot be read stays unknown. */
    void parse() {
        if (parsed) {
            return;
        }
        parsed = true;
        readMetadata();
        readTracks();
    }

    long getLength() {
        return length;
    }

    VideoTrack getVideoTrack() {
        return videoTrack;
    }

    List<Track> getAudioTracks() {
        return audioTracks;
    }

    List<Track> getTextTracks() {
        return textTracks;
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path != null) {
                retriever.setDataSource(path);
            } else if (isNetwork()) {
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            } else {
                retriever.setDataSource(libVLC.getAppContext(), uri);
            }
            length = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (width > 0 && height > 0) {
                int orientation = rotation == 90 ? VideoTrack.Orientation.RightTop
                        : rotation == 270 ? VideoTrack.Orientation.LeftBottom : VideoTrack.Orientation.TopLeft;
                videoTrack = new VideoTrack(0, width, height, 1, 1, orientation);
            }
            if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                audioTracks.add(new Track(Track.Type.Audio, 1, null));
            }
        } catch (Exception e) {
            // Unknown stays unknown: length 0, no video size, no tracks.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The container's own track list, when it can be read, replaces what the metadata implied. */
    private void readTracks() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (path != null) {
                extractor.setDataSource(path);
            } else if (isNetwork()) {
                extractor.setDataSource(uri.toString(), new HashMap<String, String>());
            } else {
                extractor.setDataSource(libVLC.getAppContext(), uri, null);
            }
            int count = extractor.getTrackCount();
            if (count <= 0) {
                return;
            }
            List<Track> audio = new ArrayList<>();
            List<Track> text = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : "";
                String language = format.containsKey(MediaFormat.KEY_LANGUAGE) ? format.getString(MediaFormat.KEY_LANGUAGE) : null;
                if (mime == null) {
                    mime = "";
                }
                if (mime.startsWith("audio/")) {
                    audio.add(new Track(Track.Type.Audio, i + 1, language));
                } else if (mime.startsWith("text/") || mime.contains("subrip") || mime.contains("ttml")
                        || mime.contains("cea-608") || mime.contains("vtt")) {
                    text.add(new Track(Track.Type.Text, i + 1, language));
                } else if (mime.startsWith("video/") && videoTrack == null
                        && format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT)) {
                    videoTrack = new VideoTrack(i + 1, format.getInteger(MediaFormat.KEY_WIDTH),
                            format.getInteger(MediaFormat.KEY_HEIGHT), 1, 1, VideoTrack.Orientation.TopLeft);
                }
                if (length <= 0 && format.containsKey(MediaFormat.KEY_DURATION)) {
                    length = format.getLong(MediaFormat.KEY_DURATION) / 1000L;
                }
            }
            audioTracks.clear();
            audioTracks.addAll(audio);
            textTracks.clear();
            textTracks.addAll(text);
        } catch (Exception e) {
            // Keep what the metadata gave.
        } finally {
            try {
                extractor.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
