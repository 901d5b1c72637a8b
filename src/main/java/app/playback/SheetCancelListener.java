/*
 * Bottom-sheet close handler that dismisses the dialog in every mode. Mode 0 dismisses directly,
 * and any other mode first reads MusicDialogHelper.mainActivity into a local. A null dialog makes
 * the click throw.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;

public final class SheetCancelListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public SheetCancelListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                MusicPlayerMainActivity activity = MusicDialogHelper.mainActivity;
                dialog.dismiss();
                break;
        }
    }
}
