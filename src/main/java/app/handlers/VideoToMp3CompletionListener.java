/*
 * Returns the VideoToMp3Activity preview dialog to its play state when the audio reaches its end,
 * hiding the pause button and showing the play button.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class VideoToMp3CompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoToMp3Activity activity;

    public VideoToMp3CompletionListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 8 hides a button (GONE) and 0 shows it (VISIBLE).
        activity.dialogPauseButton.setVisibility(8);
        activity.dialogPlayButton.setVisibility(0);
    }
}
