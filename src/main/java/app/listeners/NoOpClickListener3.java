/*
 * Two shared listener instances, one for the music player and one for the stream video player,
 * that change no view or state when clicked. Each click only reads a static field of its activity
 * class and returns.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public final class NoOpClickListener3 implements View.OnClickListener {

    public static final NoOpClickListener3 musicInstance = new NoOpClickListener3(0);
    public static final NoOpClickListener3 videoInstance = new NoOpClickListener3(1);

    public final int action;

    public NoOpClickListener3(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                return;
            default:
                int zero = StreamVideoPlayerActivity.ZERO;
                return;
        }
    }
}
