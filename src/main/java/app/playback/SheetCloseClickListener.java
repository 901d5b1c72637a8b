/*
 * Closes a bottom sheet after updating the open music screens. It reloads the main music list with
 * LoadMusicTask, reloads the playlists screen and refreshes the playlist folder screen. Each
 * screen is updated only if MusicDialogHelper holds it and it is not destroyed, and the dialog is
 * dismissed last.
 */
package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

public final class SheetCloseClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AppCompatDialog dialog = this.dialog;

        // Each refresh has its own try, so an exception in one is printed and the rest, including
        // the dismiss, still run. LoadMusicTask is given this listener's activity, not the main
        // activity that is checked.
        try {
            if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
                new MusicPlayerMainActivity.LoadMusicTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (MusicDialogHelper.playlistActivity != null && !MusicDialogHelper.playlistActivity.isDestroyed()) {
                MusicDialogHelper.playlistActivity.loadPlaylists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    public SheetCloseClickListener(Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
