package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelApp;
import com.zendenex.mp3musicplayer.MyTukApp;

/**
 * The app's ad gate in front of a screen change. Every gate runs its callback exactly once: at
 * once when ads are off, when no interstitial is loaded or when it is not yet the counter's turn,
 * otherwise after the interstitial shown in between is closed (or fails to show). One interstitial
 * is kept loaded ahead; it is single-use, so a new one is requested after each show.
 */
public class InterstitialAdManager {

    /** What a gate runs once the way is free; the value is "" when nothing was typed. */
    public interface DialogInputCallback {
        void onInput(String value);
    }

    private static InterstitialAdManager instance;

    /** True from the moment an interstitial is shown until it is closed. */
    public static boolean isAdShowing = false;
    /** An interstitial is shown on every adCounter-th gate (the app details' counter, 3 by default). */
    public static int adCounter = 3;
    private static int gateCount = 0;

    /** The loaded interstitial, or null. */
    public InterstitialAd interstitialAd;
    /** The wait indicator shown between a gate and its interstitial, or null. */
    public AdProgress adProgress;
    private boolean loading = false;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /** Requests an interstitial ahead of the next gate, unless one is loaded or loading. */
    public static void loadAd() {
        getInstance().requestAd(MyTukApp.instance);
    }

    /** Shows the loaded interstitial now, with nothing to run after it; without one, loads one. */
    public void showAd(Activity activity) {
        showAd(activity, null);
    }

    public void showAd(Activity activity, DialogInputCallback callback) {
        if (adsOff() || activity == null || activity.isFinishing()) {
            proceed(callback);
            return;
        }
        gateCount++;
        if (interstitialAd == null) {
            requestAd(activity);
            proceed(callback);
            return;
        }
        if (callback != null && gateCount < adCounter) {
            proceed(callback);
            return;
        }
        gateCount = 0;
        present(activity, callback);
    }

    public void show(Context context, DialogInputCallback callback) {
        if (context instanceof Activity) {
            showAd((Activity) context, callback);
        } else {
            proceed(callback);
        }
    }

    public void showInterstitial(Activity activity, DialogInputCallback callback) {
        showAd(activity, callback);
    }

    public void showInterstitialAd(Activity activity, DialogInputCallback callback) {
        showAd(activity, callback);
    }

    /**
     * Called when an activity pauses. An interstitial that is on screen has been used up, so the
     * reference is dropped (its close still runs the gate's callback); a loaded one waits.
     */
    public void clearAd() {
        if (isAdShowing) {
            interstitialAd = null;
        }
    }

    private void present(Activity activity, final DialogInputCallback callback) {
        final InterstitialAd ad = interstitialAd;
        adProgress = new AdProgress(activity);
        adProgress.show();
        isAdShowing = true;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                stopProgress();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                finishShow(callback);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                finishShow(callback);
            }
        });
        ad.show(activity);
    }

    private void finishShow(DialogInputCallback callback) {
        isAdShowing = false;
        interstitialAd = null;
        stopProgress();
        proceed(callback);
        requestAd(MyTukApp.instance);
    }

    private void stopProgress() {
        if (adProgress != null) {
            adProgress.stop();
            adProgress.release();
            adProgress = null;
        }
    }

    private void requestAd(Context context) {
        if (context == null || loading || interstitialAd != null || adsOff()) {
            return;
        }
        String adUnitId = adUnitId();
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loading = false;
                interstitialAd = null;
            }
        });
    }

    /** The app details carry one full-screen ad unit id (admobnew); interstitials use it too. */
    private static String adUnitId() {
        MusicModelApp details = MyTukApp.instance == null ? null : MyTukApp.instance.getAppDetails();
        return details == null ? null : details.getAdmobnew();
    }

    private static boolean adsOff() {
        return MyTukApp.instance == null || MyTukApp.instance.isAdsDisabled();
    }

    private static void proceed(DialogInputCallback callback) {
        if (callback != null) {
            callback.onInput("");
        }
    }

    /** A plain spinner dialog over the screen while an interstitial comes up. */
    public static class AdProgress {
        private Dialog dialog;

        public AdProgress(Activity activity) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(activity));
        }

        public void show() {
            if (dialog != null) {
                try {
                    dialog.show();
                } catch (RuntimeException ignored) {
                    // the window is gone (activity finishing): nothing to wait over
                }
            }
        }

        public void stop() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void release() {
            dialog = null;
        }
    }
}
