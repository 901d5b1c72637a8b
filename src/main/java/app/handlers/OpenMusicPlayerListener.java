/*
 * Opens MusicPlayerMainActivity from MainActivity when an InterstitialAdManager dialog callback
 * delivers input, whatever the input string is.
 */
package app.handlers;

import android.content.Intent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;

public final class OpenMusicPlayerListener implements InterstitialAdManager.DialogInputCallback {
    public  final MainActivity activity;

    public  OpenMusicPlayerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public  final void onInput(String str) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_VALUE;
        // If the listener was made with a null activity, this throws NullPointerException before
        // any Intent is built.
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, MusicPlayerMainActivity.class));
    }
}
