/*
 * Called when the Android player finishes a track. It either restarts the current queue entry or
 * hands over to PlaybackController.playNext.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Decides what happens when a track ends, based on VideoActions.playMode.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Context context;

    public PlaybackCompletionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (VideoActions.playMode.equals("repeatOne")) {
            // repeatOne plays the same playIndex again from position 0.
            PlaybackController.playVideo(context, 0);
        } else {
            PlaybackController.playing = false;
            // This case is the last entry outside shuffle and repeatAll, where playNext will not
            // advance, so the buttons are refreshed here to show play.
            if (!VideoActions.playMode.equals("shuffle") && !VideoActions.playMode.equals("repeatAll") && VideoActions.playIndex + 1 >= VideoActions.playQueue.size()) {
                PlaybackController.playing = false;
                PlaybackController.refreshPlayButtons();
            }
            PlaybackController.playNext(context);
        }
    }
}
