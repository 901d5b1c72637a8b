/*
 * Closes VideoToMp3Activity's playDialog when the bound view is clicked, so playDialog must
 * already exist when the click arrives.
 */
package app.handlers;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public DismissDialogClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playDialog.dismiss();
    }
}
