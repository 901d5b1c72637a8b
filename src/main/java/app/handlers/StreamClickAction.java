/*
 * Two shared click listener instances told apart by an action code; for either code a click has no
 * effect.
 */
package app.handlers;

import android.view.View;

/** Shared click listeners that do nothing. */
public final class StreamClickAction implements View.OnClickListener {

    /**
     * Code 1 returns from the default branch and code 0 breaks from its case, and neither does
     * anything else.
     */
    public static final StreamClickAction STREAM_NOOP = new StreamClickAction(1);
    public static final StreamClickAction STREAM_ACTION = new StreamClickAction(0);

    public final int action;

    public StreamClickAction(int action) {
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
