/*
 * Receives MediaScannerConnection scan-complete callbacks for the main music screen and ignores
 * both path and URI, so a finished scan triggers no update.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

/**
 * مستمع اكتمال مسح الوسائط (فارغ).
 */
public class MainScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MainScanListener(MusicPlayerMainActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
