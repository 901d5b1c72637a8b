// Stand-in for the Google Cast SDK's RemoteMediaClient (the Cast SDK is not served), joined to the
// stand-in receiver of this process: load() makes the receiver fetch the MediaInfo's content URL
// over HTTP (buffering until the server answers, idle with IDLE_REASON_ERROR if it can't be
// fetched), then play from the requested position; it reports playing / paused / buffering / idle,
// a position that advances with the clock while playing, and the media's duration (idle, finished,
// at its end), and obeys play, pause, seek and stop. Nothing is decoded or rendered. Status
// callbacks come on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }
    }

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    private final CastSession session;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean detached;
    private boolean notifyPending;
    private boolean pendingMetadata;

    // The receiver's media session: no media -> no status.
    private MediaInfo media;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private boolean playWhenReady;
    private double rate = 1.0;
    private long anchorPosition;   // position at anchorTime
    private long anchorTime;       // SystemClock.elapsedRealtime() of the last position change
    private int generation;        // bumped by every load/stop, so a stale fetch is ignored
    private MediaStatus lastIdleStatus;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            checkEnd();
        }
    };

    /** Stand-in plumbing: made by CastSession when it connects; not an app-facing member. */
    public RemoteMediaClient(CastSession session) {
        this.session = session;
    }

    public void registerCallback(Callback callback) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        callbacks.remove(callback);
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!connected() || request == null || request.getMediaInfo() == null) {
            return result(connected() ? CommonStatusCodes.DEVELOPER_ERROR : CommonStatusCodes.API_NOT_CONNECTED);
        }
        final int gen = ++generation;
        media = request.getMediaInfo();
        playerState = MediaStatus.PLAYER_STATE_BUFFERING;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        playWhenReady = request.getAutoplay() == null || request.getAutoplay();
        rate = request.getPlaybackRate();
        anchorPosition = clamp(request.getCurrentTime());
        anchorTime = SystemClock.elapsedRealtime();
        lastIdleStatus = null;
        notifyStatus(true);
        fetch(gen, media.getContentUrl());
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> play() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!connected() || media == null) {
            return result(CommonStatusCodes.ERROR);
        }
        playWhenReady = true;
        if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            anchorTime = SystemClock.elapsedRealtime();
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            scheduleEnd();
            notifyStatus(false);
        }
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> pause() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!connected() || media == null) {
            return result(CommonStatusCodes.ERROR);
        }
        playWhenReady = false;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            anchorPosition = position();
            anchorTime = SystemClock.elapsedRealtime();
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
            mainHandler.removeCallbacks(endOfMedia);
            notifyStatus(false);
        }
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> seek(long position) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!connected() || media == null) {
            return result(CommonStatusCodes.ERROR);
        }
        anchorPosition = clamp(position);
        anchorTime = SystemClock.elapsedRealtime();
        scheduleEnd();
        notifyStatus(false);
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> stop() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!connected() || media == null) {
            return result(CommonStatusCodes.ERROR);
        }
        toIdle(MediaStatus.IDLE_REASON_CANCELED);
        return result(CommonStatusCodes.SUCCESS);
    }

    public MediaStatus getMediaStatus() {
        checkEnd();
        if (media == null) {
            return lastIdleStatus;
        }
        return new MediaStatus(media, playerState, idleReason, position(), rate);
    }

    public MediaInfo getMediaInfo() {
        checkEnd();
        return media;
    }

    public boolean hasMediaSession() {
        checkEnd();
        return media != null;
    }

    public int getPlayerState() {
        checkEnd();
        return media == null ? MediaStatus.PLAYER_STATE_IDLE : playerState;
    }

    public int getIdleReason() {
        checkEnd();
        return idleReason;
    }

    public boolean isPlaying() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBuffering() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    /** Position in ms, advanced by the time played since the last report. */
    public long getApproximateStreamPosition() {
        checkEnd();
        return media == null ? 0L : position();
    }

    /** Duration in ms of the loaded media, 0 with none loaded. */
    public long getStreamDuration() {
        checkEnd();
        return media == null ? 0L : media.getStreamDuration();
    }

    /**
     * Stand-in plumbing: the session ended; with stopCasting the receiver stops its media. The
     * client of an ended session has no media session on the receiver, so it reports no status.
     */
    public void detach(boolean stopCasting) {
        if (stopCasting && media != null) {
            toIdle(MediaStatus.IDLE_REASON_CANCELED);
        }
        generation++;
        mainHandler.removeCallbacks(endOfMedia);
        detached = true;
        media = null;
        lastIdleStatus = null;
    }

    private boolean connected() {
        return !detached && session.isConnected();
    }

    private long position() {
        long p = anchorPosition;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            p += (long) ((SystemClock.elapsedRealtime() - anchorTime) * rate);
        }
        return clamp(p);
    }

    private long clamp(long p) {
        long d = media == null ? -1L : media.getStreamDuration();
        if (p < 0) {
            p = 0;
        }
        return d >= 0 && p > d ? d : p;
    }

    private void scheduleEnd() {
        mainHandler.removeCallbacks(endOfMedia);
        long d = media == null ? -1L : media.getStreamDuration();
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING && d >= 0) {
            long left = (long) Math.ceil((d - position()) / rate);
            mainHandler.postDelayed(endOfMedia, Math.max(0L, left));
        }
    }

    private void checkEnd() {
        if (media != null && playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            long d = media.getStreamDuration();
            if (d >= 0 && position() >= d) {
                anchorPosition = d;
                toIdle(MediaStatus.IDLE_REASON_FINISHED);
            }
        }
    }

    private void toIdle(int reason) {
        generation++;
        mainHandler.removeCallbacks(endOfMedia);
        long p = position();
        lastIdleStatus = new MediaStatus(null, MediaStatus.PLAYER_STATE_IDLE, reason, p, rate);
        media = null;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = reason;
        anchorPosition = 0;
        notifyStatus(false);
    }

    private void fetch(final int gen, final String url) {
        Thread fetcher = new Thread(new Runnable() {
            @Override
            public void run() {
                // Like a receiver's media player, a failed request is tried again a few times
                // (the app's server may be restarting) before the load ends in an error.
                for (int attempt = 1; attempt <= FETCH_ATTEMPTS && gen == generation; attempt++) {
                    if (fetchOnce(gen, url, attempt == FETCH_ATTEMPTS)) {
                        return;
                    }
                    try {
                        Thread.sleep(FETCH_RETRY_DELAY_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "cast-receiver-fetch");
        fetcher.setDaemon(true);
        fetcher.start();
    }

    private static final int FETCH_ATTEMPTS = 3;
    private static final long FETCH_RETRY_DELAY_MS = 300;

    /** One request for the content; false when it got no answer and may be tried again. */
    private boolean fetchOnce(final int gen, final String url, boolean last) {
        HttpURLConnection connection = null;
        boolean answered = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[64 * 1024];
            int n = in.read(buffer);
            answered = true;
            postReady(gen);
            // The receiver goes on fetching the content until it has it all or is told to stop.
            while (n != -1 && gen == generation) {
                n = in.read(buffer);
            }
            in.close();
        } catch (IOException | RuntimeException e) {
            if (!answered && last) {
                postFailed(gen);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return answered;
    }

    private void postReady(final int gen) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || media == null || playerState != MediaStatus.PLAYER_STATE_BUFFERING) {
                    return;
                }
                anchorTime = SystemClock.elapsedRealtime();
                playerState = playWhenReady ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
                scheduleEnd();
                notifyStatus(false);
            }
        });
    }

    private void postFailed(final int gen) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && media != null) {
                    toIdle(MediaStatus.IDLE_REASON_ERROR);
                }
            }
        });
    }

    // Like a receiver's status messages, callbacks come later on the main loop, never from inside a
    // command, so a callback may send commands of its own.
    private void notifyStatus(boolean metadataChanged) {
        pendingMetadata |= metadataChanged;
        if (notifyPending) {
            return;
        }
        notifyPending = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean metadata = pendingMetadata;
                notifyPending = false;
                pendingMetadata = false;
                for (Callback c : new ArrayList<>(callbacks)) {
                    if (metadata) {
                        c.onMetadataUpdated();
                        c.onQueueStatusUpdated();
                    }
                    c.onStatusUpdated();
                }
            }
        });
    }

    private static PendingResult<MediaChannelResult> result(int statusCode) {
        final Status status = new Status(statusCode);
        return PendingResults.immediatePendingResult(new MediaChannelResult() {
            @Override
            public JSONObject getCustomData() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
