/*
 * Click handler with three shared instances, MUSIC (mode 0), VIDEO (mode 1) and MAIN (mode 2). The
 * mode picks which static value is read into a local: MusicDialogHelper.mainActivity,
 * VideoPlayerActivity.DEFAULT_INDEX or VideoActions.mainActivity.
 */
package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public static final PlayerClickListener MUSIC = new PlayerClickListener(0);
    public static final PlayerClickListener VIDEO = new PlayerClickListener(1);
    public static final PlayerClickListener MAIN = new PlayerClickListener(2);

    public final int mode;

    public PlayerClickListener(int i) {
        mode = i;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1 takes the default branch, as MAIN does.
        switch (mode) {
            case 0:
                MusicPlayerMainActivity musicPlayerMainActivity = MusicDialogHelper.mainActivity;
                break;
            case 1:
                int resumeFlag = VideoPlayerActivity.DEFAULT_INDEX;
                break;
            default:
                MainActivity activity = app.media.VideoActions.mainActivity;
                break;
        }
    }
}
