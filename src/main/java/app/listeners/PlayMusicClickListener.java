/*
 * On click, takes the song at MusicDialogHelper.selectedIndex in the static selectedMusic list and
 * passes its path, with false, to VideoActions.shareFile. The main activity is the context. The
 * index must be in range for that list when the click arrives.
 */
package app.listeners;

import android.view.View;

import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

/**
 * Passes the path of the currently selected song to {@link VideoActions#shareFile}.
 */
public class PlayMusicClickListener implements View.OnClickListener {

    public final MusicPlayerMainActivity activity;

    public PlayMusicClickListener(MusicPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoActions.shareFile(activity,
                MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath(), false);
    }
}
