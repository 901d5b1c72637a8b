/*
 * Receives an activity result for the music main screen. When the result is RESULT_OK on API 30 or
 * later, it renames the track in the activity's musicModel to pendingName. It updates the
 * MediaStore display name, updates the app's music model through MusicDialogHelper, rescans both
 * the new and old paths, and reports success or failure with a toast.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

import java.io.File;
import java.util.Objects;

public final class RenameResultCallback implements ActivityResultCallback {

    public final MusicPlayerMainActivity activity;

    public RenameResultCallback(MusicPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MusicPlayerMainActivity mainActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
        Objects.requireNonNull(mainActivity);
        // Any other result code, or a lower API level, leaves the file and the model untouched and
        // shows no message.
        if (activityResult.getResultCode() == Activity.RESULT_OK && Build.VERSION.SDK_INT >= 30) {
            try {
                // Any exception from here on, including one from the content resolver update, is
                // caught and reported only through the failure toast.
                File file = new File(mainActivity.musicModel.getMusicPath());
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", mainActivity.pendingName + VideoActions.fileExtension(file.getName()));
                if (Build.VERSION.SDK_INT >= 30) {
                    mainActivity.getContentResolver().update(MusicDialogHelper.getMediaUri(mainActivity, String.valueOf(mainActivity.musicModel.getMusicPath())), contentValues, null);
                }
                // The new name is pendingName plus the old file's extension, as the display name above.
                File renamedFile = new File(file.getParent() + "/" + mainActivity.pendingName + VideoActions.fileExtension(file.getName()));
                // Built before updateMusicFile runs, so it keeps the path as it was before that
                // call.
                File originalFile = new File(mainActivity.musicModel.getMusicPath());
                MusicDialogHelper.updateMusicFile(mainActivity, mainActivity.musicModel, renamedFile);
                // Both paths are scanned: the new one so the media store indexes the renamed file,
                // and the old one so the store re-checks the previous path. Each scan has its own
                // completion listener.
                MediaScannerConnection.scanFile(mainActivity, new String[]{renamedFile.getAbsolutePath()}, null, new ScanCompletionListener(mainActivity));
                MediaScannerConnection.scanFile(mainActivity, new String[]{originalFile.getAbsolutePath()}, null, new ScanCompletionNoOpListener(mainActivity));
                Toast.makeText(mainActivity, "Renamed File...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(mainActivity, "Rename Fail...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
