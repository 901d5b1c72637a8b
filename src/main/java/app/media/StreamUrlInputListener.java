/*
 * When the input dialog reports a result, opens StreamVideoPlayerActivity with the entered address
 * under the "streamUrl" extra.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.ads.InterstitialAdManager;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

public final class StreamUrlInputListener implements InterstitialAdManager.DialogInputCallback {
    public final Activity activity;
    public final EditText urlInput;

    @Override
    public final void onInput(String str) {
        Activity activity = this.activity;
        EditText editText = this.urlInput;
        // The address comes from the EditText's current text; the str argument passed to onInput
        // is not used.
        activity.startActivity(new Intent(activity, StreamVideoPlayerActivity.class).putExtra("streamUrl", editText.getText().toString()));
    }

    public StreamUrlInputListener(Activity activity, EditText editText) {
        this.activity = activity;
        this.urlInput = editText;
    }

}
