package app.playback;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.util.Comparator;

/**
 * Orders freshly loaded songs by display name, ignoring case, so the library starts in a stable
 * order. The lists shown are re-sorted afterwards by MusicDialogHelper.sortMusicList.
 */
public class PlaylistStore implements Comparator<MusicModel> {

    @Override
    public int compare(MusicModel first, MusicModel second) {
        // A song without a name sorts before every named one.
        String firstName = first.getMusicName() == null ? "" : first.getMusicName();
        String secondName = second.getMusicName() == null ? "" : second.getMusicName();
        return firstName.compareToIgnoreCase(secondName);
    }
}
