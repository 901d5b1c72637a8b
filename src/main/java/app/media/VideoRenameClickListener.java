/*
 * Renames a video to the name typed in the sheet, keeping the old file's extension. It first
 * rejects an empty name or an existing target, then branches on API level. From Android 11 it
 * stores the video and pending name on the first live search, playlist-folder or main activity and
 * launches a MediaStore write request through that activity's launcher. Earlier versions rename
 * the file in place, rescan the new path, refresh the secure video list when that screen is alive,
 * and call VideoActions.updateRenamedVideo.
 */
package app.media;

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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoRenameClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final VideoModel video;
    public final Activity activity;
    public final BottomSheetDialog sheet;

    public VideoRenameClickListener(EditText nameInput, VideoModel video, Activity activity, BottomSheetDialog sheet) {
        this.nameInput = nameInput;
        this.video = video;
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // An empty name sets an error on the field and returns early, leaving the sheet open.
        if (nameInput.getText().length() == 0) {
            nameInput.setError("Please Enter New Name.");
            return;
        }

        File oldFile = new File(video.getVideoPath());
        // The new path is the old parent directory, a slash, the typed text, and whatever
        // fileExtension returns for the old name. For /a/b/clip.mp4 and input trip, it becomes
        // /a/b/trip plus that suffix.
        File newFile = new File(oldFile.getParent() + "/" + nameInput.getText().toString() + VideoActions.fileExtension(oldFile.getName()));

        // A name clash is reported on the field and the sheet stays open. On API 30 and up, this
        // check is the only use of newFile.
        if (newFile.exists()) {
            nameInput.setError("This File Already Exists.");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only the first live activity, in the order search, playlist folder, main, receives
            // currentVideo and pendingName; the launch below follows the same order.
            if (VideoActions.searchActivity != null && !VideoActions.searchActivity.isDestroyed()) {
                VideoActions.searchActivity.currentVideo = video;
                VideoActions.searchActivity.pendingName = nameInput.getText().toString();
            } else if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                VideoActions.playlistFolderListActivity.currentVideo = video;
                VideoActions.playlistFolderListActivity.pendingName = nameInput.getText().toString();
            } else if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
                VideoActions.mainActivity.currentVideo = video;
                VideoActions.mainActivity.pendingName = nameInput.getText().toString();
            }

            // ask the user for write access; the rename is finished by the activity's result callback
            if (video.getVideoPath() == null) {
                Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                Uri videoUri;
                try {
                    // Any Throwable while resolving the Uri is printed and treated as no Uri, so
                    // uris stays empty and no request is launched.
                    videoUri = VideoActions.getVideoUri(activity, video.getVideoPath());
                } catch (Throwable e) {
                    e.printStackTrace();
                    videoUri = null;
                }
                if (videoUri != null) {
                    uris.add(videoUri);
                }
                if (uris.size() > 0) {
                    IntentSender intentSender;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        intentSender = MediaStore.createWriteRequest(activity.getContentResolver(), uris).getIntentSender();
                    } else {
                        intentSender = null;
                    }
                    // Each activity uses its own launcher field: intentSenderLauncher,
                    // renameRequestLauncher and vaultLauncher respectively.
                    if (intentSender != null) {
                        if (VideoActions.searchActivity != null && !VideoActions.searchActivity.isDestroyed()) {
                            VideoActions.searchActivity.intentSenderLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                        } else if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                            VideoActions.playlistFolderListActivity.renameRequestLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                        } else if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
                            VideoActions.mainActivity.vaultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                        }
                    }
                }
            }

        } else {
            // A missing old file skips renameTo and still goes on to scan and update. A failed
            // renameTo on an existing file sets an error and returns with the sheet open.
            if (oldFile.exists() && !oldFile.renameTo(newFile)) {
                nameInput.setError("Could Not Rename This File.");
                return;
            }

            // The new path is scanned with a no-op listener, so updateRenamedVideo below does not
            // wait for the scan.
            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{newFile.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    }
            );

            // A failure refreshing the secure list is logged and does not stop updateRenamedVideo from
            // running.
            try {
                if (ConstantsPassword.selmeZoListActivity != null && !ConstantsPassword.selmeZoListActivity.isDestroyed()) {
                    new SelmeZoListActivity.getSecureVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Receives the original model and the new File, after the secure-list task has been
            // started or its failure printed.
            VideoActions.updateRenamedVideo(activity, video, newFile);
        }

        // Reached on every path that passed the name checks and did not fail the rename.
        sheet.dismiss();
    }
}
