/*
 * The activity argument is not stored; attaching this listener still makes a view clickable, so
 * taps on that view go no further.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

/**
 * Click listener that does nothing.
 */
public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(MusicPlaylistFolderListActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
