/*
 * Two shared click listener instances that are told apart by an action code. For either code a
 * click changes nothing: code 0 breaks at once, and any other code only reads
 * VideoActions.mainActivity into a local.
 */
package app.handlers;

import android.view.View;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

/** Shared click listeners that do nothing. */
public final class ClickActionDispatcher implements View.OnClickListener {

    /**
     * Code 0 takes the empty case.
     */
    public static final ClickActionDispatcher VIDEO_ACTION = new ClickActionDispatcher(0);

    /**
     * Code 1, like any code other than 0, falls to the default branch.
     */
    public static final ClickActionDispatcher MAIN_ACTION = new ClickActionDispatcher(1);

    public final int action;

    public ClickActionDispatcher(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                break;
            default:
                MainActivity mainActivity = VideoActions.mainActivity;
                break;
        }
    }
}
