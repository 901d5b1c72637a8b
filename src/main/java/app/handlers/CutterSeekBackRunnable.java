/*
 * Steps a paused VideoCutterActivity player back by 10 ms.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;

import org.videolan.libvlc.MediaPlayer;

public final class CutterSeekBackRunnable implements Runnable {
    public final VideoCutterActivity activity;

    public CutterSeekBackRunnable(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayer mp = activity.mediaPlayer;
        // This happens only when paused and past 10 ms: at 1500 ms the player moves to 1490, and
        // at 10 ms or less it stays.
        if (mp != null && !mp.isPlaying() && mp.getTime() > 10L) {
            mp.setTime(mp.getTime() - 10L);
        }
    }
}
