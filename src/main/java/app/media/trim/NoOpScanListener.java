/*
 * Scan-completion callback that does nothing when the media scanner reports a finished scan.
 */
package app.media.trim;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public NoOpScanListener(VideoTrimTask videoTrimTask) {
    }

    public void onScanCompleted(String str, Uri uri) {
    }
}
