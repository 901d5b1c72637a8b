/*
 * Click handler for MainActivity's permission prompt dialog; it asks the system for
 * MainActivity.storagePermissions and then dismisses the dialog.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import androidx.core.app.ActivityCompat;

public class ConfirmDialogClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = this.activity;
        // Request code 23 is the value the activity's permission-result callback receives for this
        // request.
        ActivityCompat.requestPermissions(activity, activity.storagePermissions, 23);
        dialog.dismiss();
    }
}
