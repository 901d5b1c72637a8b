/*
 * Click handler whose id picks one of three navigation actions on the target activity. It can
 * expand the music player's bottom sheet, switch the video screen to its folder page, or go back
 * from the playlist folder list.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public final class NavigationClickListener
        implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Ids 0 and 1 need the matching activity type as target, and
     * every other value treats target as MainActivity, so a mismatched pair throws
     * ClassCastException.
     */
    public final int id;
    public final Object target;

    public NavigationClickListener(AppCompatActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (id) {
            case 0: {
                MusicPlayerMainActivity mainActivity = (MusicPlayerMainActivity) target;
                // The sheet is expanded (state 3 is BottomSheetBehavior.STATE_EXPANDED) only while
                // the player layout is more than half opaque. At alpha 0.5 or less the click does
                // nothing.
                if (mainActivity.playerViewLayout.getAlpha() > 0.5)
                    mainActivity.bottomSheetBehavior.setState(3);
                break;
            }

            // Although it is written before case 1, default is taken only when id is neither 0 nor
            // 1.
            default: {
                MainActivity activity = (MainActivity) target;
                activity.folderSelectedLayout.setVisibility(View.VISIBLE);
                activity.videoSelectedLayout.setVisibility(View.GONE);

                activity.videoSelectedIcon.setColorFilter(activity.getResources().getColor(R.color.app_theme_color));
                activity.folderSelectedIcon.setColorFilter(activity.getResources().getColor(R.color.whiteDontChange));

                activity.viewPager.setCurrentItem(1);
                break;
            }

            case 1: {
                MusicPlaylistFolderListActivity context = (MusicPlaylistFolderListActivity) target;
                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                context.onBackPressed();
            }
        }
    }
}
