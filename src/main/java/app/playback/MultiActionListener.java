/*
 * Handles three bottom-sheet actions chosen by mode, with data and target typed differently for
 * each. Mode 0 takes a selection list and an Activity and puts a music screen into multi-select.
 * Mode 1 takes a VideoListAdapter and a VideoModel and sends that video's path to the secure
 * vault. Any other mode takes a list of VideoModel and a Context and appends the videos to the
 * playlist named in app.media.PlaylistManager.selectedName. Each mode works on static state and
 * dismisses the sheet, except the playlist mode when no name is chosen.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.VideoListAdapter;
import app.runtime.support.StringDecryptor;

public final class MultiActionListener implements View.OnClickListener {
    public final int mode;
    /**
     * Untyped so one class can serve every mode; onClick casts it per mode, so a value of the
     * wrong type for the mode fails with ClassCastException at click time.
     */
    public final Object data;
    public final Object target;
    public final BottomSheetDialog dialog;

    public MultiActionListener(Object data, Object target, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.data = data;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ArrayList arrayList = (ArrayList) data;
                Activity activity = (Activity) target;
                androidx.appcompat.app.AppCompatDialog sheetDialog = dialog;
                // The copy is stored before the size check, so an empty selection still replaces
                // the previous one.
                MusicDialogHelper.selectedMusicList = new ArrayList<>(arrayList);
                try {
                    if (arrayList.size() != 0) {
                        Activity activity2 = MusicDialogHelper.playlistFolderListActivity;
                        // The playlist folder screen wins while it is alive. The main screen is
                        // updated only when the folder screen is null or destroyed. When neither
                        // is alive, nothing is shown.
                        if (activity2 == null || activity2.isDestroyed()) {
                            Activity activity3 = MusicDialogHelper.mainActivity;
                            if (activity3 != null && !activity3.isDestroyed()) {
                                MusicDialogHelper.musicListFragment.refreshMusicList();
                                MusicDialogHelper.mainActivity.headerLayout.setVisibility(View.GONE);
                                MusicDialogHelper.mainActivity.selectedListLayout.setVisibility(View.VISIBLE);
                                MusicDialogHelper.mainActivity.selectedCountText.setText(MusicDialogHelper.selectedMusicList.size() + StringDecryptor.decrypt(-103610828556130L));
                                // Any page past the first is moved back to page 0 before the
                                // fragment is told about the new selection.
                                if (MusicDialogHelper.mainActivity.viewPager.getCurrentItem() > 0) {
                                    MusicDialogHelper.mainActivity.viewPager.setCurrentItem(0);
                                }
                                MusicDialogHelper.musicListFragment.onSelectionChanged(MusicDialogHelper.selectedMusicList);
                            }
                        } else {
                            MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
                            MusicDialogHelper.playlistFolderListActivity.headerLayout.setVisibility(View.GONE);
                            MusicDialogHelper.playlistFolderListActivity.selectedListIconLayout.setVisibility(View.VISIBLE);
                            MusicDialogHelper.playlistFolderListActivity.selectedCountText.setText(MusicDialogHelper.selectedMusicList.size() + StringDecryptor.decrypt(-103516339275618L));
                        }
                    } else {
                        Toast.makeText(activity, StringDecryptor.decrypt(-103567878883170L), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sheetDialog.dismiss();
                break;
            case 1:
                VideoListAdapter videoListAdapter = (VideoListAdapter) data;
                VideoModel videoModel = (VideoModel) target;
                androidx.appcompat.app.AppCompatDialog sheetDialog2 = dialog;
                // A null adapter throws NullPointerException here, before the vault is opened.
                Objects.requireNonNull(videoListAdapter);
                ArrayList<String> arrayList2 = new ArrayList<>();
                arrayList2.add(videoModel.getVideoPath());
                // The vault receives a one-item list holding just this video's path; afterwards an
                // open search screen is finished.
                ConstantsPassword.openSecureVault(videoListAdapter.activity, arrayList2);
                Activity activity4 = app.media.VideoActions.searchActivity;
                if (activity4 != null && !activity4.isDestroyed()) {
                    app.media.VideoActions.searchActivity.finish();
                }
                sheetDialog2.dismiss();
                break;
            default:
                ArrayList arrayList3 = (ArrayList) data;
                Context context = (Context) target;
                androidx.appcompat.app.AppCompatDialog sheetDialog3 = dialog;
                // A blank or whitespace-only selected name skips the whole branch and leaves the
                // sheet open.
                if (app.media.PlaylistManager.selectedName.trim().length() != 0) {
                    ArrayList arrayList4 = new ArrayList();
                    // Collects the paths already stored under the selected playlist name, skipping
                    // entries whose path is null.
                    for (int i = 0; i < app.media.PlaylistManager.playlists.size(); i++) {
                        if (app.media.PlaylistManager.playlists.get(i).getPlaylistName().equals(app.media.PlaylistManager.selectedName) && app.media.PlaylistManager.playlists.get(i).getVideoModel().getVideoPath() != null) {
                            arrayList4.add(app.media.PlaylistManager.playlists.get(i).getVideoModel().getVideoPath());
                        }
                    }
                    for (int i2 = 0; i2 < arrayList3.size(); i2++) {
                        // Matching is by path string. Example: if the playlist holds /a.mp4 and
                        // the list is [/a.mp4, /b.mp4], one "Video Already Exist" toast appears
                        // and only /b.mp4 is added as a new PlayListModel.
                        if (arrayList4.contains(((VideoModel) arrayList3.get(i2)).getVideoPath())) {
                            Toast.makeText(context, "Video Already Exist", Toast.LENGTH_SHORT).show();
                        } else {
                            PlayListModel playListModel = new PlayListModel();
                            playListModel.setPlaylistName(app.media.PlaylistManager.selectedName);
                            playListModel.setVideoModel((VideoModel) arrayList3.get(i2));
                            app.media.PlaylistManager.playlists.add(playListModel);
                            // Saving and the playlist-screen refresh run after each added video,
                            // not once after the loop.
                            app.media.PlaylistManager.savePlaylists(context);
                            PlaylistActivity playlistActivity = app.media.VideoActions.playlistActivity;
                            if (playlistActivity != null) {
                                playlistActivity.refreshPlaylists();
                            }
                            Toast.makeText(context, "Video Added", Toast.LENGTH_SHORT).show();
                        }
                    }
                    sheetDialog3.dismiss();
                }
        }
    }
}
