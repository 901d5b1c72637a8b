/*
 * Opens SearchActivity from MainActivity after an InterstitialAdManager dialog callback, handing
 * over the video list inside a Bundle.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;
import app.media.VideoActions;

public final class OpenSearchListener implements InterstitialAdManager.DialogInputCallback {
    public final MainActivity activity;

    public OpenSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // InterstitialAdManager.DialogInputCallback
    public void onInput(String str) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_VALUE;
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent(mainActivity, SearchActivity.class);
        Bundle bundle = new Bundle();
        // The list comes from the static VideoActions.currentVideos, not from the activity, so it
        // holds whatever was last stored there. It goes under "searchVideoList" inside the
        // "BUNDLE" extra.
        bundle.putSerializable("searchVideoList", VideoActions.currentVideos);
        intent.putExtra("BUNDLE", bundle);
        mainActivity.startActivity(intent);
    }
}
