/*
 * MediaScannerConnection callback for the music search screen whose onScanCompleted is empty, so
 * scan results are ignored.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

/**
 * مستمع اكتمال مسح الوسائط (فارغ).
 */
public class SearchMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public SearchMediaScanListener(MusicSearchActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
