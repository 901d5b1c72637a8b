/*
 * Selects duration as the video sort order: it records "Duration" in VideoActions.sortKey before
 * the task starts, makes the duration radio the only checked one of the four, and launches a
 * SortVideosTask for the given activity and folder path.
 */
package app.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

public final class DurationSortClickListener implements View.OnClickListener {

    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton durationRadio;
    public final Activity activity;
    public final String folderPath;

    public DurationSortClickListener(RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton durationRadio, Activity activity, String folderPath) {
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.durationRadio = durationRadio;
        this.activity = activity;
        this.folderPath = folderPath;
    }

    @Override
    public final void onClick(View v) {
        VideoActions.sortKey = "Duration";
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
        durationRadio.setChecked(true);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new VideoActions.SortVideosTask(activity, folderPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
