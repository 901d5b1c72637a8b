package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

import app.runtime.support.StringDecryptor;

/**
 * Handles one sort choice of the music sort sheet (SortSelectClickListener, SortSizeClickListener,
 * SortDurationClickListener). It stores the sort key (the hidden key MusicDialogHelper.sortMusicList
 * compares against), checks only the chosen one of the four radio buttons and re-sorts in the
 * background.
 */
abstract class SortChoiceClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String value;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;
    private final long sortKey;
    private final int checkedRadio;

    SortChoiceClickListener(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4,
                            Activity activity, String value, long sortKey, int checkedRadio) {
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.activity = activity;
        this.value = value;
        this.sortKey = sortKey;
        this.checkedRadio = checkedRadio;
    }

    @Override
    public final void onClick(View view) {
        MusicDialogHelper.sortBy = StringDecryptor.decrypt(sortKey);
        // Sets all four states by hand, so only the chosen one ends up checked whatever was
        // checked before.
        radio1.setChecked(checkedRadio == 1);
        radio2.setChecked(checkedRadio == 2);
        radio3.setChecked(checkedRadio == 3);
        radio4.setChecked(checkedRadio == 4);
        // sortBy is set before the task starts, and the sort runs on the shared thread pool, off
        // the UI thread.
        new MusicDialogHelper.SortMusicTask(activity, value).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
