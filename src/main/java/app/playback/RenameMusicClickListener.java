/*
 * Renames one song file to the text typed into the sheet, keeping its folder and the extension of
 * its old name. Empty input or a name that already exists sets an error on the field and leaves
 * the sheet open. On API 30 and above, the song and new name are stored on the first live screen,
 * and a media-store write request is launched through that screen's launcher; the file is not
 * renamed on that path here. Older devices rename directly, then rescan, start a secure-video
 * reload and update the model.
 */
package app.playback;

import android.app.Activity;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import app.media.VideoActions;
import app.runtime.support.StringDecryptor;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import java.io.File;
import java.util.ArrayList;

public class RenameMusicClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final MusicModel musicModel;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;

    public RenameMusicClickListener(EditText nameInput, MusicModel musicModel, Activity activity, BottomSheetDialog bottomSheet) {
        this.nameInput = nameInput;
        this.musicModel = musicModel;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        // Only an empty field is rejected; a name of spaces passes this check.
        if (nameInput.getText().length() == 0) {
            nameInput.setError(StringDecryptor.decrypt(-102318043400034L));
            return;
        }
        File oldFile = new File(musicModel.getMusicPath());
        // The path is the parent folder, a string from StringDecryptor, the typed name and the
        // suffix that VideoActions.fileExtension takes from the old name.
        File newFile = new File(oldFile.getParent() + StringDecryptor.decrypt(-102365288040290L) + nameInput.getText().toString() + VideoActions.fileExtension(oldFile.getName()));
        // Checked before the version split, so a name clash is refused on every API level.
        if (newFile.exists()) {
            nameInput.setError(StringDecryptor.decrypt(-102356698105698L));
            return;
        }
        
        if (Build.VERSION.SDK_INT >= 30) {
            // Android 11+: remember the pending rename and ask the user for write access to the file
            if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed() && !MusicDialogHelper.playlistFolderListActivity.paused) {
                MusicDialogHelper.playlistFolderListActivity.currentMusic = musicModel;
                MusicDialogHelper.playlistFolderListActivity.pendingName = nameInput.getText().toString();
            } else if (MusicDialogHelper.musicSearchActivity != null && !MusicDialogHelper.musicSearchActivity.isDestroyed()) {
                MusicDialogHelper.musicSearchActivity.selectedMusic = musicModel;
                MusicDialogHelper.musicSearchActivity.pendingName = nameInput.getText().toString();
            } else if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
                MusicDialogHelper.mainActivity.musicModel = musicModel;
                MusicDialogHelper.mainActivity.pendingName = nameInput.getText().toString();
            }
            // Without a path no URI can be looked up, so only a toast is shown and the sheet still
            // closes.
            if (musicModel.getMusicPath() == null) {
                Toast.makeText(activity, StringDecryptor.decrypt(-101347380791138L), Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                Uri uri;
                // Any Throwable while resolving the URI counts as no URI, which skips the request
                // without a message.
                try {
                    uri = MusicDialogHelper.getMediaUri(activity, musicModel.getMusicPath());
                } catch (Throwable e) {
                    e.printStackTrace();
                    uri = null;
                }
                if (uri != null) {
                    uris.add(uri);
                }
                if (uris.size() > 0) {
                    IntentSender intentSender;
                    if (Build.VERSION.SDK_INT >= 30) {
                        intentSender = MediaStore.createWriteRequest(activity.getContentResolver(), uris).getIntentSender();
                    } else {
                        intentSender = null;
                    }
                    if (intentSender != null) {
                        // Same order and conditions as the block that stored the pending name, so
                        // the request goes to that screen; the main activity's launcher has a
                        // different field name.
                        if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed() && !MusicDialogHelper.playlistFolderListActivity.paused) {
                            MusicDialogHelper.playlistFolderListActivity.intentSenderLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                        } else if (MusicDialogHelper.musicSearchActivity != null && !MusicDialogHelper.musicSearchActivity.isDestroyed()) {
                            MusicDialogHelper.musicSearchActivity.intentSenderLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                        } else if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
                            MusicDialogHelper.mainActivity.renameLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                        }
                    }
                }
            }
        } else {
            // Below Android 11 the rename happens here. A failed rename keeps the sheet open.
            if (oldFile.exists() && !oldFile.renameTo(newFile)) {
                nameInput.setError("Could Not Rename This File.");
                return;
            }
            // Only the new path is scanned; the completion callback is empty.
            MediaScannerConnection.scanFile(activity, new String[]{newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            try {
                // When the secure-video list screen is alive, a task of that screen is started in
                // the background; an exception is only logged, so the rename still completes.
                if (ConstantsPassword.selmeZoListActivity != null && !ConstantsPassword.selmeZoListActivity.isDestroyed()) {
                    new SelmeZoListActivity.getSecureVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called last, after the scan request, with the original model and the renamed file.
            MusicDialogHelper.updateMusicFile(activity, musicModel, newFile);
        }
        // Reached on both API branches, including when no screen was alive to launch the write
        // request.
        bottomSheet.dismiss();
    }
}
