/*
 * Removes the selected videos from one named playlist. PlaylistManager.playlists is a flat list of
 * entries, each pairing a playlist name with a video. The listener rebuilds that list without the
 * matching entries, saves it, refreshes the playlist screens that are still alive, and dismisses
 * the sheet.
 */
package app.media;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

public class RemoveFromPlaylistClickListener implements View.OnClickListener {
    public final ArrayList videos;
    public final String playlistName;
    public final Context context;
    public final BottomSheetDialog dialog;

    public RemoveFromPlaylistClickListener(ArrayList selectedVideos, String playlist, Context ctx, BottomSheetDialog sheetDialog) {
        this.videos = selectedVideos;
        this.playlistName = playlist;
        this.context = ctx;
        this.dialog = sheetDialog;
    }

    @Override
    public void onClick(View view) {
        ArrayList<PlayListModel> playListModelArrayList = new ArrayList<>();
        // Paths are compared instead of model objects, so an entry with a selected path is removed
        // even when it holds a different VideoModel instance.
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (int j = 0; j < videos.size(); j++) {
            selectedPaths.add(((VideoModel) videos.get(j)).getVideoPath());
        }
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            if (PlaylistManager.playlists.get(i).getPlaylistName().equals(playlistName)) {
                // Entries of the named playlist are kept only if their path is non-null and not
                // selected; entries of other playlists are copied unchanged. Example: if playlist
                // A holds x and y and y is selected, only x is kept.
                if (PlaylistManager.playlists.get(i).getVideoModel().getVideoPath() != null && !selectedPaths.contains(PlaylistManager.playlists.get(i).getVideoModel().getVideoPath())) {
                    playListModelArrayList.add(PlaylistManager.playlists.get(i));
                }
            } else playListModelArrayList.add(PlaylistManager.playlists.get(i));
        }
        PlaylistManager.playlists = playListModelArrayList;
        PlaylistManager.savePlaylists(context);
        // Each screen refresh has its own try block, so a failure in one does not block the other
        // refresh or the dismiss.
        try {
            if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                VideoActions.playlistFolderListActivity.refreshVideoList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (VideoActions.playlistActivity != null && !VideoActions.playlistActivity.isDestroyed()) {
                VideoActions.playlistActivity.refreshPlaylists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();

    }
}
