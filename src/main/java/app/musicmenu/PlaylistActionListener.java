/*
 * Runs a bottom-sheet menu action. For music (kind 0) it opens the add-to-playlist dialog for that
 * single song; for any other kind it shares the video file. Each branch dismisses the menu sheet
 * after starting its action.
 */
package app.musicmenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.VideoListAdapter;
import app.media.VideoActions;
import app.playback.PlaylistManager;

/** Bottom-sheet action listener for music (kind 0) and video items. */
public final class PlaylistActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner, item;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public PlaylistActionListener(RecyclerView.Adapter owner, Object item, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                MusicListAdapter adapter = (MusicListAdapter) owner;
                MusicModel music = (MusicModel) item;
                androidx.appcompat.app.AppCompatDialog sheet = dialog;
                // Throws NullPointerException early if no adapter was given, before the dialog is
                // built.
                Objects.requireNonNull(adapter);
                ArrayList<MusicModel> one = new ArrayList<>();
                one.add(music);
                // The dialog takes a list, so the single song is wrapped in a one-item list, as
                // the other multi-song callers would pass.
                PlaylistManager.showAddToPlaylistDialog(adapter.activity, one);
                sheet.dismiss();
                return;
            default:
                VideoListAdapter vAdapter = (VideoListAdapter) owner;
                VideoModel video = (VideoModel) item;
                androidx.appcompat.app.AppCompatDialog vSheet = dialog;
                // Videos are shared with the flag true, while the music share in
                // InfoActionListener passes false.
                VideoActions.shareFile(vAdapter.activity, video.getVideoPath(), true);
                vSheet.dismiss();
        }
    }
}
