/*
 * Bottom-sheet handler in which modes 0 and 1 only dismiss the dialog, with mode 1 first reading
 * MusicDialogHelper.mainActivity. Any other mode refreshes each live video screen before
 * dismissing. The main screen reloads its videos through a background LoadVideosTask, the playlist
 * screen refreshes its playlists, and the folder list screen refreshes its video list.
 */
package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public final class SheetRefreshListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public SheetRefreshListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                MusicPlayerMainActivity activity = MusicDialogHelper.mainActivity;
                dialog.dismiss();
                break;
            default:
                MainActivity activity2 = app.media.VideoActions.mainActivity;
                // Each refresh has its own try block, so a failure in one screen is logged and the
                // remaining refreshes and the dismiss still run. Screens that are null or
                // destroyed are skipped.
                try {
                    Activity activity3 = app.media.VideoActions.mainActivity;
                    if (activity3 != null && !activity3.isDestroyed()) {
                        // The scan runs on AsyncTask's shared thread pool instead of the serial
                        // executor, so it does not queue behind other AsyncTasks.
                        new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Activity activity4 = app.media.VideoActions.playlistActivity;
                    if (activity4 != null && !activity4.isDestroyed()) {
                        app.media.VideoActions.playlistActivity.refreshPlaylists();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    Activity activity5 = app.media.VideoActions.playlistFolderListActivity;
                    if (activity5 != null && !activity5.isDestroyed()) {
                        app.media.VideoActions.playlistFolderListActivity.refreshVideoList();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                dialog.dismiss();
                break;
        }
    }
}
