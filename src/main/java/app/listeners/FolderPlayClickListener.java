/*
 * Click handler that passes the path of the selected track, taken from the shared
 * MusicDialogHelper selectedMusic list at selectedIndex, to VideoActions.shareFile with false. The
 * activity serves only as the context argument.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

import app.media.VideoActions;
import app.playback.MusicDialogHelper;

public class FolderPlayClickListener implements View.OnClickListener {
    public final MusicPlaylistFolderListActivity activity;

    public FolderPlayClickListener(MusicPlaylistFolderListActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {
        VideoActions.shareFile(activity,MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath(),false);
    }
}
