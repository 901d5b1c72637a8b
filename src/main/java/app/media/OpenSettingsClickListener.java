/*
 * On tap, opens SettingActivity from the stored activity and then dismisses the bottom sheet that
 * offered the option.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AppCompatDialog sheet = this.sheet;
        activity.startActivity(new Intent(activity, SettingActivity.class));
        // The dismiss runs right after startActivity, so the sheet is already closed when the user
        // returns from the settings screen.
        sheet.dismiss();
    }


    public OpenSettingsClickListener(Activity activity, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.sheet = sheetDialog;
    }

}
