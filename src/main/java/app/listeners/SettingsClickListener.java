/*
 * Each click runs one action, chosen by listenerId, on a target cast to the matching type. Ids 0
 * to 2 move the main music pager to page 3, dismiss a bottom sheet, or pause the floating service.
 * Id 3 shows an interstitial with an OpenThemeListener for the settings screen, and id 4 selects
 * the Dark theme. Id 5 resumes video playback, and any other id applies equalizer preset 11.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.InterstitialAdManager;
import app.handlers.OpenThemeListener;
import app.media.EqualizerPanel;
import androidx.core.content.ContextCompat;
import app.support.ToastUtils;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

// listenerId selects which kind of target this listener acts on.

public final class SettingsClickListener implements View.OnClickListener
{
    /**
     * Picks the branch in onClick. The target's runtime type must be the one that branch casts to.
     */
    public final int listenerId;
    public final Object target;
    public SettingsClickListener(Object target, int listenerId)
    {
        this.listenerId = listenerId;
        this.target=target;
    }



    @Override
    public final void onClick(View view)
    {
        switch (this.listenerId)
        {
            case 0:
                ((MusicPlayerMainActivity) this.target).viewPager.setCurrentItem(3);
                return;
            case 1:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                dialog.dismiss();
                return;
            case 2:
                FloatingService floatingService = (FloatingService) this.target;
                floatingService.pausePlayback();
                return;
            case 3:
                SettingActivity settingActivity = (SettingActivity) this.target;
                // The OpenThemeListener is built around settingActivity and handed to the shared
                // InterstitialAdManager instance.
                InterstitialAdManager.getInstance().showInterstitial(settingActivity, new OpenThemeListener(settingActivity));
                return;
            case 4:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                // The comparison with "Dark" is case-sensitive. Any other value restyles the three
                // layouts so that only the dark layout has the selected background and only the
                // dark icon has the theme colour.
                if (!themeActivity.currentTheme.equals("Dark")) {
                    LinearLayout linearLayout = themeActivity.defaultThemeLayout;
                    linearLayout.setBackground(ContextCompat.getDrawable(themeActivity, R.drawable.empty));
                    themeActivity.darkThemeLayout.setBackground(ContextCompat.getDrawable(themeActivity, R.drawable.bg_theme_selected));
                    themeActivity.lightThemeLayout.setBackground(ContextCompat.getDrawable(themeActivity, R.drawable.empty));
                    themeActivity.lightIcon.setColorFilter(ContextCompat.getColor(themeActivity, R.color.black));
                    themeActivity.darkIcon.setColorFilter(ContextCompat.getColor(themeActivity, R.color.app_theme_color));
                    themeActivity.defaultIcon.setColorFilter(ContextCompat.getColor(themeActivity, R.color.black));
                    // The choice is stored only after the restart is confirmed.
                    themeActivity.showRestartDialog("Dark");
                } else {
                    // Choosing the active theme again only shows a toast.
                    ToastUtils.showToast(themeActivity, "This theme already applied.");
                }
                return;
            case 5:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                videoPlayerActivity.resumePlayback();
                return;
            default:
                EqualizerPanel panel = (EqualizerPanel) this.target;
                // Preset 11 is stored before the panel restyles and applies, so both calls run
                // with it.
                panel.presetIndex = 11;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                return;
        }
    }
}
