/*
 * Builds the settings screen from activity_setting. It reads two stored switches, continue-play
 * and save-history, and shows each one as a pair of on/off icons with exactly one visible. It
 * loads a native ad into the small frame, then gives each tappable view its own listener object
 * built around this activity, so the behaviour of every row and icon lives in those listener
 * classes.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import ads.NativeAdLoader;
import app.listeners.ActionClickListener2;
import app.listeners.ActionClickListener4;
import app.listeners.ControlClickListener2;
import app.listeners.DispatchClickListener2;
import app.listeners.MenuClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PlayerClickListener2;
import app.listeners.PlayerControlsClickListener;
import app.listeners.SettingsClickListener;

public class SettingActivity extends AppCompatActivity {

    /**
     * Each setting is drawn as two stacked icons rather than one toggle view, and the on and off
     * icon of a pair get different listeners, so a tap is handled according to which icon is
     * currently visible.
     */
    public ImageView iv_continue_off, iv_continue_on, iv_save_history_off, iv_save_history_on;

    public static final int DEFAULT_ZERO = 0;
    public long startTime = System.currentTimeMillis();

    public LinearLayout layout_Privacy, layout_More_APP, layout_rate_us, layout_share, ll_theme;
    public TextView txt_version;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        layout_Privacy = (LinearLayout) findViewById(R.id.ll_privacy);
        layout_More_APP = (LinearLayout) findViewById(R.id.ll_more_apps);
        layout_rate_us = (LinearLayout) findViewById(R.id.ll_rate_us);
        layout_share = (LinearLayout) findViewById(R.id.ll_share);
        iv_continue_off = (ImageView) findViewById(R.id.iv_continue_off);
        iv_continue_on = (ImageView) findViewById(R.id.iv_continue_on);
        iv_save_history_off = (ImageView) findViewById(R.id.iv_save_history_off);
        iv_save_history_on = (ImageView) findViewById(R.id.iv_save_history_on);
        ll_theme = findViewById(R.id.ll_theme);
        txt_version = (TextView) findViewById(R.id.tv_app_version);

        // Continue-play comes from ConstantsPassword, and the branch leaves exactly one icon of
        // the pair visible: true shows iv_continue_on, false shows iv_continue_off.
        if (ConstantsPassword.getContinuePlay(this)) {
            iv_continue_on.setVisibility(View.VISIBLE);
            iv_continue_off.setVisibility(View.GONE);
        } else {
            iv_continue_on.setVisibility(View.GONE);
            iv_continue_off.setVisibility(View.VISIBLE);
        }

        // Save-history is read straight from the "passwordData" preferences in private mode (0)
        // and defaults to true, so with no stored value the on icon shows.
        if (getSharedPreferences("passwordData", 0).getBoolean("StoreHistory", true)) {
            iv_save_history_on.setVisibility(View.VISIBLE);
            iv_save_history_off.setVisibility(View.GONE);
        } else {
            iv_save_history_on.setVisibility(View.GONE);
            iv_save_history_off.setVisibility(View.VISIBLE);
        }
        FrameLayout framSmall = (FrameLayout) findViewById(R.id.framSmall);
        RelativeLayout bBanner = (RelativeLayout) findViewById(R.id.rlBanner);

        // Loads the native ad into framSmall, with bBanner passed alongside; the meaning of the
        // final argument lives in NativeAdLoader.
        NativeAdLoader.showNativeAd(SettingActivity.this, framSmall, bBanner, 1);

        // Every listener receives this activity plus an integer; what each tap does is decided
        // inside those listener classes, not here.
        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener4(this, 3));
        layout_Privacy.setOnClickListener(new DispatchClickListener2(this, 3));
        layout_More_APP.setOnClickListener(new PlayerControlsClickListener(this, 2));
        layout_rate_us.setOnClickListener(new ActionClickListener2(this, 2));
        layout_share.setOnClickListener(new MenuClickListener(this, 2));
        iv_continue_off.setOnClickListener(new MultiActionClickListener(this, 3));
        iv_continue_on.setOnClickListener(new PlayerClickListener2(this, 2));
        iv_save_history_off.setOnClickListener(new app.media.ViewActionClickListener(this, 3));
        iv_save_history_on.setOnClickListener(new ControlClickListener2(this, 3));
        ll_theme.setOnClickListener(new SettingsClickListener(this, 3));
        // The version label is set to a fixed string here, so it changes only when this line is
        // edited.
        txt_version.setText("2.0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets startTime to DEFAULT_ZERO each time the screen comes back to the foreground.
        startTime = DEFAULT_ZERO;
    }
}
