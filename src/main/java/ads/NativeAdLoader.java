/*
 * Requests Google Mobile Ads native ads for the unit id in the app details and renders them into
 * the small unified ad layout. loadNativeAd prefetches one ad into the static cache. showNativeAd
 * uses that cache when it holds an ad; otherwise it inflates a fresh ad view and requests an ad
 * straight into it. With preload set, showNativeAd may also refill the cache. The three static
 * fields are shared across calls and activities. Both entry points swallow every exception, so
 * failures show up only as an empty or hidden ad area.
 */
package ads;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelApp;
import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;

import app.ads.InterstitialAdManager;

public class NativeAdLoader {

    /**
     * Holds at most one prefetched ad. loadNativeAd's callback fills it and showNativeAd sets it
     * back to null once shown, so each cached ad is displayed once.
     */
    public static NativeAd cachedAd;

    /**
     * True until the first preload request on a cache miss, which also triggers the single
     * InterstitialAdManager.loadAd call.
     */
    public static boolean firstLoad = true;
    /**
     * Counts preload requests that met an empty cache; it is reset on a cache hit, on a successful
     * prefetch and when it reaches six.
     */
    public static int failureCount;

    public static void loadNativeAd(final Activity activity) {
        try {
            // Nothing is requested when ads are switched off or the native unit id is null or
            // empty; TextUtils.isEmpty also treats null as empty.
            if (MyTukApp.instance.isAdStatusOff()) {
                return;
            }

            MusicModelApp appDetails = MyTukApp.instance.getAppDetails();

            if (appDetails == null || appDetails.getAdmobnative() == null || TextUtils.isEmpty(appDetails.getAdmobnative())) {
                return;
            }

            String nativeAdId = appDetails.getAdmobnative();

            AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdId);

            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    cachedAd = null;
                    // A new ad replaces whatever was cached, and a success clears the miss count
                    // so the six-miss retry starts over.
                    cachedAd = nativeAd;
                    failureCount = 0;
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.forNativeAd(loadedListener);
            } catch (RemoteException e) {
                Log.w("NativeAdLoader", "Failed to add google native ad listener", e);
            }

            // A failed load leaves the cache empty and failureCount unchanged, so the next attempt
            // comes from showNativeAd's miss counting.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.withAdListener(adListener);
            } catch (RemoteException e) {
                Log.w("NativeAdLoader", "Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = builder.build();
            } catch (RemoteException e) {
                Log.e("NativeAdLoader", "Failed to build AdLoader.", e);
                AdLoader.Builder emptyBuilder = new AdLoader.Builder(activity, nativeAdId);
                adLoader = emptyBuilder.build();
            }

            // Create a request to start loading an ad
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            // Loading is asynchronous: the cache fills only when the loaded listener fires, after
            // this method has returned.
            adLoader.loadAd(request);
        } catch (Exception ignored) {
        }
    }

    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Each asset view is registered by id before it is filled; any id missing from the layout
        // yields null and that asset is skipped.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));


        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null) {
                // A missing body or call to action is hidden with INVISIBLE, which keeps its
                // space, while a missing icon below uses GONE and collapses it.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }
        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }
        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        // Bound last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public static void showNativeAd(final Activity activity, FrameLayout flAdplaceholder, final RelativeLayout spinnerLayout, int preload) {
        try {
            // The spinner layout starts hidden and becomes visible only once an ad view is in
            // place on the cache path, or when the direct request's loaded callback fires.
            spinnerLayout.setVisibility(View.INVISIBLE);
            if (cachedAd != null) { // check if we have a cached ad
                failureCount = 0;

                flAdplaceholder.setVisibility(View.VISIBLE);
                // Inflated with a null parent, so the layout's root attributes for its parent are
                // dropped and addView applies the placeholder's default layout params.
                final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_unified_small, null);
                flAdplaceholder.removeAllViews();
                flAdplaceholder.addView(adView);
                spinnerLayout.setVisibility(View.VISIBLE);

                populateAdView(cachedAd, adView);
                // Clearing the cache after use keeps an ad from being shown twice; with preload at
                // 1 or more the next ad is fetched straight away.
                cachedAd = null;

                if (preload >= 1) { // if we should preload the ad
                    loadNativeAd(activity);
                }
            } else { // no cached ad let's load one!
                if (MyTukApp.instance.isAdStatusOff()) {
                    spinnerLayout.setVisibility(View.GONE);
                    // When ads are off the placeholder is left untouched and only the spinner is
                    // removed.
                    return;
                }

                flAdplaceholder.setVisibility(View.VISIBLE);
                final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_unified_small, null);
                flAdplaceholder.removeAllViews();
                // The new view is already in the placeholder before the request, and the callbacks
                // below fill or hide exactly this instance.
                flAdplaceholder.addView(adView);


                MusicModelApp appDetails = MyTukApp.instance.getAppDetails();

                if (appDetails == null || appDetails.getAdmobnative() == null || TextUtils.isEmpty(appDetails.getAdmobnative())) {
                    // With no unit id, the empty ad view stays in the placeholder and the spinner
                    // is removed.
                    spinnerLayout.setVisibility(View.GONE);
                } else {
                    String nativeAdId = appDetails.getAdmobnative();

                    AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdId);

                    NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            spinnerLayout.setVisibility(View.VISIBLE);
                            populateAdView(nativeAd, adView);
                        }
                    };
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        builder.forNativeAd(loadedListener);
                    } catch (RemoteException e) {
                        Log.w("NativeAdLoader", "Failed to add google native ad listener", e);
                    }

                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On a failed load the spinner becomes invisible, but the empty ad
                            // view remains in the placeholder.
                            spinnerLayout.setVisibility(View.INVISIBLE);

                        }
                    };
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        builder.withAdListener(adListener);
                    } catch (RemoteException e) {
                        Log.w("NativeAdLoader", "Failed to set AdListener.", e);
                    }

                    AdLoader adLoader;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader = builder.build();
                    } catch (RemoteException e) {
                        Log.e("NativeAdLoader", "Failed to build AdLoader.", e);
                        AdLoader.Builder emptyBuilder = new AdLoader.Builder(activity, nativeAdId);
                        adLoader = emptyBuilder.build();
                    }

                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    AdRequest request = requestBuilder.build();
                    adLoader.loadAd(request);
                }

                if (preload >= 1) { // if we should preload the ad
                    if (cachedAd == null) {
                        // The first miss with preload set prefetches right away and starts the
                        // interstitial load once.
                        if (firstLoad) { // if first load
                            InterstitialAdManager.loadAd();
                            firstLoad = false;
                            loadNativeAd(activity); // load the ad
                        } else { // not first load: count the miss and retry after enough of them
                            // Example with firstLoad false and six successive misses: counts 1 to
                            // 5 do nothing, and the sixth resets the count to 0 and calls
                            // loadNativeAd.
                            failureCount++;
                            if (failureCount >= 6) {
                                failureCount = 0; // reset fail count
                                if (cachedAd == null) {
                                    loadNativeAd(activity); // try to load an ad
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception ignored) {
        }
    }

}
