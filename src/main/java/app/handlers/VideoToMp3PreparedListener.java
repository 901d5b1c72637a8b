/*
 * Starts VideoToMp3Activity's preview audio as soon as the player is prepared and sizes the seek
 * bar to the track.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class VideoToMp3PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoToMp3Activity activity;

    public VideoToMp3PreparedListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        activity.dialogPlayButton.setVisibility(8);
        activity.dialogPauseButton.setVisibility(0);
        // getDuration is in milliseconds, so seek bar positions are milliseconds too; a 3-minute
        // track gives a max of 180000.
        activity.seekBar.setMax(mp.getDuration());
    }
}
