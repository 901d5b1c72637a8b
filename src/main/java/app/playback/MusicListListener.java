/*
 * Click handler whose mode, fixed at construction, picks one of two branches. PLAYLISTS uses mode
 * 0 and MAIN uses mode 1. Each branch reads one static field into a local.
 */
package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;

import java.util.ArrayList;

public final class MusicListListener implements View.OnClickListener {
    public static final MusicListListener PLAYLISTS = new MusicListListener(0);
    public static final MusicListListener MAIN = new MusicListListener(1);

    public final int mode;

    public MusicListListener(int i) {
        mode = i;
    }

    @Override
    public final void onClick(View view) {
        // Every mode except 0 takes the default branch, including any value given to the public
        // constructor.
        switch (mode) {
            case 0:
                ArrayList<MusicPlayListModel> arrayList = PlaylistManager.playlists;
                break;
            default:
                MusicPlayerMainActivity activity = MusicDialogHelper.mainActivity;
                break;
        }
    }
}
