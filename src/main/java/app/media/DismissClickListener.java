/*
 * Closes the given bottom-sheet dialog whenever the view it is attached to is clicked, with no
 * other effect.
 */
package app.media;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
