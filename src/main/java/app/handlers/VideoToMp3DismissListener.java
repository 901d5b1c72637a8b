/*
 * Pauses and releases VideoToMp3Activity's audio preview player whenever its dialog is dismissed,
 * and prints any error from those calls instead of throwing it.
 */
package app.handlers;

import android.content.DialogInterface;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class VideoToMp3DismissListener implements DialogInterface.OnDismissListener {
    public final VideoToMp3Activity activity;

    public VideoToMp3DismissListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // A cancelled dialog is also dismissed, so this can run after VideoToMp3CancelListener
            // on the same player.
            if (activity.audioPlayer != null) {
                activity.audioPlayer.pause();
                activity.audioPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
