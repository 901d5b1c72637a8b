package floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/**
 * Screen on/off and unlock broadcasts for the popup player. When the screen turns off the popup's
 * video is paused, so it does not play on behind a locked screen; turning the screen on or
 * unlocking leaves it paused until the user presses play.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final FloatingService service;

    public ScreenStateReceiver(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && service.mediaPlayer != null && !service.mediaPlayer.isReleased() && service.mediaPlayer.isPlaying()) {
            service.pausePlayback();
        }
    }
}
