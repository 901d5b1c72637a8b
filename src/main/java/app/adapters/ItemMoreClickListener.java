/*
 * Builds and shows the options bottom sheet for one row of a FolderListAdapter, which lists either
 * playlists or folders. It reads the row's key from adapter.items. It then gathers the matching
 * videos, either from PlaylistManager.playlists or from VideoActions.currentVideos. It gives that
 * list, the key and the sheet to one listener object per option, so each option can dismiss the
 * same dialog when done. adapter.isPlaylist decides both the sheet layout and which options get
 * wired.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.PlaylistManager;
import app.listeners.PlaceholderClickListener;
import app.playback.SheetActionListener;
import app.media.VideoActions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.util.ArrayList;

public final class ItemMoreClickListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final int position;
    public final FolderListAdapter.FolderViewHolder holder;

    public ItemMoreClickListener(FolderListAdapter folderListAdapter, int i, FolderListAdapter.FolderViewHolder folderViewHolder) {
        this.adapter = folderListAdapter;
        this.position = i;
        this.holder = folderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FolderListAdapter folderListAdapter = this.adapter;
        final int position = this.position;
        final FolderListAdapter.FolderViewHolder folderViewHolder = this.holder;
        // In playlist mode this string is a playlist name; otherwise it is a folder path. Both
        // uses follow below.
        final String str = folderListAdapter.items.get(position);
        // The count is copied from the row's text as displayed, not recomputed from the videos
        // collected below.
        final String charSequence = folderViewHolder.videoCount.getText().toString();
        final BottomSheetDialog dialog = new BottomSheetDialog(folderListAdapter.activity, R.style.jems_patityu);
        // State 3 is STATE_EXPANDED, so the sheet opens fully instead of peeking. Feature 1 is
        // FEATURE_NO_TITLE.
        dialog.getBehavior().setState(3);
        dialog.requestWindowFeature(1);
        if (folderListAdapter.isPlaylist) {
            dialog.setContentView(R.layout.dialog_more_playlist);
        } else {
            dialog.setContentView(R.layout.dialog_more_folder);
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getBehavior().addBottomSheetCallback(new BottomSheetHideCallback(folderListAdapter, dialog));
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetActionListener(dialog, 3));
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(PlaceholderClickListener.THIRD);
        final TextView textView = (TextView) dialog.findViewById(R.id.tv_video_count);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.tv_folder_playlist_name);
        textView.setText(charSequence);
        // Collect the videos of the chosen playlist or folder
        final ArrayList arrayList = new ArrayList();
        if (folderListAdapter.isPlaylist) {
            for (int i2 = 0; i2 < PlaylistManager.playlists.size(); i2++) {
                // Each entry pairs a playlist name with one video, so a playlist's videos are the
                // entries carrying its name. Entries whose video has no path are skipped.
                if (PlaylistManager.playlists.get(i2).getVideoModel().getVideoPath() != null && PlaylistManager.playlists.get(i2).getPlaylistName().equals(str)) {
                    arrayList.add(PlaylistManager.playlists.get(i2).getVideoModel());
                }
            }
        } else {
            for (int i3 = 0; i3 < VideoActions.currentVideos.size(); i3++) {
                // A video belongs to the folder only when its file's parent equals the path
                // exactly, so subfolders are not included. For example, /sdcard/Movies/a.mp4
                // matches /sdcard/Movies, but /sdcard/Movies/x/b.mp4 does not.
                if (new File(VideoActions.currentVideos.get(i3).getVideoPath()).getParent().equals(str)) {
                    arrayList.add(VideoActions.currentVideos.get(i3));
                }
            }
        }
        if (folderListAdapter.isPlaylist) {
            textView2.setText(str);
            final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_playlist_info);
            final LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.ll_delete);
            final LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.ll_background_play);
            final LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.ll_rename);
            linearLayout.setOnClickListener(new PlaylistInfoClickListener(folderListAdapter, str, arrayList, dialog));
            linearLayout2.setOnClickListener(new DeletePlaylistListener(folderListAdapter, str, dialog));
            linearLayout3.setOnClickListener(new PlayFromFirstClickListener(folderListAdapter, arrayList, dialog));
            linearLayout4.setOnClickListener(new RenamePlaylistListener(folderListAdapter, charSequence, str, dialog));
        } else {
            final LinearLayout linearLayout5 = (LinearLayout) dialog.findViewById(R.id.ll_add_to_playlist);
            final LinearLayout linearLayout6 = (LinearLayout) dialog.findViewById(R.id.ll_share);
            final LinearLayout linearLayout7 = (LinearLayout) dialog.findViewById(R.id.ll_rename);
            final LinearLayout linearLayout8 = (LinearLayout) dialog.findViewById(R.id.ll_delete);
            final LinearLayout linearLayout9 = (LinearLayout) dialog.findViewById(R.id.ll_background_play);
            final LinearLayout linearLayout10 = (LinearLayout) dialog.findViewById(R.id.ll_lock_file);
            // The rename row is hidden for folders, yet a listener is still attached to it below.
            linearLayout7.setVisibility(8);
            // For the storage root, getName of the built path gives the label Internal Storage.
            // Any other folder shows its last path segment; for example,
            // /storage/emulated/0/Movies shows Movies.
            if (str.equals("/storage/emulated/0")) {
                textView2.setText(new File("/storage/emulated/Internal Storage").getName());
            } else {
                textView2.setText(new File(str).getName());
            }
            // Every folder option receives the same collected list, so an empty folder hands each
            // listener an empty list.
            linearLayout5.setOnClickListener(new AddToPlaylistClickListener(folderListAdapter, arrayList, dialog));
            linearLayout6.setOnClickListener(new PlayFolderClickListener(folderListAdapter, arrayList, dialog));
            linearLayout7.setOnClickListener(new RenameFolderListener(folderListAdapter, str, charSequence, dialog));
            linearLayout8.setOnClickListener(new DeleteFolderClickListener(folderListAdapter, str, arrayList, dialog));
            linearLayout9.setOnClickListener(new PlayFolderFromFirstClickListener(folderListAdapter, arrayList, dialog));
            linearLayout10.setOnClickListener(new LockFilesListener(folderListAdapter, arrayList, dialog));
        }
        dialog.show();
    }
}
