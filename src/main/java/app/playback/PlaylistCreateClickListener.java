/*
 * Creates a playlist from the typed name and the given tracks when its button is clicked. The name
 * is checked for blankness, playlists are reloaded from storage to look for a duplicate, then one
 * entry per track is appended and saved, the playlist screen reloads and the sheet closes. Invalid
 * input sets an error on the field and keeps the sheet open.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;

import java.util.ArrayList;

public class PlaylistCreateClickListener implements View.OnClickListener {
    public final EditText playlistNameInput;
    public final Context context;
    public final ArrayList musicToAdd;
    public final BottomSheetDialog bottomSheet;

    public PlaylistCreateClickListener(EditText playlistNameInput, Context context, ArrayList musicToAdd, BottomSheetDialog bottomSheet) {
        this.playlistNameInput = playlistNameInput;
        this.context = context;
        this.musicToAdd = musicToAdd;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // A name made only of spaces fails the trim check, so "   " gets the empty-name error.
        if (playlistNameInput.getText().length() != 0 && playlistNameInput.getText().toString().trim().length() != 0) {
            PlaylistManager.loadPlaylists(context);
            for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
                // Names are compared trimmed and ignoring case, so " Road " clashes with a stored
                // "road"; stored entries with a null name are skipped.
                if (PlaylistManager.playlists.get(i).getPlaylistName() != null && playlistNameInput.getText().toString().trim().equalsIgnoreCase(PlaylistManager.playlists.get(i).getPlaylistName().trim())) {
                    playlistNameInput.setError("Already Exist");
                    return;
                }
            }
            // The name is stored as typed, untrimmed, and each track becomes its own entry;
            // elements must be MusicModel or the cast throws, and an empty musicToAdd adds nothing
            // yet still saves, shows the toast and closes.
            for (int i = 0; i < musicToAdd.size(); i++) {
                MusicPlayListModel playListModel = new MusicPlayListModel();
                playListModel.setPlaylistName(playlistNameInput.getText().toString());
                playListModel.setMusicModel(((MusicModel) musicToAdd.get(i)));
                PlaylistManager.playlists.add(playListModel);
            }
            PlaylistManager.savePlaylists(context);
            MusicPlaylistActivity playlistActivity = MusicDialogHelper.playlistActivity;
            if (playlistActivity != null) {
                playlistActivity.loadPlaylists();
            }
            Toast.makeText(context, "List Created.", Toast.LENGTH_SHORT).show();
            PlaylistManager.hideKeyboard(v, context);
            Activity currentPlaylistActivity = MusicDialogHelper.playlistActivity;
            if (currentPlaylistActivity != null && !currentPlaylistActivity.isDestroyed()) {
                MusicDialogHelper.playlistActivity.loadPlaylists();
            }
            bottomSheet.dismiss();
        } else {
            playlistNameInput.setError("Please Enter Playlist Name");
        }
    }
}
