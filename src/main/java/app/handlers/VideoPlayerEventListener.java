/*
 * Handles libVLC events for the video player. When the media changes, or an audio or text track is
 * added or removed, it rebuilds the activity's audio and subtitle track lists. At the end of a
 * video it repeats it, moves to the next one, or leaves the player, according to the sleep timer
 * and VideoActions.playMode. On Playing it may pause once and seek to a saved position, depending
 * on the shared seekDone flag and the activity's hasStartedPlayback.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity.VideoEventHolder;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.TrackModel;

import app.media.VideoActions;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.videolan.libvlc.MediaPlayer;

/** Handles VLC media player events for the video player. */
public final class VideoPlayerEventListener implements MediaPlayer.EventListener {

    public final VideoEventHolder owner;
    /**
     * Shared flag; while it is false each Playing event pauses the player, and the initial seek
     * sets it to true.
     */
    public final AtomicBoolean seekDone;
    public final long seekPosition;

    public VideoPlayerEventListener(VideoEventHolder owner, AtomicBoolean seekDone, long seekPosition) {
        this.owner = owner;
        this.seekDone = seekDone;
        this.seekPosition = seekPosition;
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        VideoEventHolder component = this.owner;
        AtomicBoolean seekDone = this.seekDone;
        long seekPosition = this.seekPosition;
        Objects.requireNonNull(component);
        int eventType = event.type;
        int esChangedType = event.getEsChangedType();
        // Track lists are rebuilt when the media changes or an audio (0) or text (2) track is
        // added or removed.
        if (eventType == MediaPlayer.Event.MediaChanged
                || (eventType == MediaPlayer.Event.ESAdded || eventType == MediaPlayer.Event.ESDeleted)
                && (esChangedType == 0 || esChangedType == 2)) {
            // Both lists are rebuilt from scratch, so tracks that were removed do not stay behind.
            component.activity.subTracks = new ArrayList();
            component.activity.audioTracks = new ArrayList();
            // getAudioTracks() and getSpuTracks() can return null, and then that list stays empty.
            if (component.activity.mediaPlayer.getAudioTracks() != null) {
                for (int i = 0; i < component.activity.mediaPlayer.getAudioTracks().length; i++) {
                    component.activity.audioTracks.add(new TrackModel(component.activity.mediaPlayer.getAudioTracks()[i].name, component.activity.mediaPlayer.getAudioTracks()[i].id));
                }
            }
            if (component.activity.mediaPlayer.getSpuTracks() != null) {
                for (int i2 = 0; i2 < component.activity.mediaPlayer.getSpuTracks().length; i2++) {
                    component.activity.subTracks.add(new TrackModel(component.activity.mediaPlayer.getSpuTracks()[i2].name, component.activity.mediaPlayer.getSpuTracks()[i2].id));
                }
            }
            // The adapter gets the new lists only while the track panel is visible and its adapter
            // exists; otherwise the activity's fields hold the fresh lists.
            if (component.activity.audioSubLayout.getVisibility() == View.VISIBLE && component.activity.subTrackAdapter != null) {
                component.activity.subTrackAdapter.audioTracks = component.activity.audioTracks;
                component.activity.subTrackAdapter.subtitleTracks = component.activity.subTracks;
                component.activity.subTrackAdapter.notifyDataSetChanged();
            }
        }
        if (eventType == MediaPlayer.Event.EndReached) {
            // If the sleep timer is active with sleepTimerMillis at -1, the player stops at the
            // end of this video instead of moving on, and the timer is reset.
            if (!VideoActions.sleepTimerActive || VideoActions.sleepTimerMillis != -1) {
                if (VideoActions.playMode.equals("repeatOne")) {
                    component.activity.playCurrentVideo(true);
                } else if (VideoActions.playMode.equals("shuffle") || VideoActions.playMode.equals("repeatAll") || VideoActions.playQueue.size() > VideoActions.playIndex + 1) {
                    component.activity.playNextVideo();
                } else {
                    component.activity.onBackPressed();
                }
            } else {
                VideoActions.sleepTimerMillis = 0L;
                VideoActions.sleepTimerActive = false;
                component.activity.setPlayPauseIcon(false);
                component.activity.animateSleepingLayout(true);
            }
        } else if (eventType == MediaPlayer.Event.Paused) {
            // Paused and Playing clear the flag and Stopped sets it, so only a stopped player is
            // marked to advance when resumed.
            component.activity.shouldAdvanceOnResume = false;
            component.activity.setPlayPauseIcon(false);
        } else if (eventType == MediaPlayer.Event.Stopped) {
            component.activity.shouldAdvanceOnResume = true;
        } else if (eventType == MediaPlayer.Event.Playing) {
            component.activity.shouldAdvanceOnResume = false;
            component.activity.setPlayPauseIcon(true);
            if (!seekDone.get()) {
                component.activity.mediaPlayer.pause();
                // seekDone is not set here, so the player stays paused on each Playing event until
                // the seek below runs.
                component.activity.setPlayPauseIcon(false);
            }
            // The saved position is applied only near the start (before 2 s) of a playback the
            // activity has marked as started, and hasStartedPlayback is then cleared so this runs
            // once.
            if (component.activity.mediaPlayer.getTime() < 2000 && component.activity.hasStartedPlayback) {
                // On the first seek the target is 100 ms earlier, e.g. a seekPosition of 30000
                // becomes 29900.
                long seek = !seekDone.get() ? seekPosition - 100 : seekPosition;
                component.activity.mediaPlayer.setTime(seek);
                seekDone.set(true);
                component.activity.hasStartedPlayback = false;
            }
        }
    }
}
