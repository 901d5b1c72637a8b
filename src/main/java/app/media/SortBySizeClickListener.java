/*
 * Chooses size as the video sort key by setting VideoActions.sortKey to "Size". It checks the
 * third of four radio buttons, unchecks the other three, and then re-sorts by launching
 * VideoActions.SortVideosTask for the stored activity and path.
 */
package app.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

public final class SortBySizeClickListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourthRadio;
    public final Activity activity;
    public final String path;

    @Override
    public final void onClick(View view) {
        RadioButton firstRadio = this.firstRadio;
        RadioButton secondRadio = this.secondRadio;
        RadioButton thirdRadio = this.thirdRadio;
        RadioButton fourthRadio = this.fourthRadio;
        Activity activity = this.activity;
        String str = this.path;
        VideoActions.sortKey = "Size";
        // The radios are set by hand so exactly one of the four stays checked, matching the key
        // just stored.
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(true);
        fourthRadio.setChecked(false);
        // The task runs on the thread-pool executor, so sorts from quick repeated taps may overlap
        // rather than queue one after another.
        new VideoActions.SortVideosTask(activity, str).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public SortBySizeClickListener(RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, Activity activity, String str) {
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
        this.thirdRadio = radioButton3;
        this.fourthRadio = radioButton4;
        this.activity = activity;
        this.path = str;
    }

}
