package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * Steps the preview player back 10 ms while it is paused.
 */
public final class PreviewSeekBackRunnable implements Runnable {
    public final VideoCutterPreviewActivity activity;

    public PreviewSeekBackRunnable(VideoCutterPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayer mp = activity.mediaPlayer;
        // Skipped when there is no player, while it is playing, or at 10 ms or less, so the time
        // never goes below zero.
        if (mp != null && !mp.isPlaying() && mp.getTime() > 10L) {
            mp.setTime(mp.getTime() - 10L);
        }
    }
}
