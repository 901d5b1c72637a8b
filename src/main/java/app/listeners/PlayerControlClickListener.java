/*
 * Runs one of seven click actions, chosen by the integer given at construction, after casting the
 * stored host to the screen type that case needs. The actions toggle shuffle, collapse a bottom
 * sheet, open an equalizer dialog on the player's audio session, switch the video list to a grid,
 * open a video sleep timer, set video speed to 0.5x, or select equalizer preset 7. The shuffle
 * toggle rewrites the play mode, current list and current index shared through MusicDialogHelper,
 * keeping the index on the same song.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import app.media.EqualizerPanel;
import app.media.PlaybackController;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Click listener shared by several screens; {@code action} selects the action
 * performed on {@code host}.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 each select a screen action; any other value is handled with an EqualizerPanel
     * host.
     */
    public final int action;
    /**
     * Must match the type cast to by the selected case, or the click throws ClassCastException.
     */
    public final Object host;

    public PlayerControlClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MusicPlayerActivity a = (MusicPlayerActivity) host;
                int i = MusicPlayerActivity.DEFAULT_FLAG;
                String str2;
                // Turning shuffle off: all three mode buttons go black, the mode becomes none, and
                // the list is passed through sortMusicList and stored back as the current list.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    a.shuffleButton.setColorFilter(a.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    a.repeatOneButton.setColorFilter(a.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    a.repeatAllButton.setColorFilter(a.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    MusicDialogHelper.playMode = "none";
                    // The current song's path is saved before the list is reordered, so that its
                    // new position can be found afterwards.
                    str2 = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> list = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(list);
                    MusicDialogHelper.selectedMusic = list;
                    // The first entry whose path equals the saved one becomes the current index.
                    // If no entry matches, the old index is kept.
                    for (int i2 = 0; i2 < MusicDialogHelper.selectedMusic.size(); i2++) {
                        if (MusicDialogHelper.selectedMusic.get(i2).getMusicPath().equals(str2)) {
                            MusicDialogHelper.selectedIndex = i2;
                            return;
                        }
                    }
                    return;
                }
                // Turning shuffle on: only the shuffle button takes the theme colour, and the
                // repeat-one and repeat-all buttons get the same black tint as in the off branch.
                a.shuffleButton.setColorFilter(a.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                a.repeatOneButton.setColorFilter(a.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                a.repeatAllButton.setColorFilter(a.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                MusicDialogHelper.playMode = "shuffle";
                str2 = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                // The shared list is shuffled in place and then searched by the saved path. For
                // example, a song at index 3 that lands at index 0 makes the current index 0, so
                // the same track stays current.
                Collections.shuffle(MusicDialogHelper.selectedMusic);
                for (int i3 = 0; i3 < MusicDialogHelper.selectedMusic.size(); i3++) {
                    if (MusicDialogHelper.selectedMusic.get(i3).getMusicPath().equals(str2)) {
                        MusicDialogHelper.selectedIndex = i3;
                        return;
                    }
                }
                return;
            }
            case 1: {
                MusicPlayerMainActivity a = (MusicPlayerMainActivity) host;
                // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet drops to its collapsed
                // height.
                a.bottomSheetBehavior.setState(4);
                return;
            }
            case 2: {
                MusicPlaylistFolderListActivity a = (MusicPlaylistFolderListActivity) host;
                int d = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                int i5 = DialogEqualizerFragment.defaultSessionId;
                DialogEqualizerFragment.Builder builder = new DialogEqualizerFragment.Builder();
                // The dialog is given the audio session id of the shared media player. Style 0 is
                // DialogFragment.STYLE_NORMAL with the portrait animation theme, and the dialog is
                // shown under the tag eq.
                builder.sessionId = PlaybackController.mediaPlayer.getAudioSessionId();
                DialogFragment dialogEqualizerFragment = builder.build();
                dialogEqualizerFragment.setStyle(0, R.style.portraitDialogAnim);
                dialogEqualizerFragment.show(a.getSupportFragmentManager(), "eq");
                return;
            }
            case 3: {
                MainActivity a = (MainActivity) host;
                int i6 = MainActivity.DEFAULT_VALUE;
                // The shared grid flag is set before setupAdapter runs, so the list is rebuilt
                // with grid mode already on. The grid button then hides and the list button shows,
                // to allow switching back.
                VideoActions.gridViewEnabled = true;
                a.gridButton.setVisibility(8);
                a.listButton.setVisibility(0);
                VideoActions.videoListFragment.setupAdapter();
                return;
            }
            case 4: {
                StreamVideoPlayerActivity a = (StreamVideoPlayerActivity) host;
                VideoActions.showSleepTimerDialog(a, a.isPortrait);
                return;
            }
            case 5: {
                VideoPlayerActivity a = (VideoPlayerActivity) host;
                a.playbackMoreButton.setColorFilter(a.getResources().getColor(R.color.app_theme_sub_color));
                // Rate 0.5 is set on the player. The 0.5x label becomes the large, bold,
                // theme-coloured one, and the other four return to 12sdp, regular font and white,
                // with unit 0 meaning pixels.
                a.mediaPlayer.setRate(0.5f);
                a.speed050Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._18sdp));
                a.speed075Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed1xText.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed125Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed150Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed050Text.setTypeface(a.latoBoldFont);
                a.speed075Text.setTypeface(a.latoRegularFont);
                a.speed1xText.setTypeface(a.latoRegularFont);
                a.speed125Text.setTypeface(a.latoRegularFont);
                a.speed150Text.setTypeface(a.latoRegularFont);
                a.speed050Text.setTextColor(a.getResources().getColor(R.color.app_theme_sub_color));
                a.speed075Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                a.speed1xText.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                a.speed125Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                a.speed150Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                return;
            }
            default: {
                EqualizerPanel a = (EqualizerPanel) host;
                // Preset 7 is set before the panel restyles its preset buttons and reapplies the
                // equalizer.
                a.presetIndex = 7;
                a.updatePresetStyles();
                a.applyEqualizer();
                return;
            }
        }
    }

}
