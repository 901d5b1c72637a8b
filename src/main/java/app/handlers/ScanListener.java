/*
 * Implements the media scanner's completion callback with an empty body, so a scan finishing has
 * no effect. The activity argument is not kept.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

public class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanListener(PlaylistFolderListActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
