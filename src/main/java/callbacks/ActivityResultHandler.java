package callbacks;

import android.app.Activity;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

import java.io.File;

import app.listeners.SearchMediaScanListener;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;

/**
 * Result of the write-access request that a song rename on the music search screen launches
 * (RenameMusicClickListener stores the song in selectedMusic and the new name in pendingName).
 * On RESULT_OK from Android 11 up it renames the MediaStore row, updates the lists and rescans
 * both paths.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final MusicSearchActivity activity;
    /** Which request this answers; the search screen registers only the rename request (1). */
    public final int kind;

    public ActivityResultHandler(MusicSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MusicSearchActivity searchActivity = this.activity;
        if (result.getResultCode() != Activity.RESULT_OK || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            File originalFile = new File(searchActivity.selectedMusic.getMusicPath());
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, searchActivity.pendingName + VideoActions.fileExtension(originalFile.getName()));
            searchActivity.getContentResolver().update(MusicDialogHelper.getMediaUri(searchActivity, originalFile.getPath()), values, null);
            // The new file keeps the old folder and extension, as RenameMusicClickListener built it.
            File renamedFile = new File(originalFile.getParent() + "/" + searchActivity.pendingName + VideoActions.fileExtension(originalFile.getName()));
            // Replaces the song in the library, the playlists and the search results shown.
            MusicDialogHelper.updateMusicFile(searchActivity, searchActivity.selectedMusic, renamedFile);
            MediaScannerConnection.scanFile(searchActivity, new String[]{renamedFile.getAbsolutePath()}, null, new SearchMediaScanListener(searchActivity));
            MediaScannerConnection.scanFile(searchActivity, new String[]{originalFile.getAbsolutePath()}, null, new SearchMediaScanListener(searchActivity));
            Toast.makeText(searchActivity, "Renamed File...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(searchActivity, "Rename Fail...", Toast.LENGTH_SHORT).show();
        }
    }
}
