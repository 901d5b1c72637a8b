/*
 * Deletes one song's file when clicked, then drops it from the shared song list and has the
 * screens that show songs reload. The shared static fields of MusicDialogHelper and VideoActions
 * carry both the list and the live screens; a screen is touched only when it is non-null and, for
 * activities, not destroyed. The sheet is dismissed last on every path, including a failed delete.
 */
package app.playback;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import app.media.VideoActions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.AlbumFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.ArtistFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.MusicFolderFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.MusicListFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.io.File;
import java.util.ArrayList;

public class DeleteMusicFileClickListener implements View.OnClickListener {
    public final MusicModel musicModel;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;

    public DeleteMusicFileClickListener(MusicModel musicModel, Activity activity, BottomSheetDialog bottomSheet) {
        this.musicModel = musicModel;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        File file = new File(musicModel.getMusicPath());
        // A file that is already gone is not an error: the cleanup below still runs, so stale list
        // entries are removed.
        if (file.exists()) {
            // If the delete fails, nothing else changes; the lists stay as they were and only the
            // sheet closes.
            if (!file.delete()) {
                bottomSheet.dismiss();
                return;
            }
        }
        // Rescans the removed path so the media store can update its record; the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        // Matching is by path string, so every entry with this path goes, not just the first: two
        // such entries in a list of five leave three.
        ArrayList<MusicModel> remaining = new ArrayList<>();
        for (int i = 0; i < MusicDialogHelper.musicList.size(); i++) {
            if (!MusicDialogHelper.musicList.get(i).getMusicPath().equals(musicModel.getMusicPath())) {
                remaining.add(MusicDialogHelper.musicList.get(i));
            }
        }
        MusicDialogHelper.musicList = remaining;
        // The four fragments are reloaded only while the main activity is non-null and not
        // destroyed, and each is null-checked on its own.
        if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
            MusicListFragment musicListFragment = MusicDialogHelper.musicListFragment;
            if (musicListFragment != null) {
                musicListFragment.refreshMusicList();
            }
            MusicFolderFragment musicFolderFragment = MusicDialogHelper.musicFolderFragment;
            if (musicFolderFragment != null) {
                musicFolderFragment.loadFolders();
            }
            AlbumFragment albumFragment = MusicDialogHelper.albumFragment;
            if (albumFragment != null) {
                albumFragment.loadAlbums();
            }
            ArtistFragment artistFragment = MusicDialogHelper.artistFragment;
            if (artistFragment != null) {
                artistFragment.loadArtists();
            }
        }
        PlaylistManager.removeMissingSongs(activity);
        if (VideoActions.searchActivity != null && !VideoActions.searchActivity.isDestroyed()) {
            VideoActions.searchActivity.filterExistingVideos();
        }
        // The music search screen lists songs too; the deleted one leaves its results.
        if (MusicDialogHelper.musicSearchActivity != null && !MusicDialogHelper.musicSearchActivity.isDestroyed()) {
            MusicDialogHelper.musicSearchActivity.dropMissingResults();
        }
        // Reached after a successful delete or when the file was already missing.
        bottomSheet.dismiss();
    }
}
