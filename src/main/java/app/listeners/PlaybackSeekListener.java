/*
 * Lets the user scrub the music position with a SeekBar: isSeeking on the activity follows each
 * change, and on release the shared media player seeks to the bar's progress and the playback
 * service is synced.
 */
package app.listeners;

import android.widget.SeekBar;

import app.playback.PlaybackController;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

public class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlaylistFolderListActivity activity;

    public PlaybackSeekListener(MusicPlaylistFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // isSeeking is true only for changes the user makes; changes set by code clear it.
        activity.isSeeking = fromUser;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared before seeking; the progress goes straight to seekTo, so the bar's scale must
        // match the player's position units.
        activity.isSeeking = false;
        app.media.PlaybackController.mediaPlayer.seekTo(seekBar.getProgress());
        PlaybackController.syncPlaybackService(activity);
    }
}
