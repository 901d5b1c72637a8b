/*
 * Bottom-sheet click handler that dismisses the dialog in every mode. Mode 1 and the default
 * branch first read a main activity reference into a local.
 */
package app.playback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public final class SheetActionListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public SheetActionListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0, 2 and 3 only dismiss. Mode 1 reads MusicDialogHelper.mainActivity first. Any
        // value above 3 or below 0 reads VideoActions.mainActivity first.
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                MusicPlayerMainActivity activity = MusicDialogHelper.mainActivity;
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                MainActivity activity2 = app.media.VideoActions.mainActivity;
                dialog.dismiss();
                break;
        }
    }
}
