/*
 * On tap, asks the InterstitialAdManager singleton to show an interstitial for the stored
 * activity. It passes an ActivityDialogListener built on that activity as the callback, then
 * dismisses the bottom sheet.
 */
package app.media;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.ads.InterstitialAdManager;
import app.listeners.ActivityDialogListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AppCompatDialog sheet = this.sheet;
        InterstitialAdManager.getInstance().showInterstitial(activity, new ActivityDialogListener(activity));
        // The sheet closes right after the request, without waiting for the ad callback.
        sheet.dismiss();
    }

    public ShowDialogClickListener(Activity activity, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.sheet = sheetDialog;
    }

}
