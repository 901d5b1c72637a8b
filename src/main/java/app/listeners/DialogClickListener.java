/*
 * Routes clicks from music, video, stream, player and vault screens to dialogs and background
 * work, picking the action by the type code passed in. Most cases read or reset static lists held
 * by MusicDialogHelper, VideoActions and ConstantsPassword rather than data on the view. The
 * selection-delete case captures the current selection list before replacing it with an empty one,
 * so the dialog or task it starts keeps the old list. The pop-up case either starts
 * FloatingService at once or first asks for the display-over-apps permission.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.handlers.OverlayPermissionClickListener;
import app.handlers.VideoDialogDismissListener;
import app.media.VideoActions;
import app.playback.BottomSheetCollapseCallback;
import app.playback.ClearSheetClickListener;
import app.playback.MusicDialogHelper;
import app.playback.MusicListListener;
import app.playback.PlaylistManager;
import app.playback.RemoveFromPlaylistClickListener;
import app.playback.SheetRefreshListener;

import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
    // Selects the kind of activity and the action performed on click.
    public final int type;
    /**
     * Held as Object and cast in each case; a type paired with another activity class throws
     * ClassCastException on click.
     */
    public final Object target;

    public DialogClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MusicPlayerMainActivity musicMainActivity = (MusicPlayerMainActivity) this.target;
                // Passes a new ArrayList copied from the shared music list, so the dialog works on
                // its own list object.
                MusicDialogHelper.showMoreOptionsDialog(musicMainActivity, new ArrayList<>(MusicDialogHelper.musicList));
                return;
            case 1:
                MusicPlaylistFolderListActivity folderActivity = (MusicPlaylistFolderListActivity) this.target;
                // Playlists get a removal confirmation sheet. Any other folder type deletes the
                // selected files, by a background task on API 30 and above or by a delete dialog
                // below it.
                if (folderActivity.type.equals("playlist")) {
                    String playlistName = folderActivity.typeName;
                    // Keeps this reference because the shared selection is replaced with a new
                    // empty list after the sheet is shown, and the remove listener must still see
                    // the chosen items.
                    ArrayList deleteList = MusicDialogHelper.selectedMusicList;
                    ArrayList<MusicPlayListModel> arrayList = PlaylistManager.playlists;
                    BottomSheetDialog sheetDialog = new BottomSheetDialog(folderActivity, R.style.jems_patityu);
                    // Opens the sheet expanded (state 3) with no title bar, full width and wrapped
                    // height.
                    sheetDialog.getBehavior().setState(3);
                    sheetDialog.requestWindowFeature(1);
                    sheetDialog.setContentView(R.layout.dialog_history_playlist_delete);
                    sheetDialog.getWindow().setLayout(-1, -2);
                    sheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetCollapseCallback(sheetDialog));
                    sheetDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetRefreshListener(sheetDialog, 0));
                    sheetDialog.findViewById(R.id.rl_dont_close).setOnClickListener(MusicListListener.PLAYLISTS);
                    TextView textView = (TextView) sheetDialog.findViewById(R.id.tv_cancel);
                    TextView textView2 = (TextView) sheetDialog.findViewById(R.id.tv_allow);
                    TextView textView3 = (TextView) sheetDialog.findViewById(R.id.tv_sub_text);
                    TextView textView4 = (TextView) sheetDialog.findViewById(R.id.tv_header);
                    TextView textView5 = (TextView) sheetDialog.findViewById(R.id.tv_video_count);
                    TextView folderOrPlaylistName = (TextView) sheetDialog.findViewById(R.id.tv_folder_playlist_name);
                    // With three selected items the count reads "3 Videos".
                    textView5.setText(deleteList.size() + " Videos");
                    folderOrPlaylistName.setText(playlistName);
                    textView4.setText("Remove From PlayList");
                    textView2.setText("Remove");
                    textView3.setText("Are you sure want to Remove this Videos ?");
                    textView.setText("Cancel");
                    // Remove hands the captured list, playlist name, activity and sheet to its
                    // listener; Cancel gets only the sheet.
                    textView2.setOnClickListener(new RemoveFromPlaylistClickListener(deleteList, playlistName, folderActivity, sheetDialog));
                    textView.setOnClickListener(new ClearSheetClickListener(sheetDialog));
                    sheetDialog.show();
                } else {
                    if (Build.VERSION.SDK_INT >= 30) {
                        MusicPlaylistFolderListActivity.DeleteMusicTask task = new MusicPlaylistFolderListActivity.DeleteMusicTask(MusicDialogHelper.selectedMusicList);
                        // Runs on the thread-pool executor, so it can run alongside other
                        // AsyncTasks instead of queueing behind them.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else {
                        MusicDialogHelper.showDeleteDialog(folderActivity, MusicDialogHelper.selectedMusicList);
                    }
                }
                // Clears the shared selection right after starting the dialog or task, before the
                // user confirms, and updates the selection bar with the empty list.
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                folderActivity.updateSelectionBar(MusicDialogHelper.selectedMusicList);
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                VideoActions.showSortDialog(mainActivity, "main");
                return;
            case 3:
                PlaylistFolderListActivity playlistActivity = (PlaylistFolderListActivity) this.target;
                // Sets the gridViewEnabled flag and swaps the grid and list buttons, then rebuilds
                // the adapter and refreshes the video list fragment.
                VideoActions.gridViewEnabled = true;
                playlistActivity.gridButton.setVisibility(View.GONE);
                playlistActivity.listButton.setVisibility(View.VISIBLE);
                playlistActivity.setupVideoAdapter();
                VideoActions.videoListFragment.setupAdapter();
                return;
            case 4:
                StreamVideoPlayerActivity streamActivity = (StreamVideoPlayerActivity) this.target;
                // Seeks the stream back to 0 ms and hides the start-over prompt.
                streamActivity.mediaPlayer.setTime(0L);
                streamActivity.startOverLayout.setVisibility(View.GONE);
                return;
            case 5:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // Below API 23 there is no runtime overlay permission, so the pop-up starts
                // directly; from API 23 on, canDrawOverlays must be granted.
                if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(videoPlayerActivity)) {
                    videoPlayerActivity.startService(new Intent(videoPlayerActivity, FloatingService.class));
                    // The activity finishes once the floating service has been asked to start.
                    videoPlayerActivity.finish();
                    return;
                }
                // Without the permission, playback pauses and a dialog is shown whose Allow and
                // Cancel buttons each get their own listener with this activity and dialog.
                videoPlayerActivity.pausePlayback();
                Dialog permissionDialog = new Dialog(videoPlayerActivity);
                permissionDialog.requestWindowFeature(1);
                permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                permissionDialog.setContentView(R.layout.dialog_permission);
                permissionDialog.getWindow().setLayout(-1, -2);
                ((TextView) permissionDialog.findViewById(R.id.tv_sub_text)).setText("Please Allow Display Overlay to Play \nVideos as Pop-up Display.");
                LinearLayout layout = (LinearLayout) permissionDialog.findViewById(R.id.ll_permission);
                // The cast assumes the permission panel sits in a RelativeLayout; the panel is
                // resized to the _300sdp by _200sdp dimensions.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.height = videoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._200sdp);
                layoutParams.width = videoPlayerActivity.getResources().getDimensionPixelSize(R.dimen._300sdp);
                layout.setLayoutParams(layoutParams);
                permissionDialog.findViewById(R.id.tv_allow).setOnClickListener(new OverlayPermissionClickListener(videoPlayerActivity, permissionDialog));
                permissionDialog.findViewById(R.id.tv_cancel).setOnClickListener(new VideoDialogDismissListener(videoPlayerActivity, permissionDialog));
                permissionDialog.show();
                return;
            default:
                AddSelmeZoListActivity addSecureActivity = (AddSelmeZoListActivity) this.target;
                // The vault path is the public Downloads directory string with
                // ConstantsPassword.VIDEO_VAULT appended directly, with no separator added.
                String vaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ConstantsPassword.VIDEO_VAULT;
                // With no selected paths nothing is copied and the click has no effect.
                if (addSecureActivity.selectedVideoPathList.size() > 0) {
                    new ConstantsPassword.CopyVideo(addSecureActivity, addSecureActivity.selectedVideoPathList).execute(vaultPath);
                }
                return;
        }
    }
}
