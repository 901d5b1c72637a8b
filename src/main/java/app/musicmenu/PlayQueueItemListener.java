/*
 * Plays the tapped queue row. It copies the adapter's list into MusicDialogHelper.selectedMusic,
 * sets selectedIndex to the row position, starts playback with 0L and closes the queue dialog.
 */
package app.musicmenu;

import android.view.View;

import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;

import java.util.ArrayList;

public class PlayQueueItemListener implements View.OnClickListener {

    public final QueueAdapter adapter;
    public final int position;

    public PlayQueueItemListener(QueueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Because of the copy, later changes to the adapter's list do not alter the list being
        // played.
        MusicDialogHelper.selectedMusic = new ArrayList<>(adapter.items);
        MusicDialogHelper.selectedIndex = position;
        PlaybackController.startPlayback(adapter.activity, 0L);
        adapter.dialog.dismiss();
    }
}
