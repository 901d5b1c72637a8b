/*
 * Click handler with three shared instances, MUSIC (mode 0), VIDEO (mode 1) and PLAYLIST (mode 2).
 * The mode picks which static field is read into a local: MusicDialogHelper.mainActivity,
 * VideoActions.mainActivity or app.media.PlaylistManager.playlists.
 */
package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

public final class NavigationClickListener implements View.OnClickListener {
    public static final NavigationClickListener MUSIC = new NavigationClickListener(0);
    public static final NavigationClickListener VIDEO = new NavigationClickListener(1);
    public static final NavigationClickListener PLAYLIST = new NavigationClickListener(2);

    public final int mode;

    public NavigationClickListener(int i) {
        mode = i;
    }

    @Override
    public final void onClick(View view) {
        // Modes above 1 or below 0 land in the default branch, as the PLAYLIST instance does.
        switch (mode) {
            case 0:
                MusicPlayerMainActivity musicPlayerMainActivity = MusicDialogHelper.mainActivity;
                break;
            case 1:
                MainActivity activity = app.media.VideoActions.mainActivity;
                break;
            default:
                ArrayList<PlayListModel> arrayList = app.media.PlaylistManager.playlists;
                break;
        }
    }
}
