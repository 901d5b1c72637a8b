/*
 * Stops and frees VideoToMp3Activity's audio preview player when its dialog is cancelled.
 */
package app.handlers;

import android.content.DialogInterface;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class VideoToMp3CancelListener implements DialogInterface.OnCancelListener {
    public final VideoToMp3Activity activity;

    public VideoToMp3CancelListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            if (activity.audioPlayer != null) {
                // pause() throws IllegalStateException on a player in the wrong state or one
                // already released; the exception is caught and printed here.
                activity.audioPlayer.pause();
                activity.audioPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
