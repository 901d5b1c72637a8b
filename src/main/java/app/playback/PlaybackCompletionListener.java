package app.playback;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Decides what happens when a song of the music queue ends, based on MusicDialogHelper.playMode
 * (the repeat mode: "repeatOne", "repeatAll", "shuffle" or none).
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Context context;

    public PlaybackCompletionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (MusicDialogHelper.playMode.equals("repeatOne")) {
            // repeatOne restarts the same queue index from position 0 and does not advance.
            PlaybackController.startPlayback(context, 0);
        } else {
            app.media.PlaybackController.playing = false;
            // At the last song with no wrapping mode, playNext starts nothing, so the buttons are
            // refreshed here to show play.
            if (!MusicDialogHelper.playMode.equals("shuffle") && !MusicDialogHelper.playMode.equals("repeatAll") && MusicDialogHelper.selectedIndex + 1 >= MusicDialogHelper.selectedMusic.size()) {
                PlaybackController.refreshPlayerViews();
            }
            PlaybackController.playNext(context);
        }
    }
}
