package app.dialogs;

import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The steps every bottom sheet of the app starts with, in one place: put the sheet in the given
 * state (3 = expanded), ask for the window feature (1 = no title), set the layout, and hand back
 * the window so the caller can size it.
 */
public class DialogLayoutHelper {
    private DialogLayoutHelper() {
    }

    public static Window prepareWindow(BottomSheetDialog dialog, int state, int feature, int layoutRes) {
        dialog.getBehavior().setState(state);
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutRes);
        return dialog.getWindow();
    }
}
