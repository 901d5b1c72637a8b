/*
 * Stand-in for libVLC's player (org.videolan.libvlc.MediaPlayer) with its Event, EventListener,
 * ScaleType, TrackDescription and Equalizer. The native engine cannot load on the JVM, so nothing is
 * decoded or drawn; the player keeps the state the app reads back (media, playing or paused, time and
 * length, rate, scale, the equalizer it was given, the chosen tracks) and sends the events the app
 * listens for on the main looper: opening, ES added/selected, length, playing, paused, stopped,
 * time changed, end reached and error. As in libVLC, play() returns at once and the item opens on
 * its own (OPEN_MS later): length, tracks and the Playing event come then, and isPlaying() is false
 * until they do. While playing, time advances with the main looper's clock
 * (SystemClock.uptimeMillis), so under Robolectric it moves when the test idles the looper.
 * Written from the app's callers only.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.util.VLCVideoLayout;

import java.util.List;

public class MediaPlayer {

    /** A player event. The type values are the ones the app compares with literals. */
    public static class Event extends VLCEvent {
        public static final int MediaChanged = 256;
        public static final int Opening = 258;
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;
        public static final int PositionChanged = 268;
        public static final int LengthChanged = 273;
        public static final int Vout = 274;
        public static final int ESAdded = 276;
        public static final int ESDeleted = 277;
        public static final int ESSelected = 278;

        private final long value;
        private final float position;
        private final int esType;
        private final int esId;

        Event(int type, long value, float position, int esType, int esId) {
            super(type);
            this.value = value;
            this.position = position;
            this.esType = esType;
            this.esId = esId;
        }

        public long getTimeChanged() {
            return value;
        }

        public long getLengthChanged() {
            return value;
        }

        public float getPositionChanged() {
            return position;
        }

        public int getVoutCount() {
            return (int) value;
        }

        /** The track type (Media.Track.Type) of an ES event; -1 (unknown) for other events. */
        public int getEsChangedType() {
            return esType;
        }

        public int getEsChangedID() {
            return esId;
        }
    }

    public interface EventListener extends VLCEvent.Listener<MediaPlayer.Event> {
    }

    /** How the video is fitted into its surface. */
    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL,
        SURFACE_16_9,
        SURFACE_4_3,
        SURFACE_ORIGINAL
    }

    /** One selectable audio or subtitle track; id -1 turns the kind off. */
    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A 10-band equalizer with a pre-amplifier, in dB (-20..20), and 18 named presets. */
    public static class Equalizer {
        private static final float[] BAND_FREQUENCIES = {60f, 170f, 310f, 600f, 1000f, 3000f, 6000f, 12000f, 14000f, 16000f};
        private static final String[] PRESET_NAMES = {"Flat", "Classical", "Club", "Dance", "Full bass",
                "Full bass and treble", "Full treble", "Headphones", "Large Hall", "Live", "Party", "Pop",
                "Reggae", "Rock", "Ska", "Soft", "Soft rock", "Techno"};
        // Curves drawn for this stand-in from the preset names: bass, mid, presence and treble
        // shapes. The pre-amplifier of a preset is derived from its loudest band (headroom).
        private static final float[][] PRESET_BANDS = {
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, -3, -4, -4, -5},
                {0, 0, 3, 3, 3, 2, 1, 0, 0, 0},
                {6, 4, 1, 0, 0, -2, -3, -3, 0, 0},
                {7, 7, 6, 3, 1, -2, -4, -6, -7, -7},
                {5, 4, 0, -5, -3, 1, 6, 8, 9, 9},
                {-7, -7, -7, -2, 2, 8, 11, 11, 11, 12},
                {3, 7, 3, -2, -1, 1, 3, 6, 8, 9},
                {7, 7, 4, 4, 0, -3, -3, -3, 0, 0},
                {-3, 0, 2, 3, 3, 3, 2, 1, 1, 1},
                {5, 5, 0, 0, 0, 0, 0, 0, 5, 5},
                {-1, 3, 5, 5, 3, 0, -1, -1, -1, -1},
                {0, 0, 0, -3, 0, 4, 4, 0, 0, 0},
                {5, 3, -3, -5, -2, 2, 6, 7, 7, 7},
                {-1, -3, -2, 0, 2, 3, 5, 6, 7, 6},
                {2, 1, 0, -1, 0, 2, 5, 6, 7, 8},
                {2, 2, 1, 0, -2, -3, -2, 0, 1, 5},
                {5, 4, 0, -3, -3, 0, 5, 6, 6, 5},
        };

        private float preAmp;
        private final float[] amps = new float[BAND_FREQUENCIES.length];

        private Equalizer() {
        }

        /** A flat equalizer. */
        public static Equalizer create() {
            return new Equalizer();
        }

        /** The named preset, or null for an index out of range. */
        public static Equalizer createFromPreset(int index) {
            if (index < 0 || index >= PRESET_BANDS.length) {
                return null;
            }
            Equalizer equalizer = new Equalizer();
            float loudest = 0f;
            for (int i = 0; i < equalizer.amps.length; i++) {
                equalizer.amps[i] = PRESET_BANDS[index][i];
                loudest = Math.max(loudest, PRESET_BANDS[index][i]);
            }
            equalizer.preAmp = -loudest / 2f;
            return equalizer;
        }

        public static int getPresetCount() {
            return PRESET_NAMES.length;
        }

        public static String getPresetName(int index) {
            return index >= 0 && index < PRESET_NAMES.length ? PRESET_NAMES[index] : null;
        }

        public static int getBandCount() {
            return BAND_FREQUENCIES.length;
        }

        public static float getBandFrequency(int index) {
            return index >= 0 && index < BAND_FREQUENCIES.length ? BAND_FREQUENCIES[index] : -1f;
        }

        public float getPreAmp() {
            return preAmp;
        }

        public boolean setPreAmp(float preAmp) {
            this.preAmp = clamp(preAmp);
            return true;
        }

        public float getAmp(int index) {
            return index >= 0 && index < amps.length ? amps[index] : 0f;
        }

        public boolean setAmp(int index, float amp) {
            if (index < 0 || index >= amps.length) {
                return false;
            }
            amps[index] = clamp(amp);
            return true;
        }

        private static float clamp(float value) {
            return Math.max(-20f, Math.min(20f, value));
        }
    }

    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int STOPPED = 3;
    private static final int ENDED = 4;
    private static final int ERROR = 5;
    private static final int OPENING = 6;

    /** Time the engine takes to open an item after play(), in ms of the main looper's clock. */
    private static final long OPEN_MS = 100L;

    /** Interval of the time-changed events while playing, in ms of the main looper's clock. */
    private static final long TICK_MS = 250L;

    private final LibVLC libVLC;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IVLCVout vout = new IVLCVout();
    private final Runnable opener = new Runnable() {
        @Override
        public void run() {
            finishOpening();
        }
    };
    private boolean pauseWhenOpen;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    private Media media;
    private EventListener listener;
    private int state = IDLE;
    private boolean opened;
    private boolean released;
    private long time;
    private long clockMark;
    private float rate = 1f;
    private float scale;
    private String aspectRatio;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private Equalizer equalizer;
    private int audioTrack = -1;
    private int spuTrack = -1;
    private VLCVideoLayout videoLayout;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        if (released) {
            return;
        }
        handler.removeCallbacks(opener);
        if (state == PLAYING || state == PAUSED) {
            halt();
            state = STOPPED;
            send(Event.Stopped, 0L, 0f, -1, -1);
        }
        this.media = media;
        opened = false;
        time = 0L;
        audioTrack = -1;
        spuTrack = -1;
        state = IDLE;
        send(Event.MediaChanged, 0L, 0f, -1, -1);
    }

    public Media getMedia() {
        return media;
    }

    public boolean hasMedia() {
        return media != null;
    }

    public void play() {
        if (released || media == null || state == PLAYING) {
            return;
        }
        if (state == OPENING) {
            pauseWhenOpen = false;
            return;
        }
        if (!opened) {
            send(Event.Opening, 0L, 0f, -1, -1);
            if (!media.canOpen()) {
                state = ERROR;
                send(Event.EncounteredError, 0L, 0f, -1, -1);
                return;
            }
            if (state == ENDED || state == STOPPED) {
                time = 0L;
            }
            state = OPENING;
            pauseWhenOpen = false;
            handler.postDelayed(opener, OPEN_MS);
            return;
        }
        start();
    }

    /** The item is open: its length and tracks are known; it plays, or stays paused if pause() came first. */
    private void finishOpening() {
        if (released || state != OPENING) {
            return;
        }
        open();
        if (pauseWhenOpen) {
            state = PAUSED;
            send(Event.Paused, 0L, 0f, -1, -1);
            return;
        }
        start();
    }

    private void start() {
        if (state == ENDED || state == STOPPED) {
            time = 0L;
        }
        state = PLAYING;
        clockMark = SystemClock.uptimeMillis();
        send(Event.Playing, 0L, 0f, -1, -1);
        schedule();
    }

    public void pause() {
        if (state == OPENING) {
            pauseWhenOpen = true;
        }
        if (released || state != PLAYING) {
            return;
        }
        advance();
        halt();
        state = PAUSED;
        send(Event.Paused, 0L, 0f, -1, -1);
    }

    public void stop() {
        if (released || media == null || state == IDLE || state == STOPPED) {
            return;
        }
        handler.removeCallbacks(opener);
        halt();
        state = STOPPED;
        opened = false;
        time = 0L;
        send(Event.Stopped, 0L, 0f, -1, -1);
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    /** Current position in ms; it follows the main looper's clock while playing. */
    public long getTime() {
        if (state == PLAYING) {
            advance();
        }
        return time;
    }

    public void setTime(long newTime) {
        if (released || media == null) {
            return;
        }
        long length = getLength();
        time = Math.max(0L, length > 0 ? Math.min(newTime, length) : newTime);
        clockMark = SystemClock.uptimeMillis();
        if (state == ENDED) {
            state = PAUSED;
        }
        send(Event.TimeChanged, time, position(), -1, -1);
        if (state == PLAYING) {
            halt();
            schedule();
        }
    }

    /** Length in ms once the media is open, else 0 (also 0 for a live stream). */
    public long getLength() {
        return opened && media != null ? media.getLength() : 0L;
    }

    public float getPosition() {
        getTime();
        return position();
    }

    public void setRate(float rate) {
        if (released || rate <= 0f) {
            return;
        }
        if (state == PLAYING) {
            advance();
        }
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setVideoScale(ScaleType videoScale) {
        this.videoScale = videoScale;
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    /** Keeps the given equalizer (null turns it off). */
    public boolean setEqualizer(Equalizer equalizer) {
        if (released) {
            return false;
        }
        this.equalizer = equalizer;
        return true;
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * @param displayManager libVLC's display manager; unused here (the callers pass null)
     */
    public void attachViews(VLCVideoLayout surfaceFrame, Object displayManager, boolean enableSubtitles, boolean useTextureView) {
        this.videoLayout = surfaceFrame;
        vout.attachViews();
    }

    public void detachViews() {
        this.videoLayout = null;
        vout.detachViews();
    }

    public VLCVideoLayout getVideoLayout() {
        return videoLayout;
    }

    public Media.VideoTrack getCurrentVideoTrack() {
        return opened && media != null ? media.getVideoTrack() : null;
    }

    /** The audio tracks with a first "Disable" entry, or null when there is none or nothing is open. */
    public TrackDescription[] getAudioTracks() {
        return opened && media != null ? describe(media.getAudioTracks(), "Audio") : null;
    }

    public TrackDescription[] getSpuTracks() {
        return opened && media != null ? describe(media.getTextTracks(), "Subtitle") : null;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setAudioTrack(int id) {
        if (!select(getAudioTracks(), id)) {
            return false;
        }
        audioTrack = id;
        send(Event.ESSelected, 0L, 0f, Media.Track.Type.Audio, id);
        return true;
    }

    public boolean setSpuTrack(int id) {
        if (!select(getSpuTracks(), id)) {
            return false;
        }
        spuTrack = id;
        send(Event.ESSelected, 0L, 0f, Media.Track.Type.Text, id);
        return true;
    }

    public void release() {
        if (released) {
            return;
        }
        halt();
        released = true;
        state = IDLE;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isReleased() {
        return released;
    }

    public LibVLC getLibVLC() {
        return libVLC;
    }

    // ---- engine simulation ----

    private void open() {
        media.parse();
        opened = true;
        time = Math.max(0L, time);
        List<Media.Track> audio = media.getAudioTracks();
        List<Media.Track> text = media.getTextTracks();
        audioTrack = audio.isEmpty() ? -1 : audio.get(0).id;
        spuTrack = -1;
        if (media.getVideoTrack() != null) {
            send(Event.ESAdded, 0L, 0f, Media.Track.Type.Video, media.getVideoTrack().id);
        }
        for (Media.Track track : audio) {
            send(Event.ESAdded, 0L, 0f, Media.Track.Type.Audio, track.id);
        }
        for (Media.Track track : text) {
            send(Event.ESAdded, 0L, 0f, Media.Track.Type.Text, track.id);
        }
        if (audioTrack != -1) {
            send(Event.ESSelected, 0L, 0f, Media.Track.Type.Audio, audioTrack);
        }
        send(Event.LengthChanged, media.getLength(), 0f, -1, -1);
        if (media.getVideoTrack() != null) {
            send(Event.Vout, 1L, 0f, -1, -1);
        }
    }

    /** Moves time on by the clock elapsed since the last mark, times the rate. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        time += (long) ((now - clockMark) * rate);
        clockMark = now;
        long length = getLength();
        if (length > 0 && time > length) {
            time = length;
        }
    }

    private void tick() {
        if (released || state != PLAYING) {
            return;
        }
        advance();
        dispatch(new Event(Event.TimeChanged, time, 0f, -1, -1));
        dispatch(new Event(Event.PositionChanged, 0L, position(), -1, -1));
        long length = getLength();
        if (length > 0 && time >= length) {
            state = ENDED;
            opened = false;
            dispatch(new Event(Event.EndReached, 0L, 1f, -1, -1));
            return;
        }
        schedule();
    }

    private void schedule() {
        long delay = TICK_MS;
        long length = getLength();
        if (length > 0) {
            long left = (long) Math.ceil((length - time) / rate);
            delay = Math.max(1L, Math.min(TICK_MS, left));
        }
        handler.postDelayed(ticker, delay);
    }

    private void halt() {
        handler.removeCallbacks(ticker);
    }

    private float position() {
        long length = getLength();
        return length > 0 ? (float) time / (float) length : 0f;
    }

    private void send(int type, long value, float position, int esType, int esId) {
        final Event event = new Event(type, value, position, esType, esId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(event);
            }
        });
    }

    private void dispatch(Event event) {
        EventListener current = listener;
        if (!released && current != null) {
            current.onEvent(event);
        }
    }

    private static TrackDescription[] describe(List<Media.Track> tracks, String kind) {
        if (tracks.isEmpty()) {
            return null;
        }
        TrackDescription[] result = new TrackDescription[tracks.size() + 1];
        result[0] = new TrackDescription(-1, "Disable");
        for (int i = 0; i < tracks.size(); i++) {
            Media.Track track = tracks.get(i);
            String name = kind + " " + (i + 1);
            if (track.language != null && !track.language.isEmpty() && !"und".equals(track.language)) {
                name = name + " - [" + track.language + "]";
            }
            result[i + 1] = new TrackDescription(track.id, name);
        }
        return result;
    }

    private static boolean select(TrackDescription[] tracks, int id) {
        if (tracks == null) {
            return false;
        }
        for (TrackDescription track : tracks) {
            if (track.id == id) {
                return true;
            }
        }
        return false;
    }
}
