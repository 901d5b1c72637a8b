package floating;

import com.zendenex.mp3musicplayer.Service.FloatingService;

import app.media.VideoActions;

import org.videolan.libvlc.MediaPlayer;

/**
 * libVLC events of the popup player: playing and paused switch the play/pause buttons, the first
 * playing event resumes at the item's history position, and the end of an item moves on as the
 * full player does (repeat one, next in shuffle / repeat all / queue order, otherwise close). A
 * sleep timer set to "end of video" pauses at the end instead.
 */
public final class ToggleCallback implements MediaPlayer.EventListener {
    public final FloatingService service;
    public final long startPoint;
    public boolean seekDone;

    public ToggleCallback(FloatingService service, long startPoint) {
        this.service = service;
        this.startPoint = startPoint;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                service.updatePlayPauseButtons(true);
                if (!seekDone) {
                    seekDone = true;
                    if (startPoint > 0) {
                        service.mediaPlayer.setTime(startPoint);
                    }
                }
                return;
            case MediaPlayer.Event.Paused:
                service.updatePlayPauseButtons(false);
                return;
            case MediaPlayer.Event.EndReached:
                if (VideoActions.sleepTimerActive && VideoActions.sleepTimerMillis == -1) {
                    VideoActions.sleepTimerMillis = 0L;
                    VideoActions.sleepTimerActive = false;
                    service.updatePlayPauseButtons(false);
                } else if (VideoActions.playMode.equals("repeatOne")) {
                    service.startPlayback();
                } else if (VideoActions.playMode.equals("shuffle") || VideoActions.playMode.equals("repeatAll")
                        || VideoActions.playQueue.size() > VideoActions.playIndex + 1) {
                    service.playNext();
                } else {
                    service.stopPlayback();
                }
                return;
            default:
        }
    }
}
