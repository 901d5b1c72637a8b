/*
 * Bottom-sheet click handler that starts SettingActivity from the stored activity and then
 * dismisses the sheet.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public OpenSettingsListener(Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        androidx.appcompat.app.AppCompatDialog sheetDialog = this.dialog;
        // The launch is requested before the sheet closes. A null stored activity makes the click
        // throw before the dismiss.
        activity.startActivity(new Intent(activity, SettingActivity.class));
        sheetDialog.dismiss();
    }
}
