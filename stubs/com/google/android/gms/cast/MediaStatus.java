// Stand-in for the Google Cast SDK's MediaStatus (the Cast SDK is not served): a snapshot of the
// receiver's media session -- player state, idle reason, media, position, rate and queue.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;
    public static final int IDLE_REASON_INTERRUPTED = 3;
    public static final int IDLE_REASON_ERROR = 4;

    private final MediaInfo mediaInfo;
    private final int playerState;
    private final int idleReason;
    private final long streamPosition;
    private final double playbackRate;
    private final List<MediaQueueItem> queueItems = new ArrayList<>();

    /** Stand-in plumbing: the receiver makes the snapshots; not an app-facing member. */
    public MediaStatus(MediaInfo mediaInfo, int playerState, int idleReason, long streamPosition, double playbackRate) {
        this.mediaInfo = mediaInfo;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.streamPosition = streamPosition;
        this.playbackRate = playbackRate;
        if (mediaInfo != null) {
            queueItems.add(new MediaQueueItem.Builder(mediaInfo).build());
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public List<MediaQueueItem> getQueueItems() {
        return Collections.unmodifiableList(queueItems);
    }
}
