package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.Service.FloatingService;

/**
 * The popup player's play button: restarts the controls' auto-hide count, takes audio focus and
 * resumes, as the service's pause does the other way.
 */
public final class FloatingPlayClickListener implements View.OnClickListener {
    public final FloatingService service;

    public FloatingPlayClickListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.controlsHideDelay = 300;
        service.requestFocus();
        service.mediaPlayer.play();
        service.updatePlayPauseButtons(true);
    }
}
