/*
 * Shares the collected songs by passing them, with the adapter's activity, to
 * MusicDialogHelper.shareMusic, then closes the options sheet. FolderMoreClickListener attaches it
 * to the share row.
 */
package app.musicmenu;

import android.view.View;

import app.playback.MusicDialogHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class PlayAllListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final ArrayList items;
    public final BottomSheetDialog dialog;

    public PlayAllListener(FolderListAdapter owner, ArrayList items, BottomSheetDialog dialog) {
        this.owner = owner;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MusicDialogHelper.shareMusic(owner.activity, items);
        dialog.dismiss();
    }
}
