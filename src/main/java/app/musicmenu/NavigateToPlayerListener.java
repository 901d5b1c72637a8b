/*
 * Callback handed to InterstitialAdManager. When it fires, it starts MusicPlayerActivity from the
 * activity of the adapter, reached through the owning SelectToggleListener.
 */
package app.musicmenu;

import android.content.Intent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;

import app.ads.InterstitialAdManager;

public final class NavigateToPlayerListener implements InterstitialAdManager.DialogInputCallback {
    public final SelectToggleListener owner;

    public NavigateToPlayerListener(SelectToggleListener selectToggleListener) {
        this.owner = selectToggleListener;
    }

    @Override
    public final void onInput(String str) {
        SelectToggleListener selectToggleListener = this.owner;
        selectToggleListener.adapter.activity.startActivity(new Intent(selectToggleListener.adapter.activity, MusicPlayerActivity.class));
    }
}
