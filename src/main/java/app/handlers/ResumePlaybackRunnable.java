/*
 * Resumes VideoCutterActivity playback, switching the play/pause icons to the playing state before
 * calling play. mediaPlayer must be non-null when this runs.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;

public class ResumePlaybackRunnable implements Runnable {
    public final VideoCutterActivity activity;

    public ResumePlaybackRunnable(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int videoSelectionPosition = VideoCutterActivity.NONE;
        activity.updatePlayPauseIcons(true);
        activity.mediaPlayer.play();
    }
}
