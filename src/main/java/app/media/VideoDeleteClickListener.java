/*
 * Deletes a video when its menu item is clicked, then closes the sheet. Below Android 11 it
 * deletes the file directly, rescans the path and calls VideoActions.removeVideo. From Android 11
 * it resolves the MediaStore Uri and deletes through the ContentResolver; if refused, it launches
 * a system delete request through the launcher of the first live search, playlist-folder or main
 * activity. Only an immediate deletion triggers the rescan, the Deleted toast and the
 * VideoScanCompletedListener that removes the model.
 */
package app.media;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;

public class VideoDeleteClickListener implements View.OnClickListener {
    public final VideoModel video;
    public final Activity activity;
    public final BottomSheetDialog sheet;

    public VideoDeleteClickListener(VideoModel video, Activity activity, BottomSheetDialog sheet) {
        this.video = video;
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // Below API 30 the path is deleted as a plain File, and the steps below run whether or not
        // the file existed or was removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File file = new File(video.getVideoPath());
            if (file.exists()) {
                file.delete();
            }
            // The path goes to the media scanner with a no-op completion listener, so nothing here
            // waits for the scan.
            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{file.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    }
            );
            // removeVideo runs right after the scan request, unlike the API 30 path, which waits
            // for the scanner's callback.
            VideoActions.removeVideo(activity, video);
        } else {

            String videoPath = video.getVideoPath();
            ContentResolver contentResolver = activity.getContentResolver();

            // findVideoUri maps the file path to a content Uri; a null result means no deletion is
            // attempted.
            Uri selectedUri = VideoActions.findVideoUri(activity, videoPath);

            // A missing Uri only shows a short toast; the sheet is still dismissed below.
            if (selectedUri == null) {
                Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
            } else {

                boolean success;

                // check SearchActivity first
                if (VideoActions.searchActivity != null && !VideoActions.searchActivity.isDestroyed()) {

                    // The first activity that is non-null and not destroyed is chosen, in the
                    // order search, playlist folder, main. It receives the video in currentVideo
                    // before its launcher may be launched by deleteVideoFileReferences.
                    SearchActivity act = VideoActions.searchActivity;
                    act.currentVideo = video;
                    ActivityResultLauncher<IntentSenderRequest> launcher = act.deleteRequestLauncher;

                    success = deleteVideoFileReferences(
                            contentResolver,
                            selectedUri,
                            launcher
                    );

                } else if (VideoActions.playlistFolderListActivity != null &&
                        !VideoActions.playlistFolderListActivity.isDestroyed()) {

                    PlaylistFolderListActivity act = VideoActions.playlistFolderListActivity;
                    act.currentVideo = video;
                    ActivityResultLauncher<IntentSenderRequest> launcher = act.deleteRequestLauncher;

                    success = deleteVideoFileReferences(
                            contentResolver,
                            selectedUri,
                            launcher
                    );

                } else if (VideoActions.mainActivity != null &&
                        !VideoActions.mainActivity.isDestroyed()) {

                    MainActivity act = VideoActions.mainActivity;
                    act.currentVideo = video;
                    // MainActivity's launcher field is deleteLauncher, whereas the other two
                    // activities use deleteRequestLauncher.
                    ActivityResultLauncher<IntentSenderRequest> launcher = act.deleteLauncher;

                    success = deleteVideoFileReferences(
                            contentResolver,
                            selectedUri,
                            launcher
                    );

                } else {
                    // With no live activity, no delete is tried and no launcher exists to ask the
                    // user, so the scan and toast are skipped.
                    success = false;
                }

                // scanner (only if success)
                if (success) {
                    // The rescan starts only after ContentResolver.delete returned without
                    // throwing. VideoScanCompletedListener then calls removeVideo once the scanner
                    // reports back.
                    MediaScannerConnection.scanFile(
                            activity,
                            new String[]{new File(video.getVideoPath()).getAbsolutePath()},
                            null,
                            new VideoScanCompletedListener(activity, video)
                    );

                    Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Dismissal happens on every path, including the null-Uri toast and a launched permission
        // prompt.
        sheet.dismiss();
    }

    // Deletes the media entry; when access is denied, asks the user through the launcher and reports false.
    private static boolean deleteVideoFileReferences(ContentResolver contentResolver,
                                                     Uri uri,
                                                     ActivityResultLauncher<IntentSenderRequest> launcher) {
        // The row count from delete is ignored; returning without an exception counts as success.
        try {
            contentResolver.delete(uri, null, null);
            return true;
        } catch (SecurityException e) {
            PendingIntent pendingIntent;
            // On API 30 and up a createDeleteRequest for this single Uri is built. On API 29 the
            // RecoverableSecurityException's own user action is used. Anything else yields no
            // prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
            } else {
                pendingIntent = null;
            }
            // A null PendingIntent skips the launch, so the user sees nothing, and false is still
            // returned.
            if (pendingIntent != null) {
                IntentSender intentSender = pendingIntent.getIntentSender();
                launcher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
            }
            // False is returned even after a prompt is launched, because nothing has been deleted
            // yet; onClick then skips its rescan and toast.
            return false;
        }
    }
}
