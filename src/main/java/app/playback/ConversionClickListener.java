/*
 * Click handler whose branch is picked by the integer mode fixed at construction. The three static
 * instances cover modes 0, 1 and 2. Each branch reads one static field of another class into a
 * local variable.
 */
package app.playback;

import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

import java.util.ArrayList;

public final class ConversionClickListener implements View.OnClickListener {
    public static final ConversionClickListener PLAYLISTS = new ConversionClickListener(0);
    public static final ConversionClickListener MAIN = new ConversionClickListener(1);
    public static final ConversionClickListener CONVERSION = new ConversionClickListener(2);
    public final int mode;

    public ConversionClickListener(int i) {
        mode = i;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1 takes the default branch, including values passed to the
        // public constructor, such as -1 or 7.
        switch (mode) {
            case 0:
                ArrayList<MusicPlayListModel> arrayList = PlaylistManager.playlists;
                break;
            case 1:
                MusicPlayerMainActivity activity = MusicDialogHelper.mainActivity;
                break;
            default:
                int magic = VideoToMp3Activity.DEFAULT_FLAG;
                break;
        }
    }
}
