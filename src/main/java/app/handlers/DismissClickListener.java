/*
 * Dismisses a bottom-sheet dialog on click, whatever the kind value.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

import app.media.PlaylistManager;
import app.media.VideoActions;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public DismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            // Kinds 1 and 2 first read a static field of VideoActions or PlaylistManager. That
            // read makes the JVM initialize the class if it has not been initialized yet, and then
            // the dialog is dismissed as in kind 0.
            case 1: {
                MainActivity mainActivity = VideoActions.mainActivity;
                dialog.dismiss();
                return;
            }
            default: {
                ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
                dialog.dismiss();
                return;
            }
        }
    }
}
