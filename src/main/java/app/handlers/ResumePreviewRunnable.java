/*
 * Resumes playback in VideoCutterPreviewActivity.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;

public class ResumePreviewRunnable implements Runnable {
    public final VideoCutterPreviewActivity activity;

    public ResumePreviewRunnable(VideoCutterPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int videoSelectionPosition = VideoCutterPreviewActivity.DEFAULT_MODE;
        activity.setPlayPauseVisibility(true);
        // The icons switch to the playing state regardless. play is called only while both libVlc
        // and mediaPlayer exist and are unreleased, so a run after release changes only the icons.
        if (activity.libVlc != null && !activity.libVlc.isReleased()
                && activity.mediaPlayer != null && !activity.mediaPlayer.isReleased()) {
            activity.mediaPlayer.play();
        }
    }
}
