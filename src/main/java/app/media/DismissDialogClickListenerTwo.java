package app.media;

import android.view.View;

/**
 * Dismisses the held dialog on any click and changes no other state.
 */
public class DismissDialogClickListenerTwo implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.a_2 dialog;

    public DismissDialogClickListenerTwo(com.google.android.material.bottomsheet.a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
