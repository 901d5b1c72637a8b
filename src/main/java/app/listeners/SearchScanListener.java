/*
 * Completion callback from a media scan started by the music search screen. Its body is empty, so
 * nothing follows a scan.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

/**
 * مستمع اكتمال مسح الوسائط (فارغ).
 */
public class SearchScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public SearchScanListener(MusicSearchActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
