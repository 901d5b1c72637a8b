/*
 * Appends every collected song to the end of MusicDialogHelper.selectedMusic, the list that queue
 * taps and playback read from, then closes the options sheet.
 */
package app.musicmenu;

import android.view.View;

import app.playback.MusicDialogHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class AppendQueueListener implements View.OnClickListener {

    public final ArrayList items;
    public final BottomSheetDialog dialog;

    public AppendQueueListener(FolderListAdapter owner, ArrayList items, BottomSheetDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MusicDialogHelper.selectedMusic.addAll(items);
        dialog.dismiss();
    }
}
