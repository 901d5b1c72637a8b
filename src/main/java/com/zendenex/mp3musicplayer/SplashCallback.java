/*
 * Moves the splash screen on when the ad flow completes, ignoring the load callback passed to its
 * constructor.
 */
package com.zendenex.mp3musicplayer;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;

public class SplashCallback implements MyTukApp.AdCallback {

    public SplashCallback(com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback) {
    }

    @Override
    public void onComplete() {
        try {
            SplashActivity.instance.goToNextScreen();
        } catch (Exception ignored) {
        }
    }
}
