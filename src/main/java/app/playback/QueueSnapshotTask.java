/*
 * Runnable that loads the shared MusicDialogHelper.musicList into the music fragment's adapter.
 * The displayed list and the full list each get a separate copy, and then the adapter is redrawn.
 * The constructor argument is not stored.
 */
package app.playback;

import app.musicmenu.MusicListAdapter;

import java.util.ArrayList;

public class QueueSnapshotTask implements Runnable {

    public QueueSnapshotTask(MusicDialogHelper.SortMusicTask sortMusicTask) {
    }

    @Override
    public void run() {
        MusicListAdapter musicListAdapter = MusicDialogHelper.musicListFragment.musicAdapter;
        musicListAdapter.displayedMusic = new ArrayList<>(MusicDialogHelper.musicList);
        musicListAdapter.allMusic = new ArrayList<>(musicListAdapter.displayedMusic);
        musicListAdapter.notifyDataSetChanged();
    }
}
