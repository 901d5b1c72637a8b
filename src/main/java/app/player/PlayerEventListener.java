package app.player;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * Player events of the cut preview: at the end of the clip, it is wound back to the start and the
 * play button comes back.
 */
public final class PlayerEventListener implements MediaPlayer.EventListener {
    public final VideoCutterPreviewActivity activity;

    public PlayerEventListener(VideoCutterPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        if (event.type == MediaPlayer.Event.EndReached) {
            try {
                activity.mediaPlayer.setTime(0L);
                activity.mediaPlayer.pause();
                activity.setPlayPauseVisibility(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
