/*
 * Scan-complete callback for the music search screen. It takes the scanned path and URI but does
 * nothing with them.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

/**
 * مستمع اكتمال مسح الوسائط (فارغ).
 */
public class MusicSearchScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MusicSearchScanListener(MusicSearchActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
