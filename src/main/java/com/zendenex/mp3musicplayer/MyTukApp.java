/*
 * Sets up ads, StrictMode and shared preferences at start, then follows activity and process
 * lifecycles to drive the app open ad and the vault's password gate. Ad settings come from a JSON
 * string stored under "app_details" in the "MyAdsPrefs" preferences. Gson parses it again on every
 * getAppDetails call, and the ad checks make several such calls. The activity callbacks keep
 * AppOpenAdManager.currentActivity and isInForeground current, and onActivityResumed brings up
 * PasswordActivity for vault screens. The process ON_START event marks vault screens to skip the
 * next ad, then shows a cached app open ad or offers one. onCreate must run first, because it sets
 * instance and prefs.
 */
package com.zendenex.mp3musicplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelApp;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;

public class MyTukApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static MyTukApp instance;
    /**
     * When true, onStart routes every foreground start through showAdIfAvailable. When false, a
     * freshly loaded ad is shown at once and the splash moves on afterwards.
     */
    public static boolean showAdOnStart = true;
    /**
     * Set on each resume and cleared on each pause, so it is false between one activity's pause
     * and the next one's resume.
     */
    public static boolean isInForeground = true;
    public static AppOpenAdManager adManager;
    public String currentActivityName = "";
    public static SharedPreferences prefs;

    /**
     * Defaults to 3 and uses the stored counter when present, so "5" gives 5; a value that does
     * not parse as an integer throws, the exception is swallowed and 3 is returned.
     */
    public static int getAdCounter() {
        int counter = 3;
        try {
            MusicModelApp response = instance.getAppDetails();
            if (response != null) {
                if (response.getCounter() != null && !TextUtils.isEmpty(response.getCounter())) {
                    counter = Integer.valueOf(response.getCounter());
                }
            }
        } catch (Exception e) {
        }

        return counter;
    }

    public MusicModelApp getAppDetails() {
        try {
            // A missing entry falls back to the default value; malformed JSON throws inside Gson
            // and is turned into a null result.
            String jsonData = prefs.getString("app_details", "");
            MusicModelApp response = new Gson().fromJson(jsonData,
                    MusicModelApp.class);
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached and before onCreate, so classes in secondary dex
        // files can load.
        MultiDex.install(this);
    }

    /**
     * Ads are off unless adstatus equals "1" ignoring case and admobnew is non-empty; adstatus "1"
     * with an empty admobnew still disables ads. Each check parses the stored JSON again.
     */
    public boolean isAdsDisabled() {
        if (getAppDetails() == null)
            return true;

        if (getAppDetails().getAdstatus() == null)
            return true;

        if (TextUtils.isEmpty(getAppDetails().getAdstatus()))
            return true;

        if (getAppDetails().getAdstatus().equals(""))
            return true;

        if (!getAppDetails().getAdstatus().equalsIgnoreCase("1"))
            return true;

        if (getAppDetails().getAdmobnew() == null)
            return true;

        if (TextUtils.isEmpty(getAppDetails().getAdmobnew()))
            return true;

        return false;

    }

    /**
     * Same adstatus checks as isAdsDisabled, but the ad unit id is not consulted.
     */
    public boolean isAdStatusOff() {
        if (getAppDetails() == null)
            return true;

        if (getAppDetails().getAdstatus() == null)
            return true;

        if (TextUtils.isEmpty(getAppDetails().getAdstatus()))
            return true;

        return !getAppDetails().getAdstatus().equalsIgnoreCase("1");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppOpenAdManager.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        isInForeground = true;
        AppOpenAdManager.currentActivity = activity;
        // PasswordActivity itself is skipped, so it neither overwrites currentActivityName nor
        // starts another copy of itself.
        if (!(activity instanceof PasswordActivity)) {
            currentActivityName = activity.getClass().getName();
            // && binds tighter than ||. The test reads as (non-empty name and SelmeZoList) or
            // AddSelmeZoList or (VideoPlayer and playing from the vault).
            if (!currentActivityName.isEmpty() && currentActivityName.equals(SelmeZoListActivity.class.getName())
                    || currentActivityName.equals(AddSelmeZoListActivity.class.getName())
                    || currentActivityName.equals(VideoPlayerActivity.class.getName()) && ConstantsPassword.videoPlayingFromVault) {
                int auth = PasswordActivity.DEFAULT_VALUE;
                // Started only when ConstantsPassword holds no password screen and activityStarted
                // is false, so repeated resumes do not stack copies.
                if (ConstantsPassword.passwordActivity == null && !ConstantsPassword.activityStarted) {
                    Intent passwordActivity = new Intent(MyTukApp.this, PasswordActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("addSelmeZoList", new ArrayList());
                    passwordActivity.putExtra("BUNDLE", b);
                    passwordActivity.putExtra("DoNotStart", true);
                    // NEW_TASK is required because the intent is started from the application
                    // context rather than from an activity.
                    passwordActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(passwordActivity);
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pausing any activity stops and releases the interstitial's adProgress and clears a
        // loaded interstitial; each step has its own try, so a failure in one does not skip the
        // other.
        isInForeground = false;
        try {
            if (InterstitialAdManager.getInstance().adProgress != null) {
                InterstitialAdManager.getInstance().adProgress.stop();
                InterstitialAdManager.getInstance().adProgress.release();
            }
        } catch (Exception ignored) {

        }
        try {
            if (InterstitialAdManager.getInstance().interstitialAd != null) {
                InterstitialAdManager.getInstance().clearAd();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared whenever any activity is destroyed, whether or not it is the recorded one.
        AppOpenAdManager.currentActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable
    Bundle savedInstanceState) {
        AppOpenAdManager.currentActivity = activity;

    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getApplicationContext().getSharedPreferences("MyAdsPrefs",
                Context.MODE_PRIVATE);
        // Mobile ads initialization with an empty completion listener
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(this, listener);
        // detectAll on both the thread and VM policies with no penalty chosen; in that case the
        // builders fall back to logging violations.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .build());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .build());
        // The activity callbacks track the current activity, and the process observer receives
        // onStart when the app as a whole returns to the foreground.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The whole step is skipped while an interstitial is on screen, so the two full-screen ads
        // do not stack.
        if (!InterstitialAdManager.isAdShowing) {

            // Screens of the secure vault are not covered by an app open ad
            try {
                // Matches on toString(), which begins with the class name, as a substring.
                // "SelmeZoListActivity" therefore also matches AddSelmeZoListActivity.
                if (AppOpenAdManager.currentActivity != null && !TextUtils.isEmpty(AppOpenAdManager.currentActivity.toString())) {
                    if (AppOpenAdManager.currentActivity.toString().contains("PasswordActivity") ||
                            AppOpenAdManager.currentActivity.toString().contains("SelmeZoListActivity") ||
                            AppOpenAdManager.currentActivity.toString().contains("AddSelmeZoListActivity")) {

                        AppOpenAdManager.skipNextShow = true;
                    }

                    if (AppOpenAdManager.currentActivity.toString().contains("VideoPlayerActivity") &&
                            ConstantsPassword.videoPlayingFromVault) {
                        AppOpenAdManager.skipNextShow = true;

                    }
                }

            } catch (Exception ignored) {

            }

            // When true, showAdIfAvailable handles every case and may start a load. When false,
            // only an ad that is already valid is shown, and the splash moves on when it ends.
            if (showAdOnStart) {
                AppOpenAdManager.showAdIfAvailable(new AdCallback() {
                    @Override
                    public void onComplete() {
                    }
                });

            } else {
                try {
                    if (!instance.isAdsDisabled()) {
                        if (AppOpenAdManager.isAdAvailable()) {
                            AppOpenAdManager.showAdIfAvailable(new AdCallback() {
                                @Override
                                public void onComplete() {
                                    try {
                                        SplashActivity.instance.goToNextScreen();
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Completion hook passed to showAdIfAvailable; it runs when the ad flow ends or is skipped.
     */
    public interface AdCallback {
        void onComplete();
    }
}
