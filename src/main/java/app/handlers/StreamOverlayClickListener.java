/*
 * Click handler that opens the equalizer panel over the stream player. It animates the equalizer
 * dialog and binds the shared EqualizerPanel.instance to the activity and the view given at
 * construction, creating a panel first if none exists.
 */
package app.handlers;

import android.view.View;

import app.media.EqualizerPanel;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public final class StreamOverlayClickListener implements View.OnClickListener {

    public final StreamVideoPlayerActivity activity;
    public final View view;

    public StreamOverlayClickListener(StreamVideoPlayerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        StreamVideoPlayerActivity activity = this.activity;
        activity.animateEqualizerDialog(true);
        EqualizerPanel equalizerPanel = EqualizerPanel.instance;
        if (equalizerPanel != null) {
            equalizerPanel.bind(activity, view);
        } else {
            // The new object is not kept; the panel is bound only if constructing it set
            // EqualizerPanel.instance, and otherwise the click only animates the dialog.
            new EqualizerPanel();
            EqualizerPanel createdPanel = EqualizerPanel.instance;
            if (createdPanel != null) {
                createdPanel.bind(activity, view);
            }
        }
    }
}
