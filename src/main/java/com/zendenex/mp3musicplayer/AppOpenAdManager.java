/*
 * Keeps one process-wide app open ad in static fields and decides when to load it and when to show
 * it over the current activity. loadAd has two paths: when a cached ad under four hours old
 * exists, it may show that ad; otherwise it requests a new ad, and the callback stores the ad and
 * its load time. showAdIfAvailable shows the cached ad, or it starts a load and completes the
 * caller's callback at once. Dismissing a shown ad clears it, completes the callback and loads the
 * next one. isLoading marks an ad on screen, skipNextShow swallows one show request, and
 * MyTukApp's lifecycle hooks keep currentActivity up to date.
 */
package com.zendenex.mp3musicplayer;

import android.app.Activity;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.InterstitialAdManager;

public class AppOpenAdManager {
    /**
     * Cached ad; null until a load succeeds, and null again after a shown ad is dismissed.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Set while an ad is on screen. While it is true, showAdIfAvailable returns without calling
     * its callback; the dismiss and failed-to-show callbacks clear it.
     */
    public static boolean isLoading = false;
    public static MyTukApp app = null;
    /**
     * True until the first showAdIfAvailable call that finds no ad; that call starts the first
     * load.
     */
    public static boolean firstLoadPending = true;
    /**
     * Counts show requests that found no ad while showAdOnStart is set, and the third one triggers
     * a load: 1, 2, then 3 resets to 0 and calls loadAd. A successful load or show resets it.
     */
    public static int requestCount = 0;
    public static Activity currentActivity;
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the last successful load, compared against the current time in
     * isAdAvailable.
     */
    public static long loadTime;

    /**
     * When true, the next showAdIfAvailable call only clears the flag and completes its callback;
     * MyTukApp.onStart sets it for vault screens.
     */
    public static boolean skipNextShow;

    /**
     * Constructor.
     */
    public AppOpenAdManager(MyTukApp myApp) {
        // Only stores the application; loadAd falls back to MyTukApp.instance when this was never
        // called.
        app = myApp;
    }

    /**
     * Request an ad.
     */
    public static void loadAd() {
        if (app == null) {
            app = MyTukApp.instance;
        }

        // A still valid ad is shown instead of loading a new one.
        if (isAdAvailable()) {
            // With showAdOnStart off, the splash is cancelled, the still-valid ad is shown, and
            // the splash then moves on. With it on, nothing happens here and the ad waits for the
            // next foreground start.
            if (!MyTukApp.showAdOnStart) {
                try {
                    SplashActivity.instance.cancelSplash();
                } catch (Exception ignored) {
                }
                // Cleared so that the show below is not swallowed by a pending skip.
                skipNextShow = false;
                showAdIfAvailable(new MyTukApp.AdCallback() {
                    @Override
                    public void onComplete() {
                        try {
                            SplashActivity.instance.goToNextScreen();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                requestCount = 0;
                // Shown at once only when the start-up ad is off and the app is still in the
                // foreground; otherwise the ad stays cached for MyTukApp.onStart.
                if (!MyTukApp.showAdOnStart && MyTukApp.isInForeground) {
                    try {
                        SplashActivity.instance.cancelSplash();
                    } catch (Exception ignored) {
                    }
                    skipNextShow = false;
                    showAdIfAvailable(new SplashCallback(this));
                }
            }


            @Override
            public void onAdFailedToLoad(LoadAdError adRequestError) {
                // A failure only moves requestCount from 0 to 1 and does not retry; the next load
                // comes from showAdIfAvailable's counter.
                if (requestCount == 0) {
                    requestCount++;

                }

            }
        };
        try {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            MyTukApp myApp = MyTukApp.instance;
            // The ad unit id comes from the stored app details. Any exception, such as when those
            // details are null, ends the request without a callback.
            AppOpenAd.load(myApp, myApp.getAppDetails().getAdmobnew().toString(), request, loadCallback);
        } catch (Exception ignored) {
        }
    }

    public static void showAdIfAvailable(MyTukApp.AdCallback callback) {
        try {
            if (!skipNextShow) {
                if (!MyTukApp.instance.isAdsDisabled()) {

                    // An ad is already on screen, so the request is dropped and its callback is
                    // not called.
                    if (isLoading) {
                        return;
                    }

                    if (!isAdAvailable()) {
                        // The first miss starts a load and lets the caller continue without
                        // waiting for the ad.
                        if (firstLoadPending) {
                            InterstitialAdManager.getInstance();
                            firstLoadPending = false;
                            loadAd();
                            callback.onComplete();
                        } else {
                            if (MyTukApp.showAdOnStart) {
                                requestCount++;
                                if (requestCount >= 3) {
                                    requestCount = 0;
                                    loadAd();
                                }
                            }
                            callback.onComplete();
                        }
                        return;
                    }

                    isLoading = true;

                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isLoading = false;
                            callback.onComplete();
                            // The next ad is requested only after the current one is dismissed and
                            // the caller's callback has run.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            isLoading = false;
                            callback.onComplete();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isLoading = true;
                            try {
                                SplashActivity.instance.cancelSplash();
                            } catch (Exception ignored) {}
                        }
                    });
                    appOpenAd.show(currentActivity);
                    requestCount = 0;
                } else {
                    callback.onComplete();
                }
            } else {
                skipNextShow = false;
                callback.onComplete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    public static boolean isAdAvailable() {
        // 14400000 ms is four hours: an ad loaded at 10:00 stays available until just before
        // 14:00.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }


}
