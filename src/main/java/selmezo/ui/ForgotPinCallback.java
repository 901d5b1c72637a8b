package selmezo.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.QuestionActivity;

import app.ads.InterstitialAdManager;

/**
 * "Forgot password" on the PIN screen, run after the interstitial gate: opens the security
 * question in its forgotten-PIN form (the stored question shown, its answer asked) and closes this
 * PIN screen; a right answer there starts a new PIN.
 */
public final class ForgotPinCallback implements InterstitialAdManager.DialogInputCallback {
    public final PasswordActivity activity;

    public ForgotPinCallback(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addSelmeZoList", activity.addSelmeZoList);
        activity.startActivity(new Intent(activity, QuestionActivity.class)
                .putExtra("forgetPassword", true)
                .putExtra("DoNotStart", activity.DoNotStart)
                .putExtra("BUNDLE", bundle));
        activity.finish();
    }
}
