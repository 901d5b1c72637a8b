/*
 * Trims an MP4 on a background thread and hands the result to a preview screen. onPreExecute shows
 * a full-screen loading dialog that cannot be cancelled. doInBackground creates the output
 * directory and calls MediaUtils.trimMp4 with the source file, the output file and the millisecond
 * bounds. onPostExecute dismisses the dialog; on success it shuts down the open cutter activity's
 * players and scans the output file, and the scan's callback starts the preview. On failure a
 * toast is shown instead.
 */
package app.media.trim;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.zendenex.mp3musicplayer.R;

import app.support.MediaUtils;

import app.media.VideoActions;

import app.support.ToastUtils;

import java.io.File;

public class VideoTrimTask extends AsyncTask<Void, Void, Boolean> {
    public Activity activity;
    public int endMs;
    public Dialog progressDialog;
    public String sourcePath;
    public int startMs;
    public File outputDir;
    public String outputPath;

    public VideoTrimTask(Activity activity2, String str, String str2, int i, int i2, String str3) {
        activity = activity2;
        sourcePath = str2;
        startMs = i;
        endMs = i2;
        progressDialog = new Dialog(activity2);
        outputDir = new File(str);
        // The output name is the third string's file name with every ".mp4" removed and one
        // appended. For example, "/x/clip.mp4" with directory "/out" gives "/out/clip.mp4", and a
        // name without ".mp4" just gains the suffix.
        outputPath = outputDir.getAbsolutePath() + "/" + new File(str3).getName().replace(".mp4", "") + ".mp4";
    }

    /**
     * Returns true only when trimMp4 reports success; an exception from it yields false.
     */
    public Boolean doInBackground(Void... voidArr) {
        boolean trimMp4Exact = false;
        try {
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File file;
        long i;
        long i2;
        File file2;
        try {
            file = new File(sourcePath);
            String str = outputPath;
            i = startMs;
            i2 = endMs;
            file2 = new File(str);
            // If setting up the files throws, any existing output file is deleted, its path is
            // scanned again, and the task returns false without trimming.
            file2.getParentFile().mkdirs();
        } catch (Exception e2) {
            File file3 = new File(outputPath);
            if (file3.exists()) {
                file3.delete();
                MediaScannerConnection.scanFile(activity, new String[]{file3.getAbsolutePath()}, null, new NoOpScanListener(this));
            }
            return false;
        }
        try {
            trimMp4Exact = MediaUtils.trimMp4(file, file2, i, i2);
        } catch (Exception e3) {
            // a failed trim is reported as false
        }
        return trimMp4Exact;
    }

    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        progressDialog.dismiss();
        if (bool) {
            try {
                // Before the preview opens, the cutter screen's libVLC, media and player objects
                // are released and that screen is finished. Any exception there is only logged,
                // and the scan below still runs.
                if (VideoActions.videoCutterActivity != null && !VideoActions.videoCutterActivity.isDestroyed()) {
                    VideoActions.videoCutterActivity.libVLC.release();
                    VideoActions.videoCutterActivity.media.release();
                    VideoActions.videoCutterActivity.mediaPlayer.release();
                    VideoActions.videoCutterActivity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Scans the output file; the preview starts from that scan's callback, not here.
            MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null, new TrimCompletionListener(this));
            return;
        }
        ToastUtils.showToast(activity, "Failed to Trim");
    }

    public void onPreExecute() {
        super.onPreExecute();
        // Feature 1 is Window.FEATURE_NO_TITLE. A transparent ColorDrawable(0) background and a
        // size of -1 (MATCH_PARENT) make the loader cover the whole window.
        progressDialog.requestWindowFeature(1);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.setContentView(R.layout.dialog_loader);
        progressDialog.getWindow().setLayout(-1, -1);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
