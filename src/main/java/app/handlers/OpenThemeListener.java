/*
 * Opens ThemeActivity from SettingActivity when an InterstitialAdManager dialog callback fires;
 * the input string has no effect on what is started.
 */
package app.handlers;

import android.content.Intent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;

public final class OpenThemeListener implements InterstitialAdManager.DialogInputCallback {
    public  final SettingActivity activity;

    public  OpenThemeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // InterstitialAdManager.DialogInputCallback
    public  final void onInput(String str) {
        SettingActivity settingActivity = this.activity;
        int i = SettingActivity.DEFAULT_ZERO;
        // A null activity fails here with NullPointerException rather than inside startActivity.
        Objects.requireNonNull(settingActivity);
        settingActivity.startActivity(new Intent(settingActivity, ThemeActivity.class));
    }
}
