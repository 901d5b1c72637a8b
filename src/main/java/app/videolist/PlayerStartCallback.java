/*
 * Opens VideoPlayerActivity from the adapter's activity once the interstitial step calls back,
 * using the queue and index ItemClickListener stored before showing the ad.
 */
package app.videolist;

import android.content.Intent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.ads.InterstitialAdManager;

public final class PlayerStartCallback implements InterstitialAdManager.DialogInputCallback {
    public final ItemClickListener clickListener;

    public PlayerStartCallback(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onInput(String str) {
        this.clickListener.adapter.context.startActivity(new Intent(this.clickListener.adapter.context, VideoPlayerActivity.class));
    }
}
