/*
 * Sets CastDeviceDialog.currentIndex to one less than the tapped row's position, then calls
 * playNext on the casting activity; for example, tapping row 3 stores 2 before playNext runs.
 */
package app.ui.adapters;

import android.view.View;

import app.cast.devices.CastDeviceDialog;

import app.media.VideoActions;

public class QueueItemClickListener implements View.OnClickListener {

    public final int position;

    public QueueItemClickListener(VideoQueueAdapter videoQueueAdapter, int i) {
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CastDeviceDialog.currentIndex = this.position - 1;
        VideoActions.castingActivity.playNext();
    }
}
