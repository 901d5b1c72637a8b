/*
 * Starts one of two screens when InterstitialAdManager delivers dialog input, and the kind chosen
 * at construction decides which. Kind 0 opens VideoPlayerActivity from an activity target; any
 * other kind opens AddSelmeZoListActivity from the activity held by an AddClickListener target.
 * The input string is ignored, so every text gives the same result.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;

public final class ActivityLauncherCallback implements InterstitialAdManager.DialogInputCallback {
    public final int kind;
    public final Object target;

    public ActivityLauncherCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInput(String input) {
        // Kind 0 needs target to be an activity (the video folder screen or the video home's
        // background bar). Every other kind needs a
        // SelmeZoListActivity.AddClickListener. A mismatched target throws ClassCastException.
        switch (kind) {
            case 0: {
                Activity activity = (Activity)target;
                // A null target passes the cast above, so this check turns it into a
                // NullPointerException before startActivity is reached.
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
                return;
            }
            default: {
                SelmeZoListActivity.AddClickListener listener =
                    (SelmeZoListActivity.AddClickListener)target;
                listener.activity.startActivity(new Intent(listener.activity, AddSelmeZoListActivity.class));
                return;
            }
        }
    }
}
