/*
 * On click, passes the held list to PlaylistManager.addSongToPlaylist under the name in
 * pendingPlaylistName, then dismisses the sheet.
 */
package app.playback;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class SheetSaveListener implements View.OnClickListener {
    public final Context context;
    public final ArrayList videos;
    public final BottomSheetDialog dialog;

    public SheetSaveListener(Context context, ArrayList arrayList, BottomSheetDialog dialog) {
        this.context = context;
        this.videos = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        ArrayList arrayList = this.videos;
        androidx.appcompat.app.AppCompatDialog sheetDialog = this.dialog;
        // A blank or whitespace-only name saves nothing and leaves the sheet open; a null name
        // throws here.
        if (PlaylistManager.pendingPlaylistName.trim().length() != 0) {
            PlaylistManager.addSongToPlaylist(context, PlaylistManager.pendingPlaylistName, arrayList);
            sheetDialog.dismiss();
        }
    }
}
