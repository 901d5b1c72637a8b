/*
 * Click handler whose id selects one of several actions on a target object. It can cycle the music
 * play mode, remove the current track from the Favourite playlist, toggle playback, unmute stream
 * video, open the audio and subtitle panel, or reset the equalizer preset. The music actions read
 * and write the shared MusicDialogHelper state (selectedMusic, selectedIndex, playMode), so the
 * index must stay pointed at the track being played.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;
import app.playback.PlaylistManager;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayerClickListener
        implements View.OnClickListener {

    /**
     * Selects the branch, and target must be the type that branch casts to or a ClassCastException
     * follows. Ids above 4 or below 0 reach the equalizer default.
     */
    public final int id;
    public final Object target;

    public PlayerClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (id) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                int defaultFlag = MusicPlayerActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity);

                // Leaving shuffle puts the shared list back into sorted order. playMode is not
                // changed here, so the code below then treats shuffle like any mode other than
                // repeatAll.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    String pastPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> currentArrayList = MusicDialogHelper.selectedMusic;

                    MusicDialogHelper.sortMusicList(currentArrayList);
                    MusicDialogHelper.selectedMusic = currentArrayList;

                    // Finds the playing track again by path so selectedIndex follows it after the
                    // reorder. For example, if its path now sits at position 2, the index becomes
                    // 2; if no path matches, the old index is kept.
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(pastPath)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
                }


                // repeatAll moves to none with all three buttons in black. Every other mode,
                // shuffle included, ends as repeatOne, with only that button tinted and shown in
                // place of repeatAll.
                if (MusicDialogHelper.playMode.equals("repeatAll")) {
                    activity.shuffleButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatOneButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatAllButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    MusicDialogHelper.playMode = "none";

                    String pastPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> currentArrayList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(currentArrayList);
                    MusicDialogHelper.selectedMusic = currentArrayList;

                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(pastPath)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
              }
                else {
                    activity.shuffleButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatOneButton.setColorFilter(activity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    activity.repeatAllButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

                    activity.repeatOneButton.setVisibility(View.VISIBLE);
                    activity.repeatAllButton.setVisibility(View.GONE);
                    MusicDialogHelper.playMode = "repeatOne";
                }
                break;
            }
            case 1: {
                MusicPlayerMainActivity mainActivity = (MusicPlayerMainActivity) this.target;

                mainActivity.favDeselectedIcon.setVisibility(View.VISIBLE);
                mainActivity.favSelectedIcon.setVisibility(View.GONE);

                // Removes the item at selectedIndex, so the index must match the track on screen;
                // the favourite icons are already swapped whatever the removal does.
                PlaylistManager.removeFromPlaylist(mainActivity, "Favourite", MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                break;
            }
            case 2: {
                MusicPlaylistFolderListActivity activity = (MusicPlaylistFolderListActivity) target;

                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);

                PlaybackController.togglePlayback(activity);
                break;
            }

            case 3: {
                StreamVideoPlayerActivity context = (StreamVideoPlayerActivity) this.target;
                context.controlsHideDelay = 300;

                VideoActions.volumeMuted = false;
                context.volumeOnImage.setVisibility(View.VISIBLE);
                context.volumeOffImage.setVisibility(View.GONE);

                // Restores the saved VideoActions.volumeLevel. The label is read back from the
                // progress bar, so it shows the value the bar accepted rather than the raw saved
                // level.
                context.volumeProgress.setProgress(VideoActions.volumeLevel);
                context.volumeText.setText("" + context.volumeProgress.getProgress());

                VideoActions.setVolume(VideoActions.volumeLevel);
                break;
            }

            case 4: {
                VideoPlayerActivity playerActivity = (VideoPlayerActivity) this.target;
                int defaultIndex = VideoPlayerActivity.DEFAULT_INDEX;

                // Controls are hidden before the check, so they stay hidden even when only the
                // toast appears.
                playerActivity.toggleControls(false);

                // The panel opens if at least one subtitle or audio track exists; the toast is
                // shown only when both lists are empty.
                if (playerActivity.subTracks.size() == 0 && playerActivity.audioTracks.size() == 0)
                    Toast.makeText(playerActivity, "No Audio Available", Toast.LENGTH_SHORT).show();
                else {
                    playerActivity.animateAudioSubLayout(true);
                }
                break;
            }

            default: {
                 EqualizerPanel panel = (EqualizerPanel) this.target;
                // Sets preset 1, then refreshes the preset styles before applying the equalizer
                // with that preset.
                panel.presetIndex = 1;
                panel.updatePresetStyles();
                panel.applyEqualizer();

            }
        }
    }
}
