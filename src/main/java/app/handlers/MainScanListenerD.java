/*
 * Completion callback for a MediaScannerConnection scan that takes no action when the scan
 * finishes.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

/** Ignores MediaScanner completion callbacks. */
public class MainScanListenerD implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The activity argument is not stored, so the listener holds no reference to it.
     */
    public MainScanListenerD(MainActivity activity) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {}
}
