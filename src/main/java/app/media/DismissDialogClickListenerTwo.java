/*
 * Click handler bound to one bottom sheet dialog at construction, closing that dialog on every
 * click of the attached view.
 */
package app.media;

import android.view.View;

public class DismissDialogClickListenerTwo implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogClickListenerTwo(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
