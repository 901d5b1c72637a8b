/*
 * Renames either a playlist or a folder on disk, chosen by isPlaylist, using the text in the
 * sheet's field. For a playlist, oldName is the playlist name: every stored entry carrying it is
 * rewritten under the new name, saved, and the open playlist screens reloaded. Otherwise oldName
 * is a folder path: the folder is renamed within its parent, both paths are rescanned, and the
 * music list reloads once the new path's scan completes. Any rejected input sets an error and
 * keeps the sheet open.
 */
package app.playback;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import app.runtime.support.StringDecryptor;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;

import java.io.File;

public class RenamePlaylistClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final boolean isPlaylist;
    public final String oldName;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;

    public RenamePlaylistClickListener(EditText nameInput, boolean isPlaylist, String oldName, Activity activity, BottomSheetDialog bottomSheet) {
        this.nameInput = nameInput;
        this.isPlaylist = isPlaylist;
        this.oldName = oldName;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed before measuring, so a name of only spaces is refused in both modes.
        if (nameInput.getText().toString().trim().length() == 0) {
            nameInput.setError(StringDecryptor.decrypt(-102519906862946L));
            return;
        } else if (isPlaylist) {
            // Compared untrimmed and case-sensitively: typing "Rock" for the playlist "rock"
            // passes here, then matches "rock" ignoring case below and is refused.
            if (nameInput.getText().toString().equals(oldName)) {
                nameInput.setError(StringDecryptor.decrypt(-102549971634018L));
                return;
            }
            // Loaded from storage so the duplicate check sees the saved playlists; each entry is
            // one song of a playlist, so a name repeats once per song.
            PlaylistManager.loadPlaylists(activity);
            // Names are trimmed and compared ignoring case; entries with a null name are skipped.
            for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
                if (PlaylistManager.playlists.get(i).getPlaylistName() != null && nameInput.getText().toString().trim().equalsIgnoreCase(PlaylistManager.playlists.get(i).getPlaylistName().trim())) {
                    nameInput.setError(StringDecryptor.decrypt(-102734655227746L));
                    return;
                }
            }
            // The untrimmed text is what gets stored, although the checks above used the trimmed
            // form.
            String newName = nameInput.getText().toString();
            PlaylistManager.loadPlaylists(activity);
            // replace every entry of the old playlist with one under the new name
            for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
                if (PlaylistManager.playlists.get(i).getPlaylistName().equals(oldName)) {
                    MusicPlayListModel model = new MusicPlayListModel();
                    model.setPlaylistName(newName);
                    model.setMusicModel(PlaylistManager.playlists.get(i).getMusicModel());
                    // set keeps each entry at its index, so the songs stay in their order.
                    PlaylistManager.playlists.set(i, model);
                }
            }
            PlaylistManager.savePlaylists(activity);
            // Each refresh is wrapped separately, so a failure in one is logged and does not stop
            // the other.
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
        } else if (nameInput.getText().toString().equals(new File(oldName).getName())) {
            nameInput.setError(StringDecryptor.decrypt(-102760425031522L));
            return;
        } else {
            File file = new File(oldName);
            // The new folder stays in the same parent and the typed text becomes the whole last
            // segment: "/x/Music" with "Songs" gives "/x/Songs".
            File newFile = new File(file.getParent() + File.separator + nameInput.getText().toString());
            if (newFile.exists()) {
                nameInput.setError(StringDecryptor.decrypt(-102927928756066L));
                return;
            }
            if (!file.renameTo(newFile)) {
                nameInput.setError("Could not rename folder");
                return;
            }
            // Both the old and the new path are scanned; only the new path's callback does
            // anything.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            MediaScannerConnection.scanFile(activity, new String[]{newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // Scan completion arrives off the main thread, and the AsyncTask reload is
                    // started from the UI thread through runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MusicPlayerMainActivity.LoadMusicTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    });
                }
            });
        }
        // Reached after a successful rename in either mode; the folder reload may still be pending
        // when the sheet closes.
        bottomSheet.dismiss();
    }
}
