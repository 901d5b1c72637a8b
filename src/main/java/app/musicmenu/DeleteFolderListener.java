/*
 * Handles the delete row of the folder options sheet. In playlist mode it defers to
 * PlaylistManager.showRemoveDialog with the playlist name. Otherwise it builds its own
 * confirmation bottom sheet showing the song count and folder name, and wires the confirm button
 * to DeleteMusicListClickListener with the collected songs. In both cases the options sheet that
 * launched it is dismissed afterwards.
 */
package app.musicmenu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.listeners.SettingsClickListener;
import app.playback.BottomSheetDismissCallback;
import app.playback.CloseSheetClickListener;
import app.playback.DeleteMusicListClickListener;
import app.playback.EmptyClickListener;
import app.playback.PlaylistManager;
import app.dialogs.DialogLayoutHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.util.ArrayList;

public class DeleteFolderListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final String path;
    public final ArrayList items;
    public final BottomSheetDialog dialog;

    public DeleteFolderListener(FolderListAdapter owner, String path, ArrayList items, BottomSheetDialog dialog) {
        this.owner = owner;
        this.path = path;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.playlistMode) {
            // path holds the playlist name here, because FolderMoreClickListener passes the raw
            // adapter entry in both modes.
            PlaylistManager.showRemoveDialog(owner.activity, path, null);
        } else {
            Activity activity = owner.activity;
            String aString = path;
            ArrayList list = items;
            final ArrayList<MusicPlayListModel> playlists = PlaylistManager.playlists;
            // This local dialog shadows the field only inside the else block. The dismiss at the
            // end of onClick therefore closes the options sheet, not this confirmation sheet.
            final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.jems_patityu);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_history_playlist_delete).setLayout(-1, -2);
            dialog.getBehavior().addBottomSheetCallback(new BottomSheetDismissCallback(dialog));
            dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SettingsClickListener(dialog, 1));
            // Giving the inner panel its own click handler keeps taps inside the sheet from
            // reaching the outer dismiss area.
            dialog.findViewById(R.id.rl_dont_close).setOnClickListener(EmptyClickListener.INSTANCE);
            final TextView textView = (TextView) dialog.findViewById(R.id.tv_cancel);
            final TextView textView2 = (TextView) dialog.findViewById(R.id.tv_allow);
            final TextView textView3 = (TextView) dialog.findViewById(R.id.tv_sub_text);
            final TextView textView4 = (TextView) dialog.findViewById(R.id.tv_header);
            final TextView textView5 = (TextView) dialog.findViewById(R.id.tv_video_count);
            final TextView textView6 = (TextView) dialog.findViewById(R.id.tv_folder_playlist_name);
            // A twelve-song list shows "12 Videos". The count comes from the list built when the
            // options sheet opened.
            textView5.setText(new StringBuilder().append(list.size()).append(" Videos").toString());
            // For a path such as /sdcard/Music/Rock, this line reads Rock.
            textView6.setText(new File(aString).getName());
            textView4.setText("Delete Folder");
            textView2.setText("Delete");
            textView3.setText("Are you sure want to Delete this Folder ?");
            textView.setText("Cancel");
            // The confirm button receives the same list, the activity and this confirmation sheet.
            // Cancel only closes the sheet.
            textView2.setOnClickListener(new DeleteMusicListClickListener(list, activity, dialog));
            textView.setOnClickListener(new CloseSheetClickListener(dialog));
            dialog.show();
        }
        dialog.dismiss();
    }
}
