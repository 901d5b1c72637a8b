/*
 * Click handler for a bottom-sheet item that opens the secure vault from the stored activity and
 * then dismisses the sheet.
 */
package app.playback;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;

public final class ClearPasswordListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public ClearPasswordListener(Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        androidx.appcompat.app.AppCompatDialog sheetDialog = this.dialog;
        // The vault gets an empty path list, so no video is handed over, unlike the single-path
        // call in MultiActionListener.
        ConstantsPassword.openSecureVault(activity, new ArrayList<>());
        sheetDialog.dismiss();
    }
}
