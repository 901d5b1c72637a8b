/*
 * Click handler that opens the equalizer panel in the video player. First it hides the controls if
 * they are showing and closes the more-options menu. Then it animates the equalizer dialog and
 * binds the shared EqualizerPanel.instance to the activity and view, creating a panel when none
 * exists.
 */
package app.handlers;

import android.view.View;

import app.media.EqualizerPanel;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public final class VideoOverlayClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;
    public final View view;

    public VideoOverlayClickListener(VideoPlayerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The controls are hidden only when they are visible, so a click does not toggle hidden
        // controls back on.
        if (activity.controlsLayout.getVisibility() == View.VISIBLE) activity.toggleControls(false);
        activity.animateMoreOptions(false);
        activity.animateEqualizerDialog(true);
        EqualizerPanel equalizerPanel = EqualizerPanel.instance;
        if (equalizerPanel != null) {
            equalizerPanel.bind(activity, view);
        } else {
            // The new object is not kept; binding depends only on whether construction set
            // EqualizerPanel.instance.
            new EqualizerPanel();
            EqualizerPanel createdPanel = EqualizerPanel.instance;
            if (createdPanel != null) {
                createdPanel.bind(activity, view);
            }
        }
    }
}
