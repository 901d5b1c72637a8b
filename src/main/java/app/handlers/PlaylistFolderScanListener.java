/*
 * Media-scanner completion callback for PlaylistFolderListActivity whose onScanCompleted does
 * nothing, so a scan given this listener ends with no follow-up work.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

public class PlaylistFolderScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public PlaylistFolderScanListener(PlaylistFolderListActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
