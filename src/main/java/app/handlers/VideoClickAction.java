/*
 * Two shared click listener instances told apart by an action code; for either code a click has no
 * effect.
 */
package app.handlers;

import android.view.View;

/** Shared click listeners that do nothing. */
public final class VideoClickAction implements View.OnClickListener {

    /**
     * Code 1 returns from the default branch and code 0 breaks from its case, and neither does
     * anything else.
     */
    public static final VideoClickAction VIDEO_NOOP = new VideoClickAction(1);
    public static final VideoClickAction VIDEO_ACTION = new VideoClickAction(0);

    public final int action;

    public VideoClickAction(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                break;
            default:
                return;
        }
    }
}
