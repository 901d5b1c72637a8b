/*
 * Click handler that asks VideoActions to show the stream dialog for the held activity and then
 * dismisses the held bottom sheet, so the new dialog is requested before this sheet closes.
 */
package app.media;

import android.app.Activity;
import android.view.View;

public final class CloseActivityClickListener implements View.OnClickListener {

    public final Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CloseActivityClickListener(Activity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        VideoActions.showStreamDialog(activity);
        dialog.dismiss();
    }
}
