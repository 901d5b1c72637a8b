/*
 * Dispatches one click by its action code to a single control. Code 0 moves the music pager to
 * page 2. Code 1 steps the floating player back through the shared queue, wrapping in shuffle and
 * repeatAll modes. Code 2 goes back, and code 3 turns history saving off. Code 4 applies the
 * default theme, code 5 switches the video player to repeat-all, and any other code selects
 * equalizer preset 12. As in the sibling listeners, target must match the type its case casts to.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import app.support.ToastUtils;

import androidx.core.content.ContextCompat;

import app.media.EqualizerPanel;
import app.media.HistoryManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;

public final class ControlClickListener2 implements View.OnClickListener
{
    public final Object target;
    /**
     * Codes 0 to 5 have their own cases; any other value reaches the equalizer branch.
     */
    public final int action;

    public ControlClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View chunk)
	{
        switch (this.action) {
            case 0:
                ((MusicPlayerMainActivity) this.target).viewPager.setCurrentItem(2);
                break;
            case 1:
                FloatingService mPreviousButton = (FloatingService) this.target;
                mPreviousButton.controlsHideDelay = 300;
                // When the sleep timer is active with sleepTimerMillis equal to -1, a manual
                // previous press switches it off; timers with any other value keep running.
                if (VideoActions.sleepTimerActive && VideoActions.sleepTimerMillis == -1L) {
                    VideoActions.sleepTimerActive = false;
                }

                // In shuffle or repeatAll, pressing previous on the first item wraps: playIndex is
                // set to size, so the decrement below lands on the last item (a queue of 5 goes
                // from 0 to 5 to 4).
                if ((VideoActions.playMode.equals("shuffle") || VideoActions.playMode.equals("repeatAll"))
                        && VideoActions.playIndex == 0) {
                    VideoActions.playIndex = VideoActions.playQueue.size();
                }

                // In other modes, index 0 makes the press do nothing. An empty queue in a wrapping
                // mode sets playIndex to 0, so no get is attempted.
                if (VideoActions.playIndex != 0) {
                    --VideoActions.playIndex;
                    // The item is added to history before playback starts.
                    HistoryManager.addToHistory(mPreviousButton, VideoActions.playQueue.get(VideoActions.playIndex));
                    mPreviousButton.startPlayback();
                }
                break;
            case 2:
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                int defaultValue = PlaylistActivity.bannerStyle;
                playlistActivity.onBackPressed();
                break;
            case 3:
                SettingActivity videoIcon = (SettingActivity) this.target;
                int defaultZero = SettingActivity.DEFAULT_ZERO;
                // Stored where SettingActivity reads it: "StoreHistory" in the "passwordData" prefs.
                videoIcon.getSharedPreferences("passwordData", 0).edit().putBoolean("StoreHistory", false).apply();
                // Swaps the on and off icons so the screen shows history saving as disabled.
                videoIcon.iv_save_history_on.setVisibility(View.GONE);
                videoIcon.iv_save_history_off.setVisibility(View.VISIBLE);
                break;
            case 4:
                ThemeActivity activity = (ThemeActivity) this.target;
                // Only "Dark" or "Light" lead to a switch; any other currentTheme value, "Default"
                // included, shows the toast instead.
                if (activity.currentTheme.equals("Dark") || activity.currentTheme.equals("Light")) {
                    activity.defaultThemeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_theme_selected));
                    activity.darkThemeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.empty));
                    activity.lightThemeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.empty));
                    activity.defaultIcon.setColorFilter(ContextCompat.getColor(activity, R.color.app_theme_color));
                    activity.darkIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black));
                    activity.lightIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black));
                    // The highlights are updated before the restart dialog; currentTheme itself is
                    // not changed here.
                    activity.showRestartDialog("Default");
                } else {
                    ToastUtils.showToast(activity, "This theme already applied.");
                }
                break;
            case 5:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // Repeat-all highlights only the repeat button, hides the repeat-one button and
                // shows the repeat button.
                videoPlayerActivity.queueShuffleButton.setColorFilter(videoPlayerActivity.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                videoPlayerActivity.queueRepeatOneButton.setColorFilter(videoPlayerActivity.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                videoPlayerActivity.queueRepeatButton.setColorFilter(videoPlayerActivity.getResources().getColor(R.color.app_theme_sub_color), PorterDuff.Mode.SRC_ATOP);
                videoPlayerActivity.queueRepeatOneButton.setVisibility(View.GONE);
                videoPlayerActivity.queueRepeatButton.setVisibility(View.VISIBLE);

                // Leaving shuffle restores sorted order and finds the playing video again by path;
                // from any other mode the queue order is left as it is.
                if (VideoActions.playMode.equals("shuffle")) {
                    String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    ArrayList<VideoModel> arrayList = VideoActions.playQueue;
                    VideoActions.sortVideos(arrayList);
                    VideoActions.playQueue = arrayList;

                    for (int i = 0; i < VideoActions.playQueue.size(); i++) {
                        if (VideoActions.playQueue.get(i).getVideoPath().equals(videoPath)) {
                            VideoActions.playIndex = i;
                            break;
                        }
                    }
                }

                // The mode is set after the unshuffle, so the check above still saw the previous
                // mode.
                VideoActions.playMode = "repeatAll";
                break;
            default:
                EqualizerPanel equalizerPanel3 = (EqualizerPanel) this.target;
                // Preset styles are refreshed before the equalizer is applied with index 12.
                equalizerPanel3.presetIndex = 12;
                equalizerPanel3.updatePresetStyles();
                equalizerPanel3.applyEqualizer();
        }
    }
}
