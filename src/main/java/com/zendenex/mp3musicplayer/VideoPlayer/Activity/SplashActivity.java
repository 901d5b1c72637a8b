/*
 * Runs the launch screen. It applies the stored theme and starts AudioMangeService. If a network
 * is present, it starts the remote app-details request and a 6-second countdown in parallel.
 * Otherwise it shows a non-cancelable no-internet dialog whose Allow button retries the same two
 * steps. The request callback, through initAdsAndProceed, and the countdown's onFinish both lead
 * to goToNextScreen, which runs only once and then opens StartActivity or MainActivity based on
 * appscreennumber. Static state shared across these steps: the Retrofit singleton, splashTimer,
 * adShown, and the MyTukApp.showAdOnStart flag, which is cleared while the splash runs and set
 * again when it ends.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendenex.mp3musicplayer.AppOpenAdManager;
import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.CommonGetResponse;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelApp;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelResponse;
import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.AudioMangeService;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import config.ApiConfig;

import helper.CountdownTimer;
import app.ads.InterstitialAdManager;

import ads.NativeAdLoader;

public class SplashActivity extends AppCompatActivity {

    // ─── Shared Retrofit instance ─────────────────────────────────────────────
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    public static Retrofit retrofit = null;

    // ─── Gson ─────────────────────────────────────────────────────────────────
    // Lenient parsing is the only setting that differs from Gson's defaults.
    public static Gson gson = new GsonBuilder().setLenient().create();

    /**
     * Returns the cached Retrofit instance, building it on first use.
     * A logging interceptor is added to the shared client builder on every call.
     */
    public static Retrofit getRetrofit()
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = httpClientBuilder;
        client.addInterceptor(logging);

        // Only the first call builds the client and Retrofit; later calls return the cached
        // instance.
        if (retrofit == null) {
            String str = ApiConfig.baseUrl;
            // A null ApiConfig.baseUrl fails here with a NullPointerException carrying this
            // message. A malformed URL makes HttpUrl.get throw an IllegalArgumentException on the
            // next line.
            Objects.requireNonNull(str, "baseUrl == null");
            HttpUrl build = HttpUrl.get(str);
            List<String> pathSegments = build.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + build);
            }

            Gson gsonInstance = gson;
            Objects.requireNonNull(gsonInstance, "gson == null");

            client = httpClientBuilder;
            OkHttpClient build2 = client.build();

            // Answers are delivered on the main thread, where the callbacks touch the screen.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Executor defaultCallbackExecutor = mainHandler::post;

            retrofit = new Retrofit.Builder()
                    .baseUrl(build)
                    .client(build2)
                    .addConverterFactory(GsonConverterFactory.create(gsonInstance))
                    .callbackExecutor(defaultCallbackExecutor)
                    .build();
        }

        return retrofit;
    }

    // ─── Fields ────────────────────────────────────────────────────────────────

    public SpinKitView loadingView;
    public Dialog noInternetDialog;
    /**
     * Captured when the activity object is constructed; initAdsAndProceed hands it to the
     * AppOpenAdManager constructor.
     */
    public MyTukApp app = MyTukApp.instance;
    /**
     * Static handle to the most recently created splash, assigned in onCreate.
     */
    public static SplashActivity instance;

    /**
     * Static so that onCreate, the lifecycle callbacks and the dialog all stop or restart the same
     * countdown, and each new one replaces the old.
     */
    public static CountdownTimer splashTimer;
    /**
     * Starts at construction time, so an Allow tap within 1200 ms of the activity being created is
     * ignored. For example, a tap at creation + 1000 ms gives 1000 < 1200 and returns early.
     */
    public long lastClickTime = System.currentTimeMillis();
    /**
     * Static, and nothing in this class clears it, so initAdsAndProceed shows the interstitial and
     * native ad at most once per process here, even if the splash is recreated.
     */
    public static boolean adShown = false;
    /**
     * Guards goToNextScreen so the API callback and the timer's onFinish cannot both start a next
     * screen.
     */
    private boolean navigating = false;

    @Override
    public void onCreate(Bundle bundle) {
        // These three flags are reset before super.onCreate, so they are already cleared before
        // any screen setup runs.
        MyTukApp.showAdOnStart = false;
        AppOpenAdManager.firstLoadPending = false;
        NativeAdLoader.firstLoad = false;
        super.onCreate(bundle);

        // A launcher start into a task that already has activities below this one finishes
        // immediately and returns to that task instead of stacking another splash.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // Only "Dark" and "Light" change the night mode; any other stored value leaves the current
        // default mode untouched.
        if (ConstantsPassword.getTheme(this).equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (ConstantsPassword.getTheme(this).equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        setContentView(R.layout.activity_splash);

        // A failure to start the service is printed and ignored so the splash continues.
        try {
            startService(new Intent(this, AudioMangeService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingView = findViewById(R.id.skv);
        instance = SplashActivity.this;

        // With a connection, the request and the countdown run together, and whichever reaches
        // goToNextScreen first wins. Offline, neither starts until the dialog's Allow button
        // succeeds.
        if (isNetworkAvailable()) {
            fetchAppDetails();
            startSplashTimer();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Leaving the splash re-enables showAdOnStart, and the timer is stopped so its onFinish
        // cannot act on a destroyed activity.
        MyTukApp.showAdOnStart = true;
        try {
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // The countdown is paused while the screen is hidden and resumed in onResume.
            if (splashTimer != null) splashTimer.pause();
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (splashTimer != null) splashTimer.resume();
        } catch (Exception ignored) {
        }
    }

    // Back navigation is disabled on the splash screen.
    @Override
    public void onBackPressed() {
    }

    public void goToNextScreen() {
        // Set before anything else, so repeated calls from the request callback, the timer or the
        // retry path return here.
        if (navigating) return;
        navigating = true;
        MyTukApp.showAdOnStart = true;
        dismissDialog();
        try {
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }

        // A Handler built without a Looper binds to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread the callbacks run on. The 250
        // ms delay comes before the choice of screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyTukApp myApp = MyTukApp.instance;
                // Missing app details, a null screen number or an empty one all fall through to
                // MainActivity.
                if (myApp != null
                        && myApp.getAppDetails() != null
                        && myApp.getAppDetails().getAppscreennumber() != null
                        && !TextUtils.isEmpty(myApp.getAppDetails().getAppscreennumber())) {

                    // A value that does not parse stays 0. "2" opens StartActivity, while "0",
                    // "-1" or "abc" open MainActivity.
                    int screenNum = 0;
                    try {
                        screenNum = Integer.valueOf(
                                myApp.getAppDetails().getAppscreennumber());
                    } catch (Exception ignored) {
                    }

                    if (screenNum >= 1) {
                        Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 250L);
    }

    /**
     * A connection that is still connecting counts as available, and any exception, such as a
     * missing service, counts as offline.
     */
    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stops the countdown, hides the spinner and closes the dialog without opening another screen.
     */
    public void cancelSplash() {
        MyTukApp.showAdOnStart = true;
        try {
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        loadingView.setVisibility(View.INVISIBLE);
        dismissDialog();
    }

    public final void dismissDialog() {
        try {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void startSplashTimer() {
        MyTukApp.showAdOnStart = false;
        try {
            // Cancels any earlier countdown first, so a retry from the dialog never leaves two
            // timers that could each fire onFinish.
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }

        // Runs for 6000 ms with 1000 ms ticks. The ticks do nothing, and only onFinish acts.
        splashTimer = new CountdownTimer(6000L, 1000L, true) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Still offline at the end: the current dialog is closed and a fresh one is built,
                // which also stops this timer.
                if (isNetworkAvailable()) {
                    goToNextScreen();
                } else {
                    try {
                        if (noInternetDialog != null && noInternetDialog.isShowing()) {
                            noInternetDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    showNoInternetDialog();
                }
            }
        };
        splashTimer.start();
    }

    public final void showNoInternetDialog() {
        noInternetDialog = new Dialog(SplashActivity.this);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, because a Dialog rejects feature
        // requests once its content is set.
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.dialog_internt);
        // Back presses and outside touches cannot close the dialog, so only Cancel or a successful
        // Allow removes it.
        noInternetDialog.setCancelable(false);

        Window window = noInternetDialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.CENTER;
        window.addFlags(2);
        // Dims the screen behind the dialog to 0.82.
        window.setDimAmount(0.82f);
        window.setAttributes(windowLayoutParams);

        TextView tv_cancel = noInternetDialog.findViewById(R.id.tv_cancel);
        TextView tv_allow = noInternetDialog.findViewById(R.id.tv_allow);

        // Hides the spinner and stops the countdown so onFinish cannot navigate or reopen a dialog
        // behind this one.
        try {
            loadingView.setVisibility(View.INVISIBLE);
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                noInternetDialog.dismiss();
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, which exits the app from the splash.
                SplashActivity.this.finishAffinity();
            }
        });

        tv_allow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 1200L) return;
                lastClickTime = now;

                try {
                    if (splashTimer != null) {
                        splashTimer.pause();
                        splashTimer.cancel();
                    }
                } catch (Exception ignored) {
                }

                // A successful retry repeats the online path of onCreate: it clears showAdOnStart,
                // closes the dialog, starts the request and starts a new countdown. Offline, the
                // dialog stays open and a toast is shown.
                if (isNetworkAvailable()) {
                    MyTukApp.showAdOnStart = false;
                    dismissDialog();
                    fetchAppDetails();
                    startSplashTimer();
                } else {
                    Toast.makeText(SplashActivity.this,
                            "Check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // The dialog is not shown when the activity is already finishing, and a failure to
            // show it is ignored.
            if (!isFinishing()) noInternetDialog.show();
        } catch (Exception ignored) {
        }
    }

    // ─── API call returning MusicModelResponse ────────────────────────────────
    public final void fetchAppDetails() {
        try {
            InterstitialAdManager.getInstance();

            // The app's package name is the request argument. The callbacks run on the main thread
            // through the executor set in getRetrofit.
            getRetrofit()
                    .create(CommonGetResponse.class)
                    .fetchingCallAct(getPackageName())
                    .enqueue(new Callback<MusicModelResponse>() {
                        @Override
                        public void onResponse(
                                Call<MusicModelResponse> call,
                                Response<MusicModelResponse> response) {

                            // app_details is written before initAdsAndProceed runs, while
                            // ads_details is written only after it returns.
                            if (response.isSuccessful()) {
                                // Save app details
                                MyTukApp.prefs.edit().putString("app_details",
                                        new Gson().toJson(response.body().getAppdetail())).apply();
                                initAdsAndProceed(SplashActivity.this);
                                // Save ad details
                                MyTukApp.prefs.edit().putString("ads_details",
                                        new Gson().toJson(response.body().getAdsdetail())).apply();
                            } else {
                                // An HTTP error or a network failure still moves on, so the splash
                                // never waits on a failed request.
                                initAdsAndProceed(SplashActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<MusicModelResponse> call, Throwable t) {
                            initAdsAndProceed(SplashActivity.this);
                        }
                    });
        } catch (Exception e) {
        }
    }

    // ─── Ads logic ────────────────────────────────────────────────────────────

    public static void initAdsAndProceed(SplashActivity activity) {
        // A new AppOpenAdManager replaces the static one on every call.
        MyTukApp.adManager = new AppOpenAdManager(activity.app);
        try {
            MusicModelApp ads_details = MyTukApp.instance.getAppDetails();
            // Ads are treated as enabled only when adstatus equals "1". Missing details, a null or
            // empty status, or any other value goes straight to the next screen.
            if (ads_details == null
                    || ads_details.getAdstatus() == null
                    || TextUtils.isEmpty(ads_details.getAdstatus())
                    || !ads_details.getAdstatus().equalsIgnoreCase("1")) {
                activity.goToNextScreen();
            } else {
                // The app-open ad is loaded only when admobnew is non-empty and the manager
                // exists.
                if (ads_details.getAdmobnew() != null
                        && !TextUtils.isEmpty(ads_details.getAdmobnew())
                        && MyTukApp.adManager != null) {
                    AppOpenAdManager.loadAd();
                }
                InterstitialAdManager.adCounter = MyTukApp.getAdCounter();
                // This branch does not call goToNextScreen, so leaving the screen here relies on
                // the running countdown reaching onFinish.
                if (!adShown) {
                    adShown = true;
                    NativeAdLoader.firstLoad = false;
                    InterstitialAdManager.getInstance().showAd(activity);
                    NativeAdLoader.loadNativeAd(activity);
                }
            }
        } catch (Exception e) {
            // Any exception while reading details or starting ads falls back to navigating
            // straight on.
            activity.goToNextScreen();
        }
    }
}
