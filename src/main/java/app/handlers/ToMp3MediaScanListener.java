/*
 * Implements the media scanner's completion callback with an empty body, so a finished scan
 * changes nothing. The activity argument is not kept.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

public class ToMp3MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ToMp3MediaScanListener(VideoToMp3Activity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
