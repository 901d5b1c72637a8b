/*
 * Media scanner completion listener whose onScanCompleted body is empty, so a finished scan of any
 * path triggers no action here.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(MusicPlaylistFolderListActivity fragmentA) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
