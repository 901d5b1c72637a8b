/*
 * Click handler that dismisses its bottom sheet; the action code picks a switch branch, and both
 * branches end in dismiss, so any code closes the sheet. PlaylistManager builds one with code 1.
 */
package app.media;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;

import java.util.ArrayList;

public final class DialogActionClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int action;

    public DialogActionClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                ArrayList<PlayListModel> playlists = PlaylistManager.playlists;
                dialog.dismiss();
            }
        }
    }
}
