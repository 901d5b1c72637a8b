/*
 * Handles a tap on a sort-order choice by setting the shared VideoActions.sortAscending flag to
 * true. It then unchecks the first radio button, checks the second, and starts a
 * VideoActions.SortVideosTask for the stored activity and path.
 */
package app.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

public final class DescendingOrderClickListener implements View.OnClickListener {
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
        VideoActions.sortAscending = true;
        firstRadio.setChecked(false);
        secondRadio.setChecked(true);
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queueing it
        // behind them, so quick repeated taps can start sorts that overlap.
        new VideoActions.SortVideosTask(activity, str).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public DescendingOrderClickListener(RadioButton radioButton, RadioButton radioButton2, Activity activity, String str) {
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
        this.activity = activity;
        this.path = str;
    }

}
