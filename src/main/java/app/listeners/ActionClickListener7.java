/*
 * Routes a click to one of six behaviours, picked by the action value given at construction, and
 * casts the stored target to the type that behaviour needs. Action 0 builds and shows the music
 * sort sheet. Action 1 opens the more-options dialog for a playlist folder's music. Action 2 hands
 * off to the exit screen's back handling. Action 3 stops playback and passes control to the
 * interstitial ad manager. Action 4 requests audio focus and resumes a stream after a delay, and
 * any other value dismisses a bottom sheet. The creator must pair each action with a target of the
 * matching type.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

import app.ads.InterstitialAdManager;
import app.handlers.ActivityLauncherCallback;
import app.handlers.StreamResumeTask;
import app.media.PlaybackController;
import app.media.PlaylistManager;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import app.playback.NavigationClickListener;
import app.playback.RadioDeselectClickListener;
import app.playback.RadioGroupSelectClickListener;
import app.playback.RadioSelectClickListener;
import app.playback.SheetPlaylistListener;
import app.playback.SortDurationClickListener;
import app.playback.SortSelectClickListener;
import app.playback.BottomSheetCollapseCallback;
import app.playback.SortSizeClickListener;
import app.runtime.support.StringDecryptor;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ExitActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionClickListener7 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 4 goes to the dismiss branch.
     */
    public final int action;
    /**
     * Cast in onClick to the type the action needs, so a target of the wrong type throws
     * ClassCastException on click.
     */
    public final Object target;

    public ActionClickListener7(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MusicPlayerMainActivity musicPlayerActivity = (MusicPlayerMainActivity) this.target;
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                // Throws NullPointerException when the listener was built with a null target,
                // before any dialog is created.
                Objects.requireNonNull(musicPlayerActivity);
                MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
                // Sort options sheet, pre-checked from the current sort settings
                BottomSheetDialog sortDialog = new BottomSheetDialog(musicPlayerActivity, R.style.jems_patityu);
                // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully
                // instead of peeking, and feature 1 on the next line removes the window title.
                sortDialog.getBehavior().setState(3);
                sortDialog.requestWindowFeature(1);
                sortDialog.setContentView(R.layout.dialog_sort);
                // The width matches the parent and the height wraps the content.
                sortDialog.getWindow().setLayout(-1, -2);
                sortDialog.getBehavior().addBottomSheetCallback(new BottomSheetCollapseCallback(sortDialog));
                sortDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetPlaylistListener(sortDialog, 0));
                sortDialog.findViewById(R.id.rl_dont_close).setOnClickListener(NavigationClickListener.MUSIC);
                RadioButton nameButton = (RadioButton) sortDialog.findViewById(R.id.rb_name);
                RadioButton dateButton = (RadioButton) sortDialog.findViewById(R.id.rb_date);
                RadioButton sizeButton = (RadioButton) sortDialog.findViewById(R.id.rb_size);
                RadioButton durationButton = (RadioButton) sortDialog.findViewById(R.id.rb_duration);
                RadioButton ascendingButton = (RadioButton) sortDialog.findViewById(R.id.rb_ascending);
                RadioButton descendingButton = (RadioButton) sortDialog.findViewById(R.id.rv_descending);
                // The current sort key is compared in turn with four keys returned by
                // StringDecryptor. When none matches, the four sort buttons keep whatever checked
                // state the layout gives them.
                if (MusicDialogHelper.sortBy.equals(StringDecryptor.decrypt(-104852074104674L))) {
                    nameButton.setChecked(true);
                    dateButton.setChecked(false);
                    sizeButton.setChecked(false);
                    durationButton.setChecked(false);
                } else if (MusicDialogHelper.sortBy.equals(StringDecryptor.decrypt(-104839189202786L))) {
                    nameButton.setChecked(false);
                    dateButton.setChecked(true);
                    sizeButton.setChecked(false);
                    durationButton.setChecked(false);
                } else if (MusicDialogHelper.sortBy.equals(StringDecryptor.decrypt(-104809124431714L))) {
                    nameButton.setChecked(false);
                    dateButton.setChecked(false);
                    sizeButton.setChecked(true);
                    durationButton.setChecked(false);
                } else if (MusicDialogHelper.sortBy.equals(StringDecryptor.decrypt(-104933678483298L))) {
                    nameButton.setChecked(false);
                    dateButton.setChecked(false);
                    sizeButton.setChecked(false);
                    durationButton.setChecked(true);
                }
                // Exactly one of the two order buttons ends up checked, chosen by the shared
                // ascending flag.
                if (MusicDialogHelper.sortAscending) {
                    descendingButton.setChecked(false);
                    ascendingButton.setChecked(true);
                } else {
                    descendingButton.setChecked(true);
                    ascendingButton.setChecked(false);
                }
                // Each sort button gets a different listener class, but every one receives the
                // same four buttons, the activity and the musicMain tag.
                nameButton.setOnClickListener(new RadioGroupSelectClickListener(nameButton, dateButton, sizeButton, durationButton, musicPlayerActivity, "musicMain"));
                dateButton.setOnClickListener(new SortSelectClickListener(nameButton, dateButton, sizeButton, durationButton, musicPlayerActivity, "musicMain"));
                sizeButton.setOnClickListener(new SortSizeClickListener(nameButton, dateButton, sizeButton, durationButton, musicPlayerActivity, "musicMain"));
                durationButton.setOnClickListener(new SortDurationClickListener(nameButton, dateButton, sizeButton, durationButton, musicPlayerActivity, "musicMain"));
                // The order buttons are wired the same way, and each of their listeners receives
                // both order buttons.
                ascendingButton.setOnClickListener(new RadioSelectClickListener(descendingButton, ascendingButton, musicPlayerActivity, "musicMain"));
                descendingButton.setOnClickListener(new RadioDeselectClickListener(descendingButton, ascendingButton, musicPlayerActivity, "musicMain"));
                sortDialog.show();
                return;
            case 1:
                MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = (MusicPlaylistFolderListActivity) this.target;
                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                Objects.requireNonNull(musicPlaylistFolderListActivity);
                // The activity's musicList is copied into a new list, so adding or removing items
                // in the dialog's list leaves the activity's list as it was; the elements
                // themselves are shared.
                MusicDialogHelper.showMoreOptionsDialog(musicPlaylistFolderListActivity, new ArrayList<>(musicPlaylistFolderListActivity.musicList));
                return;
            case 2:
                ExitActivity exitActivity = (ExitActivity) this.target;
                int bannerStyle = ExitActivity.bannerStyle;
                // Uses the exit screen's own back handling instead of finishing it here.
                exitActivity.onBackPressed();
                return;
            case 3:
                PlaylistFolderListActivity playlistFolderListActivity = (PlaylistFolderListActivity) this.target;
                int requestCode = PlaylistFolderListActivity.REQUEST_CODE_DELETE;
                Objects.requireNonNull(playlistFolderListActivity);
                // Playback stops before the ad manager takes over, so nothing from this activity
                // is still playing while the ad step runs.
                PlaybackController.stopPlayback(playlistFolderListActivity);
                InterstitialAdManager.getInstance().showAd(playlistFolderListActivity, new ActivityLauncherCallback(playlistFolderListActivity, 0));
                return;
            case 4:
                StreamVideoPlayerActivity streamVideoPlayerActivity = (StreamVideoPlayerActivity) this.target;
                // Visibility 0 is View.VISIBLE. While the sleeping overlay shows, the click is
                // ignored and neither the focus request nor the resume happens.
                if (streamVideoPlayerActivity.sleepingLayout.getVisibility() == 0) {
                    return;
                }
                try {
                    // Requests focus gain (1) on the music stream (3), with the activity as the
                    // focus-change listener. A failure is only logged, and the resume below is
                    // still scheduled.
                    VideoActions.audioManager.requestAudioFocus(streamVideoPlayerActivity, 3, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The Handler binds to the current thread's looper, which is the UI thread during
                // onClick, and runs the resume task 250 ms later.
                new Handler().postDelayed(new StreamResumeTask(streamVideoPlayerActivity), 250L);
                return;
            default:
                ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
                ((BottomSheetDialog) this.target).dismiss();
                return;
        }
    }
}
