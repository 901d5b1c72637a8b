package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/**
 * The stream player's twin of VideoSeekBackTask, posted when the screen resumes: steps a paused
 * player back by 10 ms so the paused frame is drawn again. A null or playing player is left alone.
 */
public final class StreamSeekBackTask implements Runnable {

    public final StreamVideoPlayerActivity activity;

    public StreamSeekBackTask(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StreamVideoPlayerActivity activity = this.activity;
        if (activity.mediaPlayer != null) {
            if (!activity.mediaPlayer.isPlaying() && activity.mediaPlayer.getTime() > 15) {
                activity.mediaPlayer.setTime(activity.mediaPlayer.getTime() - 10);
            }
        }
    }
}
