package callbacks;

import android.app.Activity;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

import java.io.File;

import app.media.VideoActions;

/**
 * Answer to the system write request that a rename raises from PlaylistFolderListActivity
 * (mode 2). When the user allows it (API 30 and later), the media store row gets the typed name
 * (pendingName), the file is renamed keeping its extension, the lists follow, and the old and new
 * paths are scanned.
 */
public final class ResultCallbackHandler implements ActivityResultCallback<ActivityResult> {
    public final PlaylistFolderListActivity activity;
    public final int mode;

    public ResultCallbackHandler(PlaylistFolderListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (mode != 2 || result.getResultCode() != Activity.RESULT_OK || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            File videoFile = new File(activity.currentVideo.getVideoPath());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, activity.pendingName + VideoActions.fileExtension(videoFile.getName()));
            Uri uri = VideoActions.findVideoUri(activity, videoFile.getPath());
            activity.getContentResolver().update(uri, values, null);

            File newFile = new File(videoFile.getParent() + "/" + activity.pendingName + VideoActions.fileExtension(videoFile.getName()));
            VideoActions.updateRenamedVideo(activity, activity.currentVideo, newFile);
            MediaScannerConnection.scanFile(activity, new String[]{newFile.getAbsolutePath()}, null, null);
            MediaScannerConnection.scanFile(activity, new String[]{videoFile.getAbsolutePath()}, null, null);
            Toast.makeText(activity, "Renamed File...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Rename Fail...", Toast.LENGTH_SHORT).show();
        }
    }
}
