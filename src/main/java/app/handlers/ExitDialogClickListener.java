/*
 * Click handler for MainActivity's exit dialog; it dismisses the dialog and then closes the app's
 * activities.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        activity.finishAffinity();
        activity.finish();
    }
}
