package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

/**
 * Mini-player buttons of the music screens' bottom-sheet players. Like the other mini-player
 * handlers, a tap counts only while the player view is more than half opaque. Kind 1: next song
 * on MusicPlayerMainActivity. Kind 2: pause on MusicPlaylistFolderListActivity. The target must
 * be the activity its kind names, or the cast throws on click.
 */
public final class MiniPlayerClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MiniPlayerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                if (activity.playerViewLayout.getAlpha() > 0.5f) {
                    PlaybackController.playNext(activity);
                }
                return;
            }
            default: {
                MusicPlaylistFolderListActivity activity = (MusicPlaylistFolderListActivity) target;
                if (activity.playerViewLayout.getAlpha() > 0.5f) {
                    PlaybackController.pausePlayback(activity);
                }
            }
        }
    }
}
