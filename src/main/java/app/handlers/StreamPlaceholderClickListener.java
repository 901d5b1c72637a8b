/*
 * Click listener that ignores clicks; the activity argument is not stored.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/** Click listener that does nothing. */
public class StreamPlaceholderClickListener implements View.OnClickListener {

    public StreamPlaceholderClickListener(StreamVideoPlayerActivity activity) {}

    @Override
    public void onClick(View v) {}
}
