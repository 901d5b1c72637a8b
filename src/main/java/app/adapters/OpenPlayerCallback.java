/*
 * Starts the video player from the activity of the select listener's owner adapter when the ad
 * flow calls onInput. The intent carries no extras. It then finishes the search screen.
 */
package app.adapters;

import android.content.Intent;

import app.ads.InterstitialAdManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

public final class OpenPlayerCallback implements InterstitialAdManager.DialogInputCallback {

    public final VideoSelectClickListener selectListener;

    public OpenPlayerCallback(final VideoSelectClickListener videoSelectClickListener) {
        this.selectListener = videoSelectClickListener;
    }

    @Override
    public final void onInput(java.lang.String str) {
        final VideoSelectClickListener videoSelectClickListener = this.selectListener;
        videoSelectClickListener.owner.activity.startActivity(new Intent(videoSelectClickListener.owner.activity, VideoPlayerActivity.class));
        // There is no null or destroyed check here. When no search screen exists, the call throws
        // and the catch ignores it.
        try {
            VideoActions.searchActivity.finish();
        } catch (Exception unused) {
        }
    }
}
