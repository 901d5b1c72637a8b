/*
 * Runs one of seven click actions, chosen by the integer given at construction, after casting the
 * stored host to the screen type that case needs. The actions open a sleep timer, go back, add the
 * current song to the Favourite playlist, stop playback from the video main screen, reset video
 * speed to normal, dismiss the cancel dialog of the video-to-MP3 screen, or select equalizer
 * preset 5. The favourite action reads the list and index shared through MusicDialogHelper.
 */
package app.listeners;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

import app.media.EqualizerPanel;
import app.media.PlaybackController;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code action} selects the action
 * performed on {@code host}.
 */
public final class PlayerClickListener3 implements View.OnClickListener {
    /**
     * Values 0 to 5 each select a screen action; any other value is handled with an EqualizerPanel
     * host.
     */
    public final int action;
    /**
     * Must match the type cast to by the selected case, or the click throws ClassCastException.
     */
    public final Object host;

    public PlayerClickListener3(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MusicPlayerActivity a = (MusicPlayerActivity) host;
                int i = MusicPlayerActivity.DEFAULT_FLAG;
                MusicDialogHelper.showSleepTimerDialog(a);
                return;
            }
            case 1: {
                MusicPlayerMainActivity a = (MusicPlayerMainActivity) host;
                int i = MusicPlayerMainActivity.DEFAULT_INDEX;
                a.onBackPressed();
                return;
            }
            case 2: {
                MusicPlaylistFolderListActivity a = (MusicPlaylistFolderListActivity) host;
                int d = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                ArrayList<MusicModel> arrayList = new ArrayList<>();
                // The song at the shared selected index is wrapped in a one-element list for
                // addSongToPlaylist, so that index must lie within the shared list.
                arrayList.add(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                PlaylistManager.addSongToPlaylist(a, "Favourite", arrayList);
                // 8 is View.GONE and 0 is View.VISIBLE, so the filled favourite button replaces
                // the empty one.
                a.favDeselectedButton.setVisibility(8);
                a.favSelectedButton.setVisibility(0);
                return;
            }
            case 3: {
                MainActivity a = (MainActivity) host;
                int i3 = MainActivity.DEFAULT_VALUE;
                PlaybackController.stopPlayback(a);
                return;
            }
            case 4: {
                VideoPlayerActivity a = (VideoPlayerActivity) host;
                // A white tint on the more button marks normal speed, while the 0.5x handler tints
                // it with the theme sub colour.
                a.playbackMoreButton.setColorFilter(a.getResources().getColor(R.color.whiteDontChange));
                a.mediaPlayer.setRate(1.0f);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The 1x label gets the 18sdp size, bold
                // font and theme sub colour, while the other four labels get 12sdp, regular font
                // and white, so only the active speed stands out.
                a.speed050Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed075Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed1xText.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._18sdp));
                a.speed125Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed150Text.setTextSize(0, a.getResources().getDimensionPixelSize(R.dimen._12sdp));
                a.speed050Text.setTypeface(a.latoRegularFont);
                a.speed075Text.setTypeface(a.latoRegularFont);
                a.speed1xText.setTypeface(a.latoBoldFont);
                a.speed125Text.setTypeface(a.latoRegularFont);
                a.speed150Text.setTypeface(a.latoRegularFont);
                a.speed050Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                a.speed075Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                a.speed1xText.setTextColor(a.getResources().getColor(R.color.app_theme_sub_color));
                a.speed125Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                a.speed150Text.setTextColor(a.getResources().getColor(R.color.whiteDontChange));
                return;
            }
            case 5: {
                VideoToMp3Activity a = (VideoToMp3Activity) host;
                a.cancelDialog.dismiss();
                return;
            }
            default: {
                EqualizerPanel a = (EqualizerPanel) host;
                // Preset 5 is set before the panel restyles its preset buttons and reapplies the
                // equalizer.
                a.presetIndex = 5;
                a.updatePresetStyles();
                a.applyEqualizer();
                return;
            }
        }
    }

}
