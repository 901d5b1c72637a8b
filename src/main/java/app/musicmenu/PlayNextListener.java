/*
 * Inserts the collected songs into MusicDialogHelper.selectedMusic directly after the entry at
 * selectedIndex, then closes the options sheet.
 */
package app.musicmenu;

import android.view.View;

import app.playback.MusicDialogHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class PlayNextListener implements View.OnClickListener {

    public final ArrayList items;
    public final BottomSheetDialog dialog;

    public PlayNextListener(FolderListAdapter owner, ArrayList items, BottomSheetDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With selectedIndex 2, the songs land at index 3 onward and later entries shift back. The
        // insert index must not exceed the list size.
        MusicDialogHelper.selectedMusic.addAll(MusicDialogHelper.selectedIndex + 1, items);
        dialog.dismiss();
    }
}
