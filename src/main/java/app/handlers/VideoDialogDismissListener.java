/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

/** Simple dismiss-dialog click listener used by VideoPlayerActivity. */
public class VideoDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The activity argument is accepted for the caller's convenience but not stored; only the
     * dialog is kept and later dismissed.
     */
    public VideoDialogDismissListener(VideoPlayerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
