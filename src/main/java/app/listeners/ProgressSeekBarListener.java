/*
 * Links the music seek bar to the player: isSeeking tracks whether progress changes come from the
 * user, and on release the player seeks to the bar's position and the playback service is synced.
 */
package app.listeners;

import android.widget.SeekBar;

import app.media.PlaybackController;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

public class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerMainActivity activity;

    public ProgressSeekBarListener(MusicPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Set straight from fromUser, so a progress update from code clears the flag.
        activity.isSeeking = fromUser;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = false;
        // Progress goes to seekTo unchanged, so the bar's range must use the same units the
        // player's seekTo expects.
        PlaybackController.mediaPlayer.seekTo(seekBar.getProgress());
        app.playback.PlaybackController.syncPlaybackService(activity);
    }
}
