/*
 * Removes the given songs from one named playlist by rebuilding the shared playlist list without
 * them, saving it and reloading the open playlist screens. Songs are matched by path, and entries
 * of other playlists are copied over unchanged. When the playlist is "Favourite" and the currently
 * selected song was among those removed, the favourite icons on the open player screens switch to
 * the not-favourite state.
 */
package app.playback;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;

import java.util.ArrayList;

public class RemoveFromPlaylistClickListener implements View.OnClickListener {
    public final ArrayList musicList;
    public final String playlistName;
    public final Context context;
    public final BottomSheetDialog bottomSheet;

    public RemoveFromPlaylistClickListener(ArrayList musicList, String playlistName, Context context, BottomSheetDialog bottomSheet) {
        this.musicList = musicList;
        this.playlistName = playlistName;
        this.context = context;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        ArrayList<MusicPlayListModel> keptEntries = new ArrayList<>();
        // Only paths are collected, so membership below is a string test: removing one song whose
        // path appears twice in the playlist drops both entries.
        ArrayList removedPaths = new ArrayList();
        for (int i = 0; i < musicList.size(); i++) {
            removedPaths.add(((MusicModel) musicList.get(i)).getMusicPath());
        }
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            if (PlaylistManager.playlists.get(i).getPlaylistName().equals(playlistName)) {
                // Entries of this playlist with a null path are dropped too, even though that path
                // was never requested.
                if (PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null && !removedPaths.contains(PlaylistManager.playlists.get(i).getMusicModel().getMusicPath())) {
                    keptEntries.add(PlaylistManager.playlists.get(i));
                }
            } else {
                keptEntries.add(PlaylistManager.playlists.get(i));
            }
        }
        // The shared list is swapped for the pruned copy before savePlaylists is called.
        PlaylistManager.playlists = keptEntries;
        PlaylistManager.savePlaylists(context);
        // Each screen refresh is wrapped on its own, so a failure in one is logged and the later
        // steps still run.
        try {
            if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (MusicDialogHelper.playlistActivity != null && !MusicDialogHelper.playlistActivity.isDestroyed()) {
                MusicDialogHelper.playlistActivity.loadPlaylists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty selection or an index of -1 skips the icon update entirely.
        if (playlistName.equals("Favourite") && MusicDialogHelper.selectedMusic.size() != 0 && MusicDialogHelper.selectedIndex != -1) {
            // the current song was removed from favourites: switch the favourite buttons off
            if (removedPaths.contains(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath())) {
                if (MusicDialogHelper.musicPlayerActivity != null && !MusicDialogHelper.musicPlayerActivity.isDestroyed()) {
                    // 8 is View.GONE and 0 is View.VISIBLE: each screen hides its selected icon
                    // and shows the deselected one.
                    MusicDialogHelper.musicPlayerActivity.favSelectIcon.setVisibility(8);
                    MusicDialogHelper.musicPlayerActivity.favDeselectIcon.setVisibility(0);
                }
                if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
                    MusicDialogHelper.mainActivity.favSelectedIcon.setVisibility(8);
                    MusicDialogHelper.mainActivity.favDeselectedIcon.setVisibility(0);
                }
                if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                    MusicDialogHelper.playlistFolderListActivity.favSelectedButton.setVisibility(8);
                    MusicDialogHelper.playlistFolderListActivity.favDeselectedButton.setVisibility(0);
                }
            }
        }
        bottomSheet.dismiss();
    }
}
