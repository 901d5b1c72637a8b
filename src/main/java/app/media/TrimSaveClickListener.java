/*
 * Starts a video trim from a save sheet: it builds the output path in a VideoTrimmer folder under
 * the download path, refuses empty or already used names, then launches VideoTrimTask with source,
 * time range and output path and dismisses the sheet without waiting for it.
 */
package app.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import app.media.trim.VideoTrimTask;

import java.io.File;

public class TrimSaveClickListener implements View.OnClickListener {

    public final EditText nameInput;
    public final String sourcePath;
    public final Activity activity;
    public final int startTime;
    public final int endTime;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public TrimSaveClickListener(EditText nameInput, String sourcePath, Activity activity, int startTime, int endTime, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.nameInput = nameInput;
        this.sourcePath = sourcePath;
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only empty text is rejected; a name of spaces passes this check.
        if (nameInput.getText().length() == 0) {
            nameInput.setError("Please Enter Name.");
            return;
        }

        String SecondPath = VideoActions.defaultDownloadPath + File.separator + "VideoTrimmer";

        // The path is folder, separator, typed name, then the suffix VideoActions.fileExtension
        // derives from the source file's name.
        final String mpath = SecondPath + File.separator + nameInput.getText().toString() + VideoActions.fileExtension(new File(sourcePath).getName());
        // An existing file blocks the save, so nothing is overwritten.
        if (new File(mpath).exists()) {
            nameInput.setError("This Name Already Exist.");
            return;
        }

        VideoTrimTask loadVid = new VideoTrimTask(activity, SecondPath, sourcePath, startTime, endTime, mpath);
        loadVid.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        dialog.dismiss();
    }
}
