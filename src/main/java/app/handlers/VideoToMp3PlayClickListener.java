/*
 * Starts the VideoToMp3Activity preview audio on a play tap. It asks for audio focus with the
 * activity as focus listener, starts the player if it is not already playing and swaps the play
 * button for the pause button.
 */
package app.handlers;

import android.media.AudioManager;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

import java.util.Objects;

import app.media.VideoActions;

public class VideoToMp3PlayClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public VideoToMp3PlayClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoToMp3Activity mp3Activity = activity;
        Objects.requireNonNull(mp3Activity);
        try {
            // Requests STREAM_MUSIC with AUDIOFOCUS_GAIN; a failure here is only printed, so
            // playback starts even without focus.
            VideoActions.audioManager.requestAudioFocus(mp3Activity, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // audioPlayer must be non-null here; a null player throws NullPointerException before any
        // button changes.
        if (!activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.start();
        }
        activity.dialogPlayButton.setVisibility(8);
        activity.dialogPauseButton.setVisibility(0);
    }
}
