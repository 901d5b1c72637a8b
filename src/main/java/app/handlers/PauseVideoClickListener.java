/*
 * Pauses VideoToMp3Activity's audio player if it is playing.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class PauseVideoClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public PauseVideoClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.pause();
        }
        // The buttons are swapped even when nothing was playing, so they always end in the paused
        // layout.
        activity.dialogPlayButton.setVisibility(View.VISIBLE);
        activity.dialogPauseButton.setVisibility(View.GONE);
    }
}
