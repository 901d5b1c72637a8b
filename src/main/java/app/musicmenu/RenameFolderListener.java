/*
 * Replaces the folder options sheet with a rename sheet for one folder or playlist. It fills the
 * sheet with the count text and the current name, and limits input with
 * VideoActions.applyNameFilter. The done button goes to RenamePlaylistClickListener with the
 * edited field, the mode flag and the original path or name; cancel only closes the sheet. The
 * options sheet is dismissed right after the rename sheet is shown.
 */
package app.musicmenu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.VideoActions;
import app.playback.ActionSelectorClickListener;
import app.playback.BottomSheetSwipeCallback;
import app.playback.MusicDialogHelper;
import app.playback.RenamePlaylistClickListener;
import app.playback.SheetActionListener;
import app.playback.SheetDismissClickListener;
import app.runtime.support.StringDecryptor;
import app.dialogs.DialogLayoutHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;

import java.io.File;

public class RenameFolderListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    /**
     * Holds the row's count label text, which is what FolderMoreClickListener passes in this
     * position.
     */
    public final String name;
    /**
     * The full folder path in folder mode, or the playlist name in playlist mode.
     */
    public final String path;
    public final BottomSheetDialog dialog;

    public RenameFolderListener(FolderListAdapter owner, String name, String path, BottomSheetDialog dialog) {
        this.owner = owner;
        this.name = name;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.activity;
        boolean playlistMode = owner.playlistMode;
        String aString = name;
        String aString2 = path;
        final MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
        // This local sheet shadows the field. this.dialog at the end of onClick refers to the
        // options sheet.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_playlist_folder_rename).setLayout(-1, -2);
        dialog.getBehavior().addBottomSheetCallback(new BottomSheetSwipeCallback(dialog));
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetActionListener(dialog, 1));
        // A click handler on the inner panel keeps taps there from reaching the outer dismiss
        // area.
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(ActionSelectorClickListener.activityOpener);
        final TextView textView = (TextView) dialog.findViewById(R.id.tv_folder_playlist_name);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.tv_video_count);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_rename_folder_thumb);
        final TextView textView3 = (TextView) dialog.findViewById(R.id.tv_header_folder_rename);
        final TextView textView4 = (TextView) dialog.findViewById(R.id.tv_done);
        final TextView textView5 = (TextView) dialog.findViewById(R.id.tv_cancel);
        final EditText editText = (EditText) dialog.findViewById(R.id.et_new_name);
        VideoActions.applyNameFilter(editText, true);
        textView2.setText(aString);
        // Playlists show and prefill the raw name. Folders show only the last path segment, so
        // /sdcard/Music/Rock becomes Rock.
        if (playlistMode) {
            textView.setText(aString2);
            editText.setText(aString2);
            // The header text comes from StringDecryptor.decode, with a different value for each
            // mode.
            textView3.setText(StringDecryptor.decode(-102245028956002L));
            imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_playlist));
        }
        else {
            textView.setText(new File(aString2).getName());
            editText.setText(new File(aString2).getName());
            textView3.setText(StringDecryptor.decode(-104512771688290L));
            imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_folder));
        }
        textView5.setOnClickListener(new SheetDismissClickListener(dialog));
        // aString2 is the original path or name, so the rename handler knows which entry to
        // change.
        textView4.setOnClickListener(new RenamePlaylistClickListener(editText, playlistMode, aString2, activity, dialog));
        dialog.show();
        // Closes the options sheet that launched this one. The rename sheet shown above stays
        // open.
        this.dialog.dismiss();
    }
}
