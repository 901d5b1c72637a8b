/*
 * Dispatches a click by actionId to one of five handlers, casting target to the type each needs.
 * They move the music main screen's pager to its first page, open a more-options dialog for a
 * folder's videos, go back from the video cutter, toggle mirrored video, or select equalizer
 * preset 9.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.media.EqualizerPanel;
import app.media.VideoActions;

import java.util.ArrayList;

public final class ToolbarClickListener3 implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own cases; any other value selects preset 9.
     */
    public final int actionId;
    /**
     * Its runtime type must match the branch chosen by actionId, or the cast throws on click.
     */
    public final Object target;

    public ToolbarClickListener3(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                // Index 0 is the pager's first page.
                activity.viewPager.setCurrentItem(0);
                break;
            }
            case 1: {
                PlaylistFolderListActivity activity = (PlaylistFolderListActivity) target;
                // new ArrayList copies the list, so adding or removing items in the dialog's list
                // does not change activity.videos.
                VideoActions.showMoreOptionsDialog(activity, new ArrayList<>(activity.videos));
                break;
            }
            case 2: {
                VideoCutterActivity activity = (VideoCutterActivity) target;
                activity.onBackPressed();
                break;
            }
            case 3: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                // A negative horizontal scale mirrors the video
                if (activity.videoTexture.getScaleX() < 1f) {
                    activity.videoTexture.setScaleX(1f);
                    activity.mirrorMoreButton.setColorFilter(activity.getResources().getColor(R.color.whiteDontChange));
                } else {
                    activity.mirrorMoreButton.setColorFilter(activity.getResources().getColor(R.color.app_theme_sub_color));
                    activity.videoTexture.setScaleX(-1f);
                }
                break;
            }
            default: {
                EqualizerPanel panel = (EqualizerPanel) target;
                // Selects preset 9, then refreshes the preset button styles before applying, so
                // the UI and the equalizer agree.
                panel.presetIndex = 9;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                break;
            }
        }
    }
}
