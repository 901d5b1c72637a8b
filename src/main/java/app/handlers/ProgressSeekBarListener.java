/*
 * Links VideoToMp3Activity's seek bar to its audio player and seeks only when the touch ends.
 */
package app.handlers;

import android.widget.SeekBar;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoToMp3Activity activity;

    public ProgressSeekBarListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code reports fromUser as false, which also clears the flag.
        activity.userSeeking = fromUser;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.userSeeking = false;
        // Progress is passed unchanged, so the bar's range must use the units seekTo expects.
        activity.audioPlayer.seekTo(seekBar.getProgress());
    }
}
