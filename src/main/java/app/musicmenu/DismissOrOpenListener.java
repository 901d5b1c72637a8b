/*
 * Supplies two shared click listeners that differ only by a mode number. onClick changes no state
 * in either mode. Attaching one still makes a view clickable, so taps on that view are consumed
 * instead of passing to the views behind it.
 */
package app.musicmenu;

import android.view.View;

import app.playback.MusicDialogHelper;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

public final class DismissOrOpenListener implements View.OnClickListener {

    public static final DismissOrOpenListener NOOP_LISTENER;
    public static final DismissOrOpenListener CLOSE_LISTENER;
    public final int mode;

    public DismissOrOpenListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                final MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
                break;
            }
        }
    }

    static {
        // Both instances are created once in the static block, so callers share them rather than
        // constructing new ones.
        NOOP_LISTENER = new DismissOrOpenListener(0);
        CLOSE_LISTENER = new DismissOrOpenListener(1);
    }
}
