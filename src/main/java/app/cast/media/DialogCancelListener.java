/*
 * Dialog button handler bound to one TracksChooserDialogFragment; it acts on the Dialog stored in
 * that fragment's C0 field.
 */
package app.cast.media;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

/**
 * Cancels the dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final TracksChooserDialogFragment fragment;

    public DialogCancelListener(TracksChooserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog unused = fragment.C0;
        if (unused != null) {
            unused.cancel();
            // Clearing the field makes a second click a no-op instead of cancelling the same
            // dialog again.
            fragment.C0 = null;
        }
    }
}
