package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

/**
 * Media scan callback that ignores the result; the activity argument is not used.
 */
public class ScanCompletionNoOpListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletionNoOpListener(MusicPlayerMainActivity activity) {
    }

    /**
     * The scanned path and URI are ignored; nothing runs when the scan completes.
     */
    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
