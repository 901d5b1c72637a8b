/*
 * Toggles a song's selection on long press in the music list. It does nothing while the search
 * screen is alive. In playlist mode it edits addToPlaylistActivity.selectedMusic; otherwise it
 * edits the shared MusicDialogHelper.selectedMusicList. In both cases it swaps the check and
 * checked icons, and the long press is always reported as consumed.
 */
package app.musicmenu;

import android.view.View;

import app.playback.MusicDialogHelper;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

public class SelectLongClickListener implements View.OnLongClickListener {

    public final MusicListAdapter adapter;
    public final MusicListAdapter.MusicViewHolder holder;
    public final MusicModel music;

    public SelectLongClickListener(MusicListAdapter adapter, MusicListAdapter.MusicViewHolder holder, MusicModel music) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
    }

    @Override
    public boolean onLongClick(View v) {
        if (MusicDialogHelper.musicSearchActivity == null || MusicDialogHelper.musicSearchActivity.isDestroyed()) {
            if (adapter.playlistMode) {
                // Playlist mode decides by whether the empty check icon is visible. The branch
                // below decides by whether the checked icon is visible.
                if (holder.checkButton.getVisibility() == View.VISIBLE) {
                    MusicDialogHelper.addToPlaylistActivity.selectedMusic.add(music);
                    holder.checkedButton.setVisibility(View.VISIBLE);
                    holder.checkButton.setVisibility(View.GONE);
                } else {
                    // Deselection removes only the first entry with the same path, so further
                    // entries with that path stay in the list.
                    for (int i = 0; i < MusicDialogHelper.addToPlaylistActivity.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.addToPlaylistActivity.selectedMusic.get(i).getMusicPath().equals(music.getMusicPath())) {
                            MusicDialogHelper.addToPlaylistActivity.selectedMusic.remove(i);
                            break;
                        }
                    }
                    holder.checkedButton.setVisibility(View.GONE);
                    holder.checkButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.checkedButton.getVisibility() != View.VISIBLE) {
                    MusicDialogHelper.selectedMusicList.add(music);
                    holder.checkedButton.setVisibility(View.VISIBLE);
                    holder.checkButton.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < MusicDialogHelper.selectedMusicList.size(); i++) {
                        if (MusicDialogHelper.selectedMusicList.get(i).getMusicPath().equals(music.getMusicPath())) {
                            MusicDialogHelper.selectedMusicList.remove(i);
                            break;
                        }
                    }
                    holder.checkedButton.setVisibility(View.GONE);
                    holder.checkButton.setVisibility(View.VISIBLE);
                }
                // A size of 1 means this press started selection mode, and 0 means it ended it.
                // Only in those two cases are all rows rebound, since every row's icons change.
                if (MusicDialogHelper.selectedMusicList.size() == 0 || MusicDialogHelper.selectedMusicList.size() == 1) {
                    adapter.notifyDataSetChanged();
                }
                // The adapter's listener is notified after every change and receives the shared
                // list itself.
                adapter.listener.onListChanged(MusicDialogHelper.selectedMusicList);
            }
        }
        // Returning true consumes the long press, so no click is delivered for the same gesture.
        return true;
    }
}
