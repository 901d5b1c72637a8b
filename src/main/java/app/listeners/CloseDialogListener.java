/*
 * Dismisses the dialog given at construction when the view this listener is set on is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;

public class CloseDialogListener implements View.OnClickListener {

    public final Dialog targetDialog;

    // Constructor: Initialize the dialog directly
    public CloseDialogListener(MusicPlaylistFolderListActivity controllerActivity, Dialog dialogInstance) {
        this.targetDialog = dialogInstance;
    }

    @Override
    public void onClick(View clickedView) {
        // Whichever view is clicked, only the stored dialog is dismissed.
        this.targetDialog.dismiss();
    }
}
