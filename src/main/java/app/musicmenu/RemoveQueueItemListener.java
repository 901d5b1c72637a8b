/*
 * Removes a song from the play queue shown by QueueAdapter. It drops every entry with the tapped
 * row's path except the one that is playing, and keeps selectedIndex pointing at that playing
 * entry.
 */
package app.musicmenu;

import android.view.View;
import android.widget.Toast;

import app.playback.MusicDialogHelper;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.ArrayList;

public class RemoveQueueItemListener implements View.OnClickListener {

    public final QueueAdapter adapter;
    public final MusicModel music;
    public final int position;

    public RemoveQueueItemListener(QueueAdapter adapter, MusicModel music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only the playing row itself is protected. Another copy of the playing path at a
        // different position can still be removed.
        if (music.getMusicPath().equals(adapter.currentPath) && position == MusicDialogHelper.selectedIndex) {
            Toast.makeText(adapter.activity, "Can't remove playing video.", Toast.LENGTH_SHORT).show();
            return;
        }
        String currentPlayingPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
        ArrayList<MusicModel> filtered = new ArrayList<>();
        int keptIndex = -1;
        // The loop walks adapter.items by index but reads selectedMusic, so both lists must have
        // the same length and order. Example: queue [A, B, A, C] playing index 2; tapping A at 0
        // gives [B, A, C] with keptIndex 1.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (!MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(adapter.items.get(position).getMusicPath())
                    || i == MusicDialogHelper.selectedIndex) {
                if (i == MusicDialogHelper.selectedIndex) {
                    keptIndex = filtered.size();
                }
                filtered.add(MusicDialogHelper.selectedMusic.get(i));
            }
        }
        MusicDialogHelper.selectedMusic = filtered;
        // Picks the entry that was kept for the playing index, even when earlier copies of
        // the same path remain.
        for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
            // In the example above, index 1 holds A, which matches the playing path, so
            // selectedIndex becomes 1.
            if (i == keptIndex && currentPlayingPath.equals(MusicDialogHelper.selectedMusic.get(i).getMusicPath())) {
                MusicDialogHelper.selectedIndex = i;
                break;
            }
        }
        // The playing path becomes the adapter's currentPath, so the protection check uses the
        // current value on the next tap.
        adapter.updateQueue(MusicDialogHelper.selectedMusic, currentPlayingPath);
    }
}
