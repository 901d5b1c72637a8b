/*
 * Runs once the media scanner has finished with the trimmed file. It then opens the preview
 * activity from the task's activity and passes the output path and the segment length.
 */
package app.media.trim;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;

public class TrimCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoTrimTask task;

    public TrimCompletionListener(VideoTrimTask videoTrimTask) {
        task = videoTrimTask;
    }

    public void onScanCompleted(String str, Uri uri) {
        // The segment length is end minus start in milliseconds, so a start of 2000 and an end of
        // 9500 give 7500. It is widened to long for the extra.
        long j = (long) (task.endMs - task.startMs);
        Intent intent = new Intent(task.activity, VideoCutterPreviewActivity.class);
        intent.putExtra("videoPath", task.outputPath);
        intent.putExtra("totalDuration", j);
        task.activity.startActivity(intent);
    }
}
