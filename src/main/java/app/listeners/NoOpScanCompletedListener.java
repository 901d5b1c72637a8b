/*
 * Receives media-scanner completion callbacks and ignores them; the constructor discards its
 * activity argument, so the listener holds no reference to it.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

public class NoOpScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public NoOpScanCompletedListener(MusicPlaylistFolderListActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
