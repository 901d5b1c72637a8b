package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

import app.runtime.support.StringDecryptor;

/**
 * Handles one sort choice. It stores the sort key (the same hidden key MusicDialogHelper.sortMusicList
 * compares against for duration), checks the fourth of four radio buttons and
 * re-sorts in the background.
 */
public final class SortDurationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String value;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;

    public SortDurationClickListener(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, Activity activity, String value) {
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        RadioButton radio1 = this.radio1;
        RadioButton radio2 = this.radio2;
        RadioButton radio3 = this.radio3;
        RadioButton radio4 = this.radio4;
        Activity activity = this.activity;
        String value = this.value;
        MusicDialogHelper.sortBy = StringDecryptor.decrypt(-104761879791458L);
        // Sets all four states by hand, so only radio4 ends up checked whatever was checked
        // before.
        radio1.setChecked(false);
        radio2.setChecked(false);
        radio3.setChecked(false);
        radio4.setChecked(true);
        // sortBy is set before the task starts, and the sort runs on the shared thread pool, off
        // the UI thread.
        new MusicDialogHelper.SortMusicTask(activity, value).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
