/*
 * Handles a normal tap on a song row. In playlist mode it toggles the song in
 * addToPlaylistActivity.selectedMusic. If a multi-selection already exists, it toggles the song in
 * selectedMusicList. Otherwise it starts playback from the tapped song and asks
 * InterstitialAdManager to show an ad with a follow-up callback. A tap never starts a selection on
 * its own; that is left to SelectLongClickListener.
 */
package app.musicmenu;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.ArrayList;

public class SelectToggleListener implements View.OnClickListener {

    public final MusicListAdapter adapter;
    public final MusicListAdapter.MusicViewHolder holder;
    public final MusicModel music;
    public final int position;

    public SelectToggleListener(MusicListAdapter adapter, MusicListAdapter.MusicViewHolder holder, MusicModel music, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.playlistMode) {
            if (holder.checkButton.getVisibility() == View.VISIBLE) {
                MusicDialogHelper.addToPlaylistActivity.selectedMusic.add(music);
                holder.checkedButton.setVisibility(View.VISIBLE);
                holder.checkButton.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < MusicDialogHelper.addToPlaylistActivity.selectedMusic.size(); i++) {
                    if (MusicDialogHelper.addToPlaylistActivity.selectedMusic.get(i).getMusicPath().equals(music.getMusicPath())) {
                        MusicDialogHelper.addToPlaylistActivity.selectedMusic.remove(i);
                        break;
                    }
                }
                holder.checkedButton.setVisibility(View.GONE);
                holder.checkButton.setVisibility(View.VISIBLE);
            }
        } else if (MusicDialogHelper.selectedMusicList.size() > 0) {
            // Reached only while selectedMusicList already holds at least one song. The checked
            // icon decides whether this tap adds or removes.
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
            // Only emptying the list forces a full rebind. Adding cannot bring the size to 1 here,
            // because the list was already non-empty.
            if (MusicDialogHelper.selectedMusicList.size() == 0) {
                adapter.notifyDataSetChanged();
            }
            adapter.listener.onListChanged(MusicDialogHelper.selectedMusicList);
        } else {
            // launch playback
            if (MusicDialogHelper.musicSearchActivity != null && !MusicDialogHelper.musicSearchActivity.isDestroyed()) {
                // While the search screen is alive, the queue becomes its results and the index is
                // found by path. The first match wins, and if nothing matches, selectedIndex keeps
                // its previous value.
                MusicDialogHelper.selectedMusic = new ArrayList<>(MusicDialogHelper.musicSearchActivity.searchResults);
                for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                    if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(music.getMusicPath())) {
                        MusicDialogHelper.selectedIndex = i;
                        break;
                    }
                }
                // Playback starts before the ad is requested. The callback differs by screen:
                // NavigateToPlayerListener for search and SelectionPlayCallback for the list.
                PlaybackController.startPlayback(adapter.activity, 0L);
                InterstitialAdManager.getInstance().showAd(adapter.activity, new NavigateToPlayerListener(this));
            } else {
                // Here the queue is the adapter's displayed list, and the row position is used
                // directly as the index, so tapping the fourth row plays index 3.
                MusicDialogHelper.selectedMusic = new ArrayList<>(adapter.displayedMusic);
                MusicDialogHelper.selectedIndex = position;
                PlaybackController.startPlayback(adapter.activity, 0L);
                InterstitialAdManager.getInstance().showAd(adapter.activity, new SelectionPlayCallback(this));
            }
        }
    }
}
