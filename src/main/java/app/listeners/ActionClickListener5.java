/*
 * Each click casts the stored target to the type that listenerId selects and runs one action on
 * it. Id 0 goes back from MusicPlayerActivity, and id 1 opens the equalizer dialog on the shared
 * media player's audio session. Id 2 removes the selected song from the "Favourite" playlist, id 3
 * dismisses a bottom sheet, and id 4 pauses playback. Id 5 sets the video rate to 1.25, and any
 * other id applies equalizer preset 4. Target and id are fixed at construction, so a pair that
 * does not match only fails, with a ClassCastException, when the view is clicked.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.media.EqualizerPanel;
import app.media.PlaybackController;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

// listenerId selects which kind of target this listener acts on.

public final class ActionClickListener5 implements View.OnClickListener
{
    /**
     * Chooses the switch branch in onClick. The target's runtime type must be the one that branch
     * casts to.
     */
    public final int listenerId;
    /**
     * Kept as Object and cast inside each branch, so its type is only checked at click time.
     */
    public final Object target;
    public ActionClickListener5(Object target, int listenerId)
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
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.target;
                musicPlayerActivity.onBackPressed();
                return;
            case 1:
                MusicPlayerMainActivity musicPlayerMainActivity = (MusicPlayerMainActivity) this.target;
                DialogEqualizerFragment.Builder builder = new DialogEqualizerFragment.Builder();
                // The dialog is bound to the audio session of the static
                // PlaybackController.mediaPlayer, so that player must be non-null before this
                // click.
                builder.sessionId = PlaybackController.mediaPlayer.getAudioSessionId();
                DialogFragment build = builder.build();
                // Style 0 is DialogFragment.STYLE_NORMAL, and the theme argument supplies the
                // portrait dialog animation.
                build.setStyle(0, R.style.portraitDialogAnim);
                // The tag "eq" identifies the fragment in the activity's support FragmentManager.
                build.show(musicPlayerMainActivity.getSupportFragmentManager(), "eq");
                return;
            case 2:
                MusicPlaylistFolderListActivity musicPlaylistFolderListActivity = (MusicPlaylistFolderListActivity) this.target;
                // The favourite buttons are swapped before the removal, so the deselected button
                // is the one shown.
                musicPlaylistFolderListActivity.favDeselectedButton.setVisibility(View.VISIBLE);
                musicPlaylistFolderListActivity.favSelectedButton.setVisibility(View.GONE);
                // The song removed is the entry at selectedIndex in the static selectedMusic list,
                // so that index must be in range for the list.
                PlaylistManager.removeFromPlaylist(musicPlaylistFolderListActivity, "Favourite", MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                return;
            case 3:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                dialog.dismiss();
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                PlaybackController.pause(mainActivity);
                return;
            case 5:
                VideoPlayerActivity activity2 = (VideoPlayerActivity) this.target;
                activity2.playbackMoreButton.setColorFilter(activity2.getResources().getColor(R.color.app_theme_sub_color));
                // Only this call changes playback. The lines that follow restyle the five speed
                // labels so that the 1.25x label alone is larger, bold and in the sub-colour.
                activity2.mediaPlayer.setRate(1.25f);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
                // getDimensionPixelSize returns.
                activity2.speed050Text.setTextSize(0, activity2.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity2.speed075Text.setTextSize(0, activity2.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity2.speed1xText.setTextSize(0, activity2.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity2.speed125Text.setTextSize(0, activity2.getResources().getDimensionPixelSize(R.dimen._18sdp));
                activity2.speed150Text.setTextSize(0, activity2.getResources().getDimensionPixelSize(R.dimen._12sdp));
                activity2.speed050Text.setTypeface(activity2.latoRegularFont);
                activity2.speed075Text.setTypeface(activity2.latoRegularFont);
                activity2.speed1xText.setTypeface(activity2.latoRegularFont);
                activity2.speed125Text.setTypeface(activity2.latoBoldFont);
                activity2.speed150Text.setTypeface(activity2.latoRegularFont);
                activity2.speed050Text.setTextColor(activity2.getResources().getColor(R.color.whiteDontChange));
                activity2.speed075Text.setTextColor(activity2.getResources().getColor(R.color.whiteDontChange));
                activity2.speed1xText.setTextColor(activity2.getResources().getColor(R.color.whiteDontChange));
                activity2.speed125Text.setTextColor(activity2.getResources().getColor(R.color.app_theme_sub_color));
                activity2.speed150Text.setTextColor(activity2.getResources().getColor(R.color.whiteDontChange));
                return;
            default:
                EqualizerPanel panel2 = (EqualizerPanel) this.target;
                // Preset 4 is stored on the panel first, so the style refresh and the apply call
                // both run after the panel holds it.
                panel2.presetIndex = 4;
                panel2.updatePresetStyles();
                panel2.applyEqualizer();
                return;
        }
    }
}
