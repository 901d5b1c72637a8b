/*
 * Bottom-sheet click handler that dismisses the dialog in every mode. Mode 1 first reads
 * VideoActions.mainActivity. Any mode other than 0 or 1 first reads
 * app.media.PlaylistManager.playlists into a local.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

public final class SheetPlaylistListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public SheetPlaylistListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // There are no shared instances here, so each caller fixes the mode when constructing the
        // listener.
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                MainActivity activity = app.media.VideoActions.mainActivity;
                dialog.dismiss();
                break;
            default:
                ArrayList<PlayListModel> arrayList = app.media.PlaylistManager.playlists;
                dialog.dismiss();
                break;
        }
    }
}
