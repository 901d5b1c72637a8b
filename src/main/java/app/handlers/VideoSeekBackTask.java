/*
 * Runnable that moves a paused video player back 10 ms, and does nothing when there is no media
 * player or it is playing.
 */
package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public final class VideoSeekBackTask implements Runnable {

    public final VideoPlayerActivity activity;

    public VideoSeekBackTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoPlayerActivity activity = this.activity;
        if (activity.mediaPlayer != null) {
            boolean isPlaying = activity.mediaPlayer.isPlaying();
            // The 15 ms threshold keeps the new time positive, e.g. 500 becomes 490, while 15 or
            // less stays unchanged.
            if (!isPlaying && activity.mediaPlayer.getTime() > 15) {
                activity.mediaPlayer.setTime(activity.mediaPlayer.getTime() - 10);
            }
        }
    }
}
