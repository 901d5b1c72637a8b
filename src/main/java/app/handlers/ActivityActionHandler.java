/*
 * Handles two activity results and one cast-state change for whichever activity it is built with.
 * The mode chosen at construction picks the result branch. Mode 0 treats the target as
 * MainActivity and finishes a rename of its current video. Any other value treats the target as
 * SearchActivity and finishes a delete. onCastStateChanged ignores the mode and always treats the
 * target as a CastingActivity, so an instance only works for the callbacks that match its target's
 * type. Each result branch reads currentVideo from the activity, so that field must still point at
 * the right video when the result arrives.
 */
package app.handlers;

import android.app.Activity;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import app.cast.devices.MediaRouteHelpRunnable;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityActionHandler implements ActivityResultCallback, CastStateListener {
    /**
     * 0 selects the rename branch in onActivityResult; every other value selects the delete
     * branch.
     */
    public final int mode;
     /**
      * Held as Object and cast in each callback; a target of the wrong activity type throws
      * ClassCastException at the cast.
      */
     public final Object target;

     public ActivityActionHandler(AppCompatActivity appCompatActivity, int i) {
         this.mode = i;
         this.target = appCompatActivity;
     }

     @Override
     public void onActivityResult(Object data) {

         switch (this.mode) {
             case 0:
                 MainActivity mainActivity = (MainActivity) this.target;
                 ActivityResult result = (ActivityResult) data;
                 int i = MainActivity.DEFAULT_VALUE;
                 Objects.requireNonNull(mainActivity);
                 // Continues only when the result code is -1 (RESULT_OK). Any other value leaves the file untouched.
                 if (result.getResultCode() == Activity.RESULT_OK) {

                     // Below API level 30 (R), a successful result does nothing here: there is no
                     // rename and no toast.
                     int sdk = Build.VERSION.SDK_INT;
                     if (sdk >= Build.VERSION_CODES.R) {

                         try {
                             File videoFile = new File(mainActivity.currentVideo.getVideoPath());
                             ContentValues values = new ContentValues();

                             // The new display name is pendingName followed by the extension that
                             // VideoActions.fileExtension reports for the old file name.
                             values.put(MediaStore.Video.Media.DISPLAY_NAME, mainActivity.pendingName + VideoActions.fileExtension(videoFile.getName()));

                             if (sdk >= Build.VERSION_CODES.R) {
                                 // The media store row found for the old path gets the new display
                                 // name; any exception here or later ends in the catch below.
                                 Uri uri = VideoActions.findVideoUri(mainActivity, String.valueOf(mainActivity.currentVideo.getVideoPath()));
                                 mainActivity.getContentResolver().update(uri, values, null);
                             }

                             // Built by hand from the parent folder, pendingName and the
                             // extension. For example, /sdcard/Movies/a.mp4 with pendingName "b"
                             // becomes /sdcard/Movies/b.mp4 if the extension comes back as ".mp4".
                             // It must match the name just written to the media store.
                             final File newFile = new File(videoFile.getParent() + "/" + mainActivity.pendingName + VideoActions.fileExtension(videoFile.getName()));
                             File oldFile = new File(mainActivity.currentVideo.getVideoPath());
                             VideoActions.updateRenamedVideo(mainActivity, mainActivity.currentVideo, newFile);
                             String[] pathsToScan = {newFile.getAbsolutePath()};
                             MediaScannerConnection.OnScanCompletedListener listener =

                                     new MainScanListenerC(mainActivity);
                             MediaScannerConnection.scanFile(mainActivity, pathsToScan, null, listener);

                             // Both the new path and the old path are scanned, so the media index
                             // is refreshed for each.
                             MediaScannerConnection.scanFile(mainActivity, new String[]{oldFile.getAbsolutePath()}, null, new MainScanListenerD(mainActivity));
                             Toast.makeText(mainActivity, "Renamed File...", Toast.LENGTH_SHORT).show();

                         } catch (Exception ignored) {
                             // Any exception from the steps above shows this toast instead of the
                             // success one; steps that already ran are not undone.
                             Toast.makeText(mainActivity, "Rename Fail...", Toast.LENGTH_SHORT).show();
                         }
                     }
                 }
                 return;
             default:
                 // Delete branch: only on result code -1 is the current video's path rescanned,
                 // the video passed to VideoActions.removeVideo and the toast shown.
                 SearchActivity searchActivity = (SearchActivity) this.target;
                 ActivityResult result2 = (ActivityResult) data;
                 int defaultMode = SearchActivity.defaultMode;
                 Objects.requireNonNull(searchActivity);
                 if (result2.getResultCode() == Activity.RESULT_OK) {
                     String filePath = new File(searchActivity.currentVideo.getVideoPath()).getAbsolutePath();
                     String[] mediaPaths = {filePath};
                     MediaScannerConnection.OnScanCompletedListener mediaPathsListener =

                             new SearchScanListener(searchActivity);
                     MediaScannerConnection.scanFile(searchActivity, mediaPaths, null, mediaPathsListener);

                     VideoActions.removeVideo(searchActivity, searchActivity.currentVideo);
                     Toast.makeText(searchActivity, "Deleted", Toast.LENGTH_SHORT).show();
                 }
                 return;
         }
     }

     @Override // CastStateListener
     public final void onCastStateChanged(int i) {
         CastingActivity castingActivity = (CastingActivity) this.target;
         String str = CastingActivity.hostAddress;
         Intrinsics.checkNotNullParameter(castingActivity, "this$0");
         if (i != 1) {
             IntroductoryOverlay castingOverlay = castingActivity.introductoryOverlay;
             if (castingOverlay != null) {
                 // The overlay takes itself off the host's decor view, and only while it is
                 // showing.
                 castingOverlay.remove();
             }
             MenuItem menuItem = castingActivity.mediaRouteMenuItem;
             if (menuItem != null && menuItem.isVisible()) {
                 // Posted to a Handler on the current thread's looper instead of being run
                 // directly, so it executes after this callback returns.
                 new Handler().post(new MediaRouteHelpRunnable(castingActivity));
             }
         }
     }
}
