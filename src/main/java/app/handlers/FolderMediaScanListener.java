/*
 * Implements the media scanner's completion callback with an empty body, so a finished scan has no
 * effect here. The activity argument is not stored.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

public class FolderMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public FolderMediaScanListener(PlaylistFolderListActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
