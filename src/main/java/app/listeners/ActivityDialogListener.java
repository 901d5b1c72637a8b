package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;

/**
 * Runs after the interstitial that the more-options sheet's "Playlist" entry requests, and opens
 * the video playlist screen. The entered text is never read.
 */
public final class ActivityDialogListener implements InterstitialAdManager.DialogInputCallback {
    public final Activity activity;

    public ActivityDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String value) {
        activity.startActivity(new Intent(activity, PlaylistActivity.class));
    }
}
