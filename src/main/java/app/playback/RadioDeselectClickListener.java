/*
 * Click handler for one side of a two-way order choice. It sets MusicDialogHelper.sortAscending to
 * false, checks the first radio button, unchecks the second, and then starts SortMusicTask for the
 * named playlist on the thread pool.
 */
package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

public final class RadioDeselectClickListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final Activity activity;
    public final String playlistName;

    @Override
    public final void onClick(View view) {
        RadioButton firstRadio = this.firstRadio;
        RadioButton secondRadio = this.secondRadio;
        Activity activity = this.activity;
        String playlistName = this.playlistName;
        // The opposite of RadioSelectClickListener, which writes true and checks the other button
        // instead.
        MusicDialogHelper.sortAscending = false;
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        new MusicDialogHelper.SortMusicTask(activity, playlistName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public RadioDeselectClickListener(RadioButton firstRadio, RadioButton secondRadio, Activity activity, String playlistName) {
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.activity = activity;
        this.playlistName = playlistName;
    }
}
