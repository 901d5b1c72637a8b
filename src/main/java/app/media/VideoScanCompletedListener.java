/*
 * Hands a finished media scan to VideoActions.removeVideo for the video it was built with; the
 * path and uri reported by the scanner are not used.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

public class VideoScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final VideoModel video;

    public VideoScanCompletedListener(Context context, VideoModel video) {
        this.context = context;
        this.video = video;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        VideoActions.removeVideo(context, video);
    }
}
