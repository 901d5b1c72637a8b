/*
 * Dispatches a click to one of seven player actions, chosen by the id given at construction; each
 * branch casts the stored object to the type it expects. The branches go back a music track, set
 * music repeat-all, cycle music repeat modes, switch the video list out of grid view, leave stream
 * sleep mode, set video speed to 0.75x, and choose an equalizer preset. Music branches share
 * MusicDialogHelper's static list, index and mode string, and video branches share VideoActions'
 * statics. Where a list is reordered, the playing path is found again so the index stays on the
 * same item.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;

import java.util.ArrayList;

public final class PlayerActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch: 0 to 5 are named cases, and every other value reaches the equalizer
     * branch.
     */
    public final int actionId;
    public final Object playerInstance;

    public PlayerActionClickListener(Object playerInstance, int actionId) {
        this.actionId = actionId;
        this.playerInstance = playerInstance;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.actionId) {
            case 0: {
                MusicPlayerActivity musicActivity = (MusicPlayerActivity) this.playerInstance;
                // Case 0 hands moving to the previous track to PlaybackController.
                PlaybackController.playPrevious(musicActivity);
                break;
            }
            case 1: {
                MusicPlayerMainActivity musicActivity = (MusicPlayerMainActivity) this.playerInstance;
                // Case 1 tints the shuffle and repeat-one icons black and repeat-all in the theme
                // color, and leaves only the repeat-all icon visible.
                musicActivity.shuffleIcon.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                musicActivity.repeatOneIcon.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                musicActivity.repeatAllIcon.setColorFilter(musicActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                musicActivity.repeatOneIcon.setVisibility(View.GONE);
                musicActivity.repeatAllIcon.setVisibility(View.VISIBLE);
                // Leaving shuffle sorts selectedMusic in place and finds selectedIndex again by
                // matching the playing path. A song at index 4 that sorts to index 1 moves
                // selectedIndex to 1; with no match, the index is unchanged. selectedIndex must be
                // valid beforehand.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    String fileName = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(fileName)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
                }
                // The mode is assigned only after the shuffle check, because that check reads the
                // previous value.
                MusicDialogHelper.playMode = "repeatAll";
                break;
            }
            case 2: {
                MusicPlaylistFolderListActivity musicActivity = (MusicPlaylistFolderListActivity) this.playerInstance;
                // Case 2 first undoes shuffle the same way as case 1 but leaves playMode as
                // "shuffle". The test below then takes the else branch, so shuffle ends as
                // repeatOne.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    String fileName = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(fileName)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
                }
                // Cycle the repeat mode: repeatAll -> none, anything else -> repeatOne
                if (MusicDialogHelper.playMode.equals("repeatAll")) {
                    musicActivity.shuffleButton.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    musicActivity.repeatOneButton.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    musicActivity.repeatAllButton.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    // From repeatAll, all three buttons are tinted black and the mode becomes
                    // "none". The list is sorted again and selectedIndex found again, returning as
                    // soon as the path matches; with no match, the loop ends and control reaches
                    // the break.
                    MusicDialogHelper.playMode = "none";
                    String fileName = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(fileName)) {
                            MusicDialogHelper.selectedIndex = i;
                            return;
                        }
                    }
                } else {
                    // From none, repeatOne or shuffle, repeat-one is tinted in the theme color and
                    // shown, and repeat-all is hidden.
                    musicActivity.shuffleButton.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    musicActivity.repeatOneButton.setColorFilter(musicActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    musicActivity.repeatAllButton.setColorFilter(musicActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    musicActivity.repeatOneButton.setVisibility(View.VISIBLE);
                    musicActivity.repeatAllButton.setVisibility(View.GONE);
                    MusicDialogHelper.playMode = "repeatOne";
                }
                break;
            }
            case 3: {
                MainActivity videoActivity = (MainActivity) this.playerInstance;
                // Clears gridViewEnabled, shows the grid button in place of the list button, and
                // then asks the list fragment to refresh.
                VideoActions.gridViewEnabled = false;
                videoActivity.gridButton.setVisibility(View.VISIBLE);
                videoActivity.listButton.setVisibility(View.GONE);
                // videoListFragment is a static field that must be set before this click, because
                // setupAdapter is called on it directly.
                VideoActions.videoListFragment.setupAdapter();
                break;
            }
            case 4: {
                StreamVideoPlayerActivity streamActivity = (StreamVideoPlayerActivity) this.playerInstance;
                // Case 4 clears the active flag and the remaining time before cancelling the
                // timer. The null check covers a click when no timer object is held.
                VideoActions.sleepTimerActive = false;
                VideoActions.sleepTimerMillis = 0L;
                if (VideoActions.sleepTimer != null) {
                    VideoActions.sleepTimer.cancel();
                }
                // The sleeping layout is then animated out, and a short toast confirms leaving
                // sleep mode.
                streamActivity.animateSleepingLayout(false);
                Toast.makeText(streamActivity, "Exiting Sleep Mode", Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                VideoPlayerActivity videoPlayer = (VideoPlayerActivity) this.playerInstance;
                // Case 5 tints the more button in the sub theme color and sets the rate to 0.75.
                // The 0.75x label is styled as selected (_18sdp, bold, sub theme color), and the
                // other four labels use _12sdp, regular font and white.
                videoPlayer.playbackMoreButton.setColorFilter(videoPlayer.getResources().getColor(R.color.app_theme_sub_color));
                videoPlayer.mediaPlayer.setRate(0.75f);
                videoPlayer.speed050Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) videoPlayer.getResources().getDimensionPixelSize(R.dimen._12sdp));
                videoPlayer.speed075Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) videoPlayer.getResources().getDimensionPixelSize(R.dimen._18sdp));
                videoPlayer.speed1xText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) videoPlayer.getResources().getDimensionPixelSize(R.dimen._12sdp));
                videoPlayer.speed125Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) videoPlayer.getResources().getDimensionPixelSize(R.dimen._12sdp));
                videoPlayer.speed150Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) videoPlayer.getResources().getDimensionPixelSize(R.dimen._12sdp));
                videoPlayer.speed050Text.setTypeface(videoPlayer.latoRegularFont);
                videoPlayer.speed075Text.setTypeface(videoPlayer.latoBoldFont);
                videoPlayer.speed1xText.setTypeface(videoPlayer.latoRegularFont);
                videoPlayer.speed125Text.setTypeface(videoPlayer.latoRegularFont);
                videoPlayer.speed150Text.setTypeface(videoPlayer.latoRegularFont);
                videoPlayer.speed050Text.setTextColor(videoPlayer.getResources().getColor(R.color.whiteDontChange));
                videoPlayer.speed075Text.setTextColor(videoPlayer.getResources().getColor(R.color.app_theme_sub_color));
                videoPlayer.speed1xText.setTextColor(videoPlayer.getResources().getColor(R.color.whiteDontChange));
                videoPlayer.speed125Text.setTextColor(videoPlayer.getResources().getColor(R.color.whiteDontChange));
                videoPlayer.speed150Text.setTextColor(videoPlayer.getResources().getColor(R.color.whiteDontChange));
                break;
            }
            default: {
                EqualizerPanel equalizerPanel = (EqualizerPanel) this.playerInstance;
                // Any other id selects preset 6, refreshes the preset styles, then applies the
                // equalizer.
                equalizerPanel.presetIndex = 6;
                equalizerPanel.updatePresetStyles();
                equalizerPanel.applyEqualizer();
                break;
            }
        }
    }
}
