/*
 * Click listener whose onClick body is empty, so clicks on the view it is set on do nothing.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(MusicPlayerMainActivity fragmentA) {
    }

    @Override
    public void onClick(View view) {
    }
}
