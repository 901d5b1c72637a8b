/*
 * Routes a click to one of eight handlers selected by actionId, casting target to the type that
 * handler needs. The handlers open the equalizer dialog, cycle the music play mode, add the
 * current song to a playlist, take a stream screenshot, set video speed to 1.5x, dismiss a cancel
 * dialog, leave the casting screen, or pick an equalizer preset. Several handlers read and write
 * static fields of MusicDialogHelper (playMode, selectedMusic, selectedIndex), so the current song
 * and mode are shared across screens rather than held by this listener.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import app.media.EqualizerPanel;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import java.util.ArrayList;

public final class PlaybackClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 6 are handled explicitly; any other value reaches the equalizer preset branch.
     */
    public final int actionId;
    /**
     * Cast in each branch to the type that branch expects; a wrong pairing throws
     * ClassCastException on click.
     */
    public final Object target;

    public PlaybackClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FragmentActivity activity = (MusicPlayerActivity) target;
                DialogEqualizerFragment.Builder builder = new DialogEqualizerFragment.Builder();
                // The equalizer dialog binds to the shared player's audio session, so
                // app.media.PlaybackController.mediaPlayer must be non-null when this is clicked.
                builder.sessionId = app.media.PlaybackController.mediaPlayer.getAudioSessionId();
                // The builder carries the session id set above into the dialog it builds.
                DialogFragment equalizer = builder.build();
                equalizer.setStyle(0, R.style.portraitDialogAnim);
                // The "eq" tag identifies this dialog in the activity's fragment manager.
                equalizer.show(activity.getSupportFragmentManager(), "eq");
                break;
            }
            case 1: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                // From "shuffle" the list is sorted and control then falls to the repeat-one block
                // below, because playMode is still "shuffle" at the next check; for example
                // shuffle becomes repeatOne.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    // The current song's path is captured before sorting so its new position can
                    // be found afterward; selectedIndex must be in range or get throws.
                    String musicPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    // The same list reference is passed to sortMusicList and then stored back as
                    // selectedMusic.
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    // Keep the current song selected after reordering
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        // The first song with a matching path wins when paths repeat; if none
                        // matches, selectedIndex keeps its old value.
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(musicPath)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
                }
                // From "repeatAll" all three icons go black, the mode becomes "none", the list is
                // sorted with the index restored, and the break skips the repeat-one block.
                if (MusicDialogHelper.playMode.equals("repeatAll")) {
                    activity.shuffleIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatOneIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatAllIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    MusicDialogHelper.playMode = "none";
                    String musicPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(musicPath)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
                    break;
                }
                // Reached for any mode other than "repeatAll", including "none" and "repeatOne",
                // so those both end in "repeatOne" with only that icon tinted in the theme color.
                activity.shuffleIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                activity.repeatOneIcon.setColorFilter(activity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                activity.repeatAllIcon.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                activity.repeatOneIcon.setVisibility(View.VISIBLE);
                // Only one of the two repeat icons is shown at a time; repeat-one replaces
                // repeat-all here.
                activity.repeatAllIcon.setVisibility(View.GONE);
                MusicDialogHelper.playMode = "repeatOne";
                break;
            }
            case 2: {
                MusicPlaylistFolderListActivity activity = (MusicPlaylistFolderListActivity) target;
                ArrayList<MusicModel> selectedList = new ArrayList<>();
                // Wraps only the currently selected song in a one-item list, since the playlist
                // dialog takes a list.
                selectedList.add(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                PlaylistManager.showAddToPlaylistDialog(activity, selectedList);
                break;
            }
            case 3: {
                StreamVideoPlayerActivity activity = (StreamVideoPlayerActivity) target;
                // Sets the stream player's controls hide delay to 250 before the screenshot task
                // starts.
                activity.controlsHideDelay = 250;
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queueing on the default serial executor.
                activity.new ScreenshotTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            }
            case 4: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                activity.playbackMoreButton.setColorFilter(activity.getResources().getColor(R.color.app_theme_sub_color));
                // Sets playback rate to 1.5; the lines below then mark the 1.5x label as the
                // selected speed.
                activity.mediaPlayer.setRate(1.5f);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from
                // getDimensionPixelSize is applied without further scaling; unselected labels get
                // _12sdp and the selected one _18sdp.
                activity. speed050Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed075Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed1xText.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed125Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity.speed150Text.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen._18sdp));
                activity.speed050Text.setTypeface(activity.latoRegularFont);
                activity.speed075Text.setTypeface(activity.latoRegularFont);
                activity.speed1xText.setTypeface(activity.latoRegularFont);
                activity.speed125Text.setTypeface(activity.latoRegularFont);
                // Only the 1.5x label gets the bold font and, below, the theme color; the other
                // four are reset to regular white so a previous selection is cleared.
                activity.speed150Text.setTypeface(activity.latoBoldFont);
                activity.speed050Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed075Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed1xText.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed125Text.setTextColor(activity.getResources().getColor(R.color.whiteDontChange));
                activity.speed150Text.setTextColor(activity.getResources().getColor(R.color.app_theme_sub_color));
                break;
            }
            case 5: {
                VideoToMp3Activity activity = (VideoToMp3Activity) target;
                // Dismisses the activity's cancel dialog, which must already have been created.
                activity.cancelDialog.dismiss();
                break;
            }
            case 6: {
                CastingActivity activity = (CastingActivity) target;
                // Reuses the activity's back handling rather than calling finish directly.
                activity.onBackPressed();
                break;
            }
            default: {
                EqualizerPanel panel = (EqualizerPanel) target;
                // Selects preset 3, then refreshes the preset styles and applies it, in that
                // order.
                panel.presetIndex = 3;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                break;
            }
        }
    }
}
