/*
 * Click listener for the music player screen whose onClick body is empty, so clicks on its view
 * produce no action.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;

/**
 * مستمع نقر لواجهة المشغل (فارغ).
 */
public class MusicPlayerClickListener implements View.OnClickListener {
    public MusicPlayerClickListener(MusicPlayerActivity activity) {
    }

    @Override
    public void onClick(View view) {
    }
}
