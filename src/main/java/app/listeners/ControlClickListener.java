/*
 * Each click runs one action, chosen by listenerId, on a target cast to the matching type. Ids 0
 * to 2 move the main music pager to page 1, go back from the playlist screen, or play the next
 * track in the floating service. Id 3 selects the Light theme, id 4 changes the video player's
 * play mode, and any other id applies equalizer preset 10. The video branch works on the static
 * playQueue, playIndex and playMode in VideoActions. Whenever it re-sorts the queue, it searches
 * for the current video again so that playIndex still points at it.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;

import app.media.EqualizerPanel;
import app.media.VideoActions;
import androidx.core.content.ContextCompat;
import app.support.ToastUtils;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

// listenerId selects which kind of target this listener acts on.

public final class ControlClickListener implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick. A value whose branch casts to another type than target's
     * throws a ClassCastException on click.
     */
    public final int listenerId;
    public final Object target;
    public ControlClickListener(Object target, int listenerId)
    {
        this.listenerId = listenerId;
        this.target=target;
    }



    @Override
    public final void onClick(View view)
    {
        switch (this.listenerId)
        {
            case 0:
                ((MusicPlayerMainActivity) this.target).viewPager.setCurrentItem(1);
                return;
            case 1:
                MusicPlaylistActivity musicPlaylistActivity = (MusicPlaylistActivity) this.target;
                musicPlaylistActivity.onBackPressed();
                return;
            case 2:
                FloatingService floatingService = (FloatingService) this.target;
                floatingService.playNext();
                return;
            case 3:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                // The comparison with "Light" is case-sensitive, so any other stored value,
                // "light" included, takes the restyle path. currentTheme must be non-null.
                if (!themeActivity.currentTheme.equals("Light")) {
                    LinearLayout linearLayout = themeActivity.defaultThemeLayout;
                    linearLayout.setBackground(ContextCompat.getDrawable(themeActivity, R.drawable.empty));
                    themeActivity.darkThemeLayout.setBackground(ContextCompat.getDrawable(themeActivity, R.drawable.empty));
                    // Only the light layout gets bg_theme_selected and only lightIcon
                    // app_theme_color; the restart dialog follows.
                    themeActivity.lightThemeLayout.setBackground(ContextCompat.getDrawable(themeActivity, R.drawable.bg_theme_selected));
                    themeActivity.defaultIcon.setColorFilter(ContextCompat.getColor(themeActivity, R.color.black));
                    themeActivity.darkIcon.setColorFilter(ContextCompat.getColor(themeActivity, R.color.black));
                    themeActivity.lightIcon.setColorFilter(ContextCompat.getColor(themeActivity, R.color.app_theme_color));
                    themeActivity.showRestartDialog("Light");
                } else {
                    // Picking the theme that is already active only shows a toast and changes no
                    // styling.
                    ToastUtils.showToast(themeActivity, "This theme already applied.");
                }
                return;
            case 4:
                VideoPlayerActivity videoPlayerActivity2 = (VideoPlayerActivity) this.target;
                // In shuffle, the current video's path is read before sorting so its new position
                // can be found. For example, if the queue is C, A, B with playIndex 0 and sorting
                // gives A, B, C, the search finds C at 2. playIndex must be valid for playQueue
                // here.
                if (VideoActions.playMode.equals("shuffle")) {
                    String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    ArrayList<VideoModel> arrayList = VideoActions.playQueue;
                    VideoActions.sortVideos(arrayList);
                    VideoActions.playQueue = arrayList;
                    // This is a linear search by path, and with duplicate paths the first match
                    // wins. If nothing matches, playIndex keeps its old value.
                    for (int i2 = 0; i2 < VideoActions.playQueue.size(); i2++) {
                        if (VideoActions.playQueue.get(i2).getVideoPath().equals(videoPath)) {
                            VideoActions.playIndex = i2;
                            break;
                        }
                    }
                }
                int i3 = 0;
                // Leaving repeat-all turns all three queue buttons white and sets the mode to
                // "none". Every other mode, shuffle included after the re-sort above, falls
                // through to repeat-one.
                if (VideoActions.playMode.equals("repeatAll")) {
                    videoPlayerActivity2.queueShuffleButton.setColorFilter(videoPlayerActivity2.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                    videoPlayerActivity2.queueRepeatOneButton.setColorFilter(videoPlayerActivity2.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                    videoPlayerActivity2.queueRepeatButton.setColorFilter(videoPlayerActivity2.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                    // playMode changes before the re-sort; the return inside the loop ends the
                    // case once playIndex is found.
                    VideoActions.playMode = "none";
                    String videoPath2 = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    ArrayList<VideoModel> arrayList2 = VideoActions.playQueue;
                    VideoActions.sortVideos(arrayList2);
                    VideoActions.playQueue = arrayList2;
                    // This uses the same path search as the shuffle branch, written as a while
                    // loop over i3. If no path matches, the return after the loop leaves playIndex
                    // unchanged.
                    while (i3 < VideoActions.playQueue.size()) {
                        if (VideoActions.playQueue.get(i3).getVideoPath().equals(videoPath2)) {
                            VideoActions.playIndex = i3;
                            return;
                        }
                        i3++;
                    }
                    return;
                }
                // In repeat-one, only its button gets the sub-colour, and it takes the repeat
                // button's place on screen.
                videoPlayerActivity2.queueShuffleButton.setColorFilter(videoPlayerActivity2.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                videoPlayerActivity2.queueRepeatOneButton.setColorFilter(videoPlayerActivity2.getResources().getColor(R.color.app_theme_sub_color), PorterDuff.Mode.SRC_ATOP);
                videoPlayerActivity2.queueRepeatButton.setColorFilter(videoPlayerActivity2.getResources().getColor(R.color.whiteDontChange), PorterDuff.Mode.SRC_ATOP);
                videoPlayerActivity2.queueRepeatOneButton.setVisibility(View.VISIBLE);
                videoPlayerActivity2.queueRepeatButton.setVisibility(View.GONE);
                VideoActions.playMode = "repeatOne";
                return;
            default:
                EqualizerPanel panel = (EqualizerPanel) this.target;
                // Preset 10 is stored before the panel restyles and applies, so both calls run
                // with it.
                panel.presetIndex = 10;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                return;
        }
    }
}
