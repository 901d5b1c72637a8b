/*
 * Holds two callbacks on one activity reference. onInput moves from StartActivity to MainActivity,
 * and onActivityResult finishes renaming the current track in MusicPlaylistFolderListActivity once
 * a launched activity returns RESULT_OK. The rename reads currentMusic and pendingName from that
 * activity, which must be set before the result arrives. It then updates the MediaStore display
 * name, updates the track model through MusicDialogHelper, and rescans both the new and old paths.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StartActivity;

import java.io.File;
import java.util.Objects;

import app.ads.InterstitialAdManager;

/**
 * onInput needs activity to be a StartActivity, and onActivityResult needs a
 * MusicPlaylistFolderListActivity. The other type makes the cast throw.
 */
public final class RenameResultListener
        implements ActivityResultCallback, InterstitialAdManager.DialogInputCallback {

    public final Object activity;

    public RenameResultListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {

        StartActivity activity = (StartActivity)this.activity;
        int none = StartActivity.NONE;
        Objects.requireNonNull(activity);
        // The entered text is ignored; only the switch to MainActivity happens.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);

    }

    @Override
    public void onActivityResult(Object data) {

        MusicPlaylistFolderListActivity listActivity = (MusicPlaylistFolderListActivity)this.activity;
        ActivityResult result = (ActivityResult)data;
        int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
        Objects.requireNonNull(listActivity);

        int resultCode = result.getResultCode();

        // Any other result code, such as RESULT_CANCELED, leaves everything unchanged and shows no
        // toast.
        if (resultCode == Activity.RESULT_OK) {

            // Below API 30 (Android 11), a successful result also does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {

                    File musicFile = new File(listActivity.currentMusic.getMusicPath());
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, listActivity.pendingName + VideoActions.fileExtension(musicFile.getName()));
                    // The row is found by the URI that getMediaUri gives for the track path, and
                    // its display name becomes pendingName plus the old extension. No where clause
                    // narrows the update.
                    listActivity.getContentResolver().update( MusicDialogHelper.getMediaUri(listActivity, String.valueOf(listActivity.currentMusic.getMusicPath())), values, null);

                    // The new path keeps the old directory and extension. For example,
                    // /music/a.mp3 with pendingName "b" and a fileExtension result of ".mp3" gives
                    // /music/b.mp3.
                    File renamedFile = new File(musicFile.getParent() + "/" + listActivity.pendingName + VideoActions.fileExtension(musicFile.getName()));

                    File originalFile = new File(listActivity.currentMusic.getMusicPath());

                    MusicDialogHelper.updateMusicFile(listActivity, listActivity.currentMusic, renamedFile);
                    // Both scans run after the model update. The new path uses a no-op completion
                    // listener, while the old path gets ScanCompletedListener.
                    MediaScannerConnection.scanFile(listActivity, new String[]{renamedFile.getAbsolutePath()}, null, new NoOpScanCompletedListener(listActivity));
                    MediaScannerConnection.scanFile(listActivity, new String[]{originalFile.getAbsolutePath()}, null, new ScanCompletedListener(listActivity));

                    Toast.makeText(listActivity, "Renamed File...", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(listActivity, "Rename Fail...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
