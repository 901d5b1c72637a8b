/*
 * Creates a named playlist from a list of videos: after checking the typed name, it reloads stored
 * playlists, rejects a name already in use, and appends one entry per video before saving. It then
 * refreshes the playlist screen, closes the add-to-playlist screen if open, hides the keyboard and
 * dismisses the sheet.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

public class CreatePlaylistClickListener implements View.OnClickListener {

    public final EditText nameInput;
    public final Context context;
    public final ArrayList videos;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CreatePlaylistClickListener(EditText nameInput, Context context, ArrayList videos, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.nameInput = nameInput;
        this.context = context;
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Blank or whitespace-only input, such as "   ", is rejected before storage is read.
        if (nameInput.getText().length() == 0 || nameInput.getText().toString().trim().length() == 0) {
            nameInput.setError("Please Enter Playlist Name");
        } else {
            // Reloading makes the duplicate check and the append work on stored data, not a stale
            // copy.
            PlaylistManager.loadPlaylists(this.context);
            int i = 0;
            // The loop ends one of two ways: reaching the end with no clash creates the playlist,
            // while the first clash returns with an error.
            while (true) {
                if (i >= PlaylistManager.playlists.size()) {
                    // A playlist is one entry per video sharing the name, so three videos add
                    // three entries; with no videos nothing is added.
                    for (int i2 = 0; i2 < this.videos.size(); i2++) {
                        PlayListModel obj = new PlayListModel();
                        obj.setPlaylistName(nameInput.getText().toString());
                        obj.setVideoModel((VideoModel) this.videos.get(i2));
                        PlaylistManager.playlists.add(obj);
                    }
                    PlaylistManager.savePlaylists(this.context);
                    PlaylistActivity playlistActivity = VideoActions.playlistActivity;
                    if (playlistActivity != null) {
                        playlistActivity.refreshPlaylists();
                    }
                    try {
                        // Closing the add-to-playlist screen has its own try, so a failure there
                        // still lets the toast, keyboard and dismiss run.
                        Activity addToPlaylistActivity = VideoActions.addToPlaylistActivity;
                        if (addToPlaylistActivity != null && !addToPlaylistActivity.isDestroyed()) {
                            VideoActions.addToPlaylistActivity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(context, "List Created.", Toast.LENGTH_SHORT).show();
                    PlaylistManager.hideKeyboard(view, context);
                    Activity currentPlaylistActivity = VideoActions.playlistActivity;
                    if (currentPlaylistActivity != null && !currentPlaylistActivity.isDestroyed()) {
                        VideoActions.playlistActivity.refreshPlaylists();
                    }
                    dialog.dismiss();
                    return;
                } else if (PlaylistManager.playlists.get(i).getPlaylistName() != null && nameInput.getText().toString().trim().equalsIgnoreCase(PlaylistManager.playlists.get(i).getPlaylistName().trim())) {
                    nameInput.setError("Already Exist");
                    return;
                } else {
                    i++;
                }
            }
        }
    }
}
