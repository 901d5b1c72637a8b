package app.media;

import android.content.Context;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;

/**
 * One click listener for several screens; the case number picks the action:
 * 3 SettingActivity: turns save-history on; 4 ThemeActivity: back; 6 EqualizerPanel: the Rock
 * preset.
 */
public class ViewActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ViewActionClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 3:
                SettingActivity settingActivity = (SettingActivity) target;
                // Stored where SettingActivity reads it: "StoreHistory" in the "passwordData" prefs.
                settingActivity.getSharedPreferences("passwordData", Context.MODE_PRIVATE).edit()
                        .putBoolean("StoreHistory", true).apply();
                settingActivity.iv_save_history_on.setVisibility(View.VISIBLE);
                settingActivity.iv_save_history_off.setVisibility(View.GONE);
                break;
            case 4:
                ((ThemeActivity) target).onBackPressed();
                break;
            case 6:
                EqualizerPanel panel = (EqualizerPanel) target;
                panel.presetIndex = 13;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                break;
            default:
                break;
        }
    }
}
