/*
 * Handles clicks for four screens, picked by the action value. Action 0 switches the music folder
 * player to repeat-all mode, 1 selects the video tab on the main screen, 2 dismisses a bottom
 * sheet, and any other value applies equalizer preset 17. Action 0 reads and writes the play mode,
 * selected list and selected index held statically in MusicDialogHelper, so it changes state that
 * other screens share.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.playback.MusicDialogHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import java.util.ArrayList;

public final class MiscClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MiscClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int index = 0;
        switch (action) {
            case 0:
                MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = (MusicPlaylistFolderListActivity) this.target;
                musicPlaylistFolderListActivity.shuffleButton.setColorFilter(musicPlaylistFolderListActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                musicPlaylistFolderListActivity.repeatOneButton.setColorFilter(musicPlaylistFolderListActivity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                musicPlaylistFolderListActivity.repeatAllButton.setColorFilter(musicPlaylistFolderListActivity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                musicPlaylistFolderListActivity.repeatOneButton.setVisibility(View.GONE);
                musicPlaylistFolderListActivity.repeatAllButton.setVisibility(View.VISIBLE);
                // Leaving shuffle: reorder the list and keep the current track selected
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    // The playing track's path is saved before sorting, because sorting moves
                    // tracks and the old index would then point at a different one. This step
                    // needs a non-empty list and an in-range selectedIndex, or get throws.
                    String musicPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    // A linear search for the saved path, where the first match wins; if the path
                    // is not found, selectedIndex keeps its old value. For example, if sorting
                    // moves the track at index 0 to index 2, selectedIndex becomes 2.
                    while (true) {
                        if (index >= MusicDialogHelper.selectedMusic.size()) {
                            break;
                        } else if (MusicDialogHelper.selectedMusic.get(index).getMusicPath().equals(musicPath)) {
                            MusicDialogHelper.selectedIndex = index;
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                // Set whatever the previous mode was, so a repeat-one mode also becomes
                // repeat-all.
                MusicDialogHelper.playMode = "repeatAll";
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.folderSelectedLayout.setVisibility(View.GONE);
                mainActivity.videoSelectedLayout.setVisibility(View.VISIBLE);
                mainActivity.videoSelectedIcon.setColorFilter(mainActivity.getResources().getColor(R.color.whiteDontChange));
                mainActivity.folderSelectedIcon.setColorFilter(mainActivity.getResources().getColor(R.color.app_theme_color));
                // Moves the pager to its first page along with the highlight change above.
                mainActivity.viewPager.setCurrentItem(0);
                return;
            case 2:
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                MainActivity mainActivity2 = VideoActions.mainActivity;
                dialog.dismiss();
                return;
            default:
                EqualizerPanel equalizerPanel = (EqualizerPanel) this.target;
                // Preset 17 is stored first, then the styles are refreshed and the equalizer is
                // applied.
                equalizerPanel.presetIndex = 17;
                equalizerPanel.updatePresetStyles();
                equalizerPanel.applyEqualizer();
                return;
        }
    }
}
