/*
 * On tap, passes the stored activity and a new empty list to ConstantsPassword.openSecureVault,
 * then dismisses the bottom sheet that holds the option.
 */
package app.media;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;

public final class ClearPasswordClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AppCompatDialog sheet = this.sheet;
        // A fresh ArrayList is built on every tap, so no list contents carry over from an earlier
        // call.
        ConstantsPassword.openSecureVault(activity, new ArrayList<>());
        sheet.dismiss();
    }

    public ClearPasswordClickListener(Activity activity, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.sheet = sheetDialog;
    }

}
