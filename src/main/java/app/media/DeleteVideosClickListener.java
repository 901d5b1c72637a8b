/*
 * Deletes the given videos when the view it is attached to is clicked, then closes the bottom
 * sheet. On Android 11 (API 30) and later, the list goes to MainActivity.DeleteVideosTask on the
 * AsyncTask thread pool. On older versions, each file is deleted here on the calling thread and
 * VideoActions.deleteVideosAndRefresh updates the app. The dialog is dismissed right after either
 * branch and does not wait for the background task.
 */
package app.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;

public class DeleteVideosClickListener implements View.OnClickListener {

    public final ArrayList videos;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Activity activity;

    // Constructor to initialize the listener with videos, dialog, and activity
    public DeleteVideosClickListener(ArrayList videos, Activity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.videos = videos;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Execute the background task to delete videos
            new MainActivity.DeleteVideosTask(this.videos)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            // Delete videos directly
            for (int i = 0; i < videos.size(); i++) {
                // Each list element must be a VideoModel or the cast throws ClassCastException;
                // paths that no longer exist are skipped.
                final File file = new File(((VideoModel) videos.get(i)).getVideoPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            VideoActions.deleteVideosAndRefresh(activity, videos);
        }

        // Dismiss the dialog
        dialog.dismiss();
    }

}
