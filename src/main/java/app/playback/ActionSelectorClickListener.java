/*
 * A click listener whose behaviour is picked by an integer code given at construction. Four shared
 * instances cover codes 0 to 3. onClick switches on that code to reach one piece of static state
 * held by PlaylistManager, MusicDialogHelper or VideoActions.
 */
package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import app.media.VideoActions;

import java.util.ArrayList;

public final class ActionSelectorClickListener implements View.OnClickListener {
    public static final ActionSelectorClickListener playlistPicker = new ActionSelectorClickListener(0);
    public static final ActionSelectorClickListener activityOpener = new ActionSelectorClickListener(1);
    public static final ActionSelectorClickListener noOp = new ActionSelectorClickListener(2);
    public static final ActionSelectorClickListener fallback = new ActionSelectorClickListener(3);
    /**
     * Selects the switch branch. Any value other than 0, 1 or 2 falls to the default branch, so
     * code 3 and any unknown code behave alike.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        // Each case only reads shared state; no further action is taken.
        switch (this.action) {
            case 0: {
                ArrayList<MusicPlayListModel> playlists = PlaylistManager.playlists;
                return;
            }
            case 1: {
                MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
                return;
            }
            case 2: {
                return;
            }
            default: {
                MainActivity mainActivity = VideoActions.mainActivity;
                return;
            }
        }
    }

    /**
     * Stores the code unchanged; no range check is made here.
     */
    public ActionSelectorClickListener(int value) {
        this.action = value;
    }
}
