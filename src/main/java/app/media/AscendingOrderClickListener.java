/*
 * Handles a tap on a sort-order choice by setting the shared VideoActions.sortAscending flag to
 * false. It then checks the first radio button, unchecks the second, and starts a
 * VideoActions.SortVideosTask for the stored activity and path.
 */
package app.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

public final class AscendingOrderClickListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final Activity activity;
    public final String path;

    @Override
    public final void onClick(View view) {
        RadioButton firstRadio = this.firstRadio;
        RadioButton secondRadio = this.secondRadio;
        Activity activity = this.activity;
        String str = this.path;
        VideoActions.sortAscending = false;
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queueing it
        // behind them on the serial executor, so quick repeated taps can start sorts that overlap.
        new VideoActions.SortVideosTask(activity, str).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public AscendingOrderClickListener(RadioButton radioButton, RadioButton radioButton2, Activity activity, String str) {
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
        this.activity = activity;
        this.path = str;
    }

}
