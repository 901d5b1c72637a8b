package app.playback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelApp;
import com.zendenex.mp3musicplayer.MyTukApp;

/**
 * Puts a banner ad into a screen's banner slot: the FrameLayout that holds the AdView and the
 * card (RelativeLayout) around it. The card shows only while a banner is loaded; when ads are off,
 * no ad unit id is set or the load fails, both stay hidden.
 */
public class AdManager {

    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Same as loadBanner: every screen shows its own banner. */
    public void showBanner(Activity activity, FrameLayout bannerContainer, RelativeLayout bannerCard) {
        loadBanner(activity, bannerContainer, bannerCard);
    }

    /**
     * Loads a fresh anchored banner as wide as the screen into bannerContainer. Any error only
     * hides the slot, so a screen never fails because of its banner.
     */
    public void loadBanner(Activity activity, final FrameLayout bannerContainer, final RelativeLayout bannerCard) {
        try {
            String adUnitId = bannerAdUnitId();
            if (activity == null || bannerContainer == null || adUnitId == null) {
                hide(bannerContainer, bannerCard);
                return;
            }
            hide(bannerContainer, bannerCard);
            final AdView adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(bannerSize(activity));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerContainer.setVisibility(View.VISIBLE);
                    if (bannerCard != null) {
                        bannerCard.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    hide(bannerContainer, bannerCard);
                }
            });
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            hide(bannerContainer, bannerCard);
        }
    }

    /**
     * The app details carry no banner-only id, so banners use the app's ad unit id (admobnew),
     * like the full-screen ads. Null while ads are off or no id is set.
     */
    private static String bannerAdUnitId() {
        MyTukApp app = MyTukApp.instance;
        if (app == null || app.isAdStatusOff()) {
            return null;
        }
        MusicModelApp details = app.getAppDetails();
        if (details == null || TextUtils.isEmpty(details.getAdmobnew())) {
            return null;
        }
        return details.getAdmobnew();
    }

    /** An anchored adaptive banner as wide as the screen, in dp. */
    private static AdSize bannerSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, widthDp);
    }

    private static void hide(FrameLayout bannerContainer, RelativeLayout bannerCard) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
        if (bannerCard != null) {
            bannerCard.setVisibility(View.GONE);
        }
    }
}
