/*
 * Handles libVLC events for the stream player, turning pause, play, stop, end and error events
 * into changes of the activity's play icon and state. On the first Playing event it can jump to a
 * saved start position, and it pauses playback once when the shared seekDone flag is still false.
 * At the end of a stream it restarts playback unless the sleep timer calls for a stop.
 * pendingPlay, written here, is what StreamResumeTask reads to pick between a full restart and a
 * plain resume.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity.StreamEventHolder;

import app.media.VideoActions;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

/** Handles VLC media player events for the stream player. */
public final class StreamPlayerEventListener implements MediaPlayer.EventListener {

    public final StreamEventHolder owner;
    /**
     * Start position in milliseconds taken from the constructor.
     */
    public final long seekPosition;
    /**
     * Shared flag; while it is false the next Playing event pauses the player and then sets it, so
     * playback starts paused only once.
     */
    public final AtomicBoolean seekDone;
    /** Set once the saved start position has been applied, so later resumes keep their place. */
    private boolean startSeekApplied;

    public StreamPlayerEventListener(StreamEventHolder owner, long seekPosition, AtomicBoolean seekDone) {
        this.owner = owner;
        this.seekPosition = seekPosition;
        this.seekDone = seekDone;
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        StreamEventHolder component = this.owner;
        long seekPosition = this.seekPosition;
        AtomicBoolean seekDone = this.seekDone;
        Objects.requireNonNull(component);
        int type = event.type;

        switch (type) {
            case MediaPlayer.Event.Paused:
                // A pause leaves the media loaded, so a later resume can call play() directly.
                component.activity.pendingPlay = false;
                component.activity.updatePlayPauseIcon(false);
                break;
            case MediaPlayer.Event.Playing:
                component.activity.loadingProgress.setVisibility(View.GONE);
                component.activity.pendingPlay = false;
                component.activity.updatePlayPauseIcon(true);
                // Positions of 1500 or less are not applied, so the player continues from where it
                // is. The position is applied on the first playing event only.
                if (seekPosition > 1500 && !startSeekApplied) {
                    component.activity.mediaPlayer.setTime(seekPosition);
                }
                // The flag is set on every Playing event, even when no seek was done, e.g. a
                // seekPosition of 60000 jumps to 60 s only on the first event, and 1200 never
                // causes a jump.
                startSeekApplied = true;
                if (!seekDone.get()) {
                    component.activity.mediaPlayer.pause();
                    component.activity.updatePlayPauseIcon(false);
                    seekDone.set(true);
                    break;
                }
                break;
            case MediaPlayer.Event.Stopped:
                // After a stop the media has to be started again, so StreamResumeTask calls
                // startPlayback instead of play().
                component.activity.pendingPlay = true;
                // When both the seek bar progress and its maximum are under 1000 at the stop, it
                // is treated as a failed load and the error dialog is shown.
                if (component.activity.videoSeekBar.getProgress() < 1000 && component.activity.videoSeekBar.getMax() < 1000) {
                    StreamVideoPlayerActivity.showErrorDialog(component.activity);
                    break;
                }
                break;
            case MediaPlayer.Event.EndReached:
                // Playback restarts at the end unless the sleep timer is active with
                // sleepTimerMillis set to -1; in that case the timer is reset, the icon shows
                // paused and the sleeping layout is shown.
                if (!VideoActions.sleepTimerActive || VideoActions.sleepTimerMillis != -1) {
                    component.activity.startPlayback(true);
                    break;
                } else {
                    VideoActions.sleepTimerMillis = 0L;
                    VideoActions.sleepTimerActive = false;
                    component.activity.updatePlayPauseIcon(false);
                    component.activity.animateSleepingLayout(true);
                    break;
                }
            case MediaPlayer.Event.EncounteredError:
                // Any playback error shows the same error dialog as a failed load.
                StreamVideoPlayerActivity.showErrorDialog(component.activity);
                break;
        }
    }
}
