/*
 * Click handler for one option of a four-button sort group. It stores a fixed key returned by
 * StringDecryptor in MusicDialogHelper.sortBy, checks the first button and unchecks the other
 * three. It then starts SortMusicTask for the named playlist on the thread pool.
 */
package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

import app.runtime.support.StringDecryptor;

public final class RadioGroupSelectClickListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourthRadio;
    public final Activity activity;
    public final String playlistName;

    @Override
    public final void onClick(View view) {
        RadioButton firstRadio = this.firstRadio;
        RadioButton secondRadio = this.secondRadio;
        RadioButton thirdRadio = this.thirdRadio;
        RadioButton fourthRadio = this.fourthRadio;
        Activity activity = this.activity;
        String playlistName = this.playlistName;
        MusicDialogHelper.sortBy = StringDecryptor.decrypt(-103529224177506L);
        // The four buttons are set by hand, so only the first stays checked.
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
        fourthRadio.setChecked(false);
        // THREAD_POOL_EXECUTOR lets the sort run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new MusicDialogHelper.SortMusicTask(activity, playlistName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public RadioGroupSelectClickListener(RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, Activity activity, String playlistName) {
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.activity = activity;
        this.playlistName = playlistName;
    }
}
