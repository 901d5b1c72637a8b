/*
 * Media-scanner completion callback for SearchActivity whose onScanCompleted is empty, so a
 * completed scan leads to no further work.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SearchActivity;

public class SearchVideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public SearchVideoScanListener(SearchActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
