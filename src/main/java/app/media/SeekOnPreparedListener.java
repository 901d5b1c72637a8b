/*
 * Once the player is prepared, it seeks to the stored position in milliseconds and starts
 * playback; seekTo takes an int, so the long is narrowed.
 */
package app.media;

import android.media.MediaPlayer;

public class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public final long position;

    public SeekOnPreparedListener(long position) {
        this.position = position;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo((int) position);
        mediaPlayer.start();
    }
}
