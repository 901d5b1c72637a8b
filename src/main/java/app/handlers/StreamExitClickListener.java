/*
 * Click handler for the stream player's error dialog: it runs the activity's back navigation and
 * then dismisses the dialog.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/** Navigates back and dismisses the error dialog. */
public class StreamExitClickListener implements View.OnClickListener {

    public final StreamVideoPlayerActivity activity;

    public StreamExitClickListener(StreamVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back navigation runs before the dismiss, so errorDialog must still be non-null when the
        // click arrives.
        activity.onBackPressed();
        activity.errorDialog.dismiss();
    }
}
