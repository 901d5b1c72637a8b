/*
 * Completes a video delete for MainActivity or opens the search screen for a playlist folder,
 * depending on which callback is called. The single target field is cast to MainActivity in
 * onActivityResult and to PlaylistFolderListActivity.SearchClickListener in onInput. An instance
 * is therefore only good for the callback that matches what it was built with. On a successful
 * result, the current video's path is rescanned, the video is removed through
 * VideoActions.removeVideo and a toast confirms it.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;

import java.io.File;
import java.util.Objects;

import app.ads.InterstitialAdManager;
import app.media.VideoActions;

public final class MainActionHandler implements ActivityResultCallback, InterstitialAdManager.DialogInputCallback {
    public final Object target;

    /**
     * The type passed in decides which callback can be used; calling the other one throws
     * ClassCastException.
     */
    public MainActionHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object data) {

        MainActivity mainActivity = (MainActivity) this.target;
        ActivityResult result = (ActivityResult) data;
        int i = MainActivity.DEFAULT_VALUE;
        Objects.requireNonNull(mainActivity);
        // Only when the result code is -1 is the file's path scanned, the video dropped from the list and the
        // toast shown.
        if (result.getResultCode() == Activity.RESULT_OK) {
            File videoFile = new File(mainActivity.currentVideo.getVideoPath());
            String fileAbsolutePath = videoFile.getAbsolutePath();
            String[] fileAbsolutePaths = {fileAbsolutePath};

            MediaScannerConnection.OnScanCompletedListener scanCompletedListener =

                    new MainScanListenerA(mainActivity);
            MediaScannerConnection.scanFile(mainActivity, fileAbsolutePaths, null, scanCompletedListener);

            VideoActions.removeVideo(mainActivity, mainActivity.currentVideo);
            Toast.makeText(mainActivity, "Video Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // InterstitialAdManager.DialogInputCallback
    public void onInput(String input) {

        PlaylistFolderListActivity.SearchClickListener listener = (PlaylistFolderListActivity.SearchClickListener) this.target;

        Objects.requireNonNull(listener);

        Intent intent = new Intent(listener.activity, SearchActivity.class);
        Bundle bundle = new Bundle();
        // The folder's videos go under "searchVideoList" inside a bundle stored as the "BUNDLE"
        // extra, the same keys OpenSearchListener uses. The list must be Serializable to go in
        // this way.
        bundle.putSerializable("searchVideoList", listener.activity.videos);
        intent.putExtra("BUNDLE", bundle);
        listener.activity.startActivity(intent);
    }
}
