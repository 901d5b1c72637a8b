/*
 * Callback run with a dialog's text input. It opens MusicPlaylistActivity from the stored activity
 * and then finishes the playlist folder screen and the playlist screen in MusicDialogHelper if
 * they are still alive.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistActivity;

import app.ads.InterstitialAdManager;

public final class PlaylistSelectedHandler implements InterstitialAdManager.DialogInputCallback {

    public final Activity activity;

    public PlaylistSelectedHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String str) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, MusicPlaylistActivity.class));
        // The new activity is requested before either screen is finished. Each finish has its own
        // try block with an empty catch, so a failure closing the first screen neither stops the
        // second nor reaches the caller.
        try {
            Activity activity2 = MusicDialogHelper.playlistFolderListActivity;
            if (activity2 != null && !activity2.isDestroyed()) {
                MusicDialogHelper.playlistFolderListActivity.finish();
            }
        } catch (Exception e) {
        }
        try {
            Activity activity3 = MusicDialogHelper.playlistActivity;
            if (activity3 != null && !activity3.isDestroyed()) {
                MusicDialogHelper.playlistActivity.finish();
            }
        } catch (Exception e) {
        }
    }
}
