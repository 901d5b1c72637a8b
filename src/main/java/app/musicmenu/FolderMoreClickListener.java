/*
 * Opens the options bottom sheet for one row of the folder or playlist list. It reads the row's
 * path or playlist name from the adapter and its count label from the view holder, then collects
 * the matching songs into one list. That list, the name and the sheet go to six action listeners:
 * rename, delete, share, add to playlist, append and insert after current. Each of those listeners
 * dismisses this sheet itself.
 */
package app.musicmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import app.dialogs.DialogLayoutHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.util.ArrayList;

public final class FolderMoreClickListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final int position;
    public final FolderListAdapter.FolderViewHolder holder;

    @Override
    public final void onClick(final View view) {
        final FolderListAdapter owner = this.owner;
        final int position = this.position;
        final FolderListAdapter.FolderViewHolder holder = this.holder;
        final String name = owner.paths.get(position);
        // The label already shown on the row is reused as the count text instead of being
        // recomputed from the song list.
        final String string = holder.countText.getText().toString();
        final BottomSheetDialog dialog = new BottomSheetDialog(owner.activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog__music_more_folder).setLayout(-1, -2);
        // PlaylistSheetCallback closes this sheet when it is dragged to the collapsed or hidden
        // state.
        dialog.getBehavior().addBottomSheetCallback(new PlaylistSheetCallback(owner, dialog));
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(DismissOrOpenListener.NOOP_LISTENER);
        final TextView textView = (TextView) dialog.findViewById(R.id.tv_video_count);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.tv_folder_playlist_name);
        textView.setText(string);
        final ArrayList list = new ArrayList();
        if (owner.playlistMode) {
            textView2.setText(name);
            // Every entry with a matching playlist name is collected, so a playlist holding three
            // songs yields three models.
            for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
                // The path-less entry only marks the playlist; it is no song to play, queue or share.
                if (PlaylistManager.playlists.get(i).getPlaylistName().equals(name) && PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null) {
                    list.add(PlaylistManager.playlists.get(i).getMusicModel());
                }
            }
        }
        else {
            textView2.setText(new File(name).getName());
            // Folder membership is an exact match on the parent directory. For /sdcard/Music/Rock,
            // /sdcard/Music/Rock/a.mp3 is included but /sdcard/Music/Rock/Live/b.mp3 is not.
            for (int i = 0; i < MusicDialogHelper.musicList.size(); ++i) {
                if (new File(MusicDialogHelper.musicList.get(i).getMusicPath()).getParent().equals(name)) {
                    list.add((MusicModel) MusicDialogHelper.musicList.get(i));
                }
            }
        }
        final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_rename);
        final LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.ll_add_to_playlist);
        final LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.ll_delete);
        final LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.ll_share);
        final LinearLayout linearLayout5 = (LinearLayout) dialog.findViewById(R.id.ll_add_to_queue);
        final LinearLayout linearLayout6 = (LinearLayout) dialog.findViewById(R.id.ll_play_now);
        if (!owner.playlistMode) {
            // 8 is View.GONE. The rename row is shown only for playlists, but its listener is
            // still attached below.
            linearLayout.setVisibility(8);
        }
        // The arguments go in as the count text followed by the path or name. RenameFolderListener
        // stores them as its name and path fields respectively.
        linearLayout.setOnClickListener(new RenameFolderListener(owner, string, name, dialog));
        linearLayout3.setOnClickListener(new DeleteFolderListener(owner, name, list, dialog));
        // The share row is wired to PlayAllListener, which passes the songs to
        // MusicDialogHelper.shareMusic.
        linearLayout4.setOnClickListener(new PlayAllListener(owner, list, dialog));
        linearLayout2.setOnClickListener(new AddToPlaylistListener(owner, list, dialog));
        linearLayout5.setOnClickListener(new AppendQueueListener(owner, list, dialog));
        linearLayout6.setOnClickListener(new PlayNextListener(owner, list, dialog));
        dialog.show();
    }

    public FolderMoreClickListener(final FolderListAdapter owner, final int position, final FolderListAdapter.FolderViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
