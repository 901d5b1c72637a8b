/*
 * Handles the add-to-playlist row of the folder options sheet. It passes the collected songs and
 * the owning adapter's activity to PlaylistManager.showAddToPlaylistDialog, then closes the
 * options sheet.
 */
package app.musicmenu;

import android.view.View;

import app.playback.PlaylistManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class AddToPlaylistListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final ArrayList items;
    public final BottomSheetDialog dialog;

    public AddToPlaylistListener(FolderListAdapter owner, ArrayList items, BottomSheetDialog dialog) {
        this.owner = owner;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // items is the list built when the options sheet opened, so it holds the songs that
        // matched at that moment.
        PlaylistManager.showAddToPlaylistDialog(owner.activity, items);
        dialog.dismiss();
    }
}
