/*
 * Shows the three theme choices and highlights the saved one, handing tap handling to listener
 * classes that receive this activity and a number. showRestartDialog is the path that changes the
 * theme. Its Restart button stores the chosen name under "Theme" in the passwordData preferences
 * and schedules RestartAppRunnable one second later. applyTheme alone maps a theme name to
 * highlight styling, and it runs both on creation and after every dismissal of the restart dialog.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.RestartAppRunnable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.listeners.SettingsClickListener;
import app.listeners.ControlClickListener;
import app.listeners.ControlClickListener2;

import ads.NativeAdLoader;

public class ThemeActivity extends AppCompatActivity {
    public LinearLayout defaultThemeLayout,darkThemeLayout,lightThemeLayout;
    public ImageView defaultIcon,darkIcon,lightIcon;
    public static final int NONE=0;
    /**
     * Theme name read at creation. applyTheme treats "Dark" and "Light" specially and any other
     * value as the default theme.
     */
    public String currentTheme;
    /**
     * Kept in a field because the button listeners dismiss it by reference after builder.create()
     * has assigned it.
     */
    public AlertDialog restartDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        defaultThemeLayout=findViewById(R.id.ll_default_selected);
        darkThemeLayout=findViewById(R.id.ll_dark_selected);
        lightThemeLayout=findViewById(R.id.ll_light_selected);
        lightIcon=findViewById(R.id.iv_light);
        darkIcon=findViewById(R.id.iv_dark);
        defaultIcon=findViewById(R.id.iv_default);


        // The saved theme is read before the listeners are attached, so the screen opens with the
        // stored choice already highlighted.
        currentTheme= ConstantsPassword.getTheme(this);
        applyTheme(currentTheme);

        FrameLayout admobNativeAd=findViewById(R.id.framSmall);
        RelativeLayout cardNativeAd=findViewById(R.id.rlBanner);
        NativeAdLoader.showNativeAd(this,admobNativeAd,cardNativeAd,1);


        findViewById(R.id.iv_back).setOnClickListener(new app.media.ViewActionClickListener(this,4));

        defaultThemeLayout.setOnClickListener(new ControlClickListener2(this,4));

        darkThemeLayout.setOnClickListener(new SettingsClickListener(this,4));

        lightThemeLayout.setOnClickListener(new ControlClickListener(this,3));
    }

    /**
     * The Restart listener captures the theme argument and writes it only when that button is
     * tapped. Cancel or tapping outside (the dialog is cancelable) stores nothing.
     */
    public final void showRestartDialog(String theme) {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_permission,null,false);
        builder.setView(view);
        builder.setCancelable(true);
        TextView cancelBtn=view.findViewById(R.id.tv_cancel);
        TextView restartBtn=view.findViewById(R.id.tv_allow);
        TextView subText=view.findViewById(R.id.tv_sub_text);
        TextView headerText=view.findViewById(R.id.tv_header);

        headerText.setText("Requires Restart");
        subText.setText("This functionality requires app restart to apply selected theme.");
        restartBtn.setText("Restart");

        restartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = ThemeActivity.this.getSharedPreferences("passwordData", Context.MODE_PRIVATE).edit();
                editor.putString("Theme", theme);
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, before the restart posted below runs one second later.
                editor.apply();
                new Handler().postDelayed(new RestartAppRunnable(ThemeActivity.this),1000);
                restartDialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDialog.dismiss();
            }
        });

        restartDialog=builder.create();
        restartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        restartDialog.show();
        // Runs on every dismissal, whether from Restart, Cancel or an outside tap, and
        // re-highlights from whatever ConstantsPassword.getTheme returns at that moment. It is
        // registered after show(), which still comes before any dismissal.
        restartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                applyTheme(ConstantsPassword.getTheme(ThemeActivity.this));
            }
        });

    }

    /**
     * Exactly one row gets the bg_theme_selected background and the app_theme_color icon tint, and
     * the other two get the empty drawable and a black tint. Matching is case-sensitive, so "dark"
     * falls to the default branch, and a null theme throws at equals.
     */
    public final void applyTheme(String theme){

        if (theme.equals("Dark")){
            defaultThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.empty));
            darkThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_theme_selected));
            lightThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.empty));
            lightIcon.setColorFilter(ContextCompat.getColor(this,R.color.black));
            darkIcon.setColorFilter(ContextCompat.getColor(this,R.color.app_theme_color));
            defaultIcon.setColorFilter(ContextCompat.getColor(this,R.color.black));
        }else if (theme.equals("Light")){
            defaultThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.empty));
            darkThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.empty));
            lightThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_theme_selected));
            defaultIcon.setColorFilter(ContextCompat.getColor(this,R.color.black));
            darkIcon.setColorFilter(ContextCompat.getColor(this,R.color.black));
            lightIcon.setColorFilter(ContextCompat.getColor(this,R.color.app_theme_color));
        }else {
            defaultThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_theme_selected));
            darkThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.empty));
            lightThemeLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.empty));
            defaultIcon.setColorFilter(ContextCompat.getColor(this,R.color.app_theme_color));
            darkIcon.setColorFilter(ContextCompat.getColor(this,R.color.black));
            lightIcon.setColorFilter(ContextCompat.getColor(this,R.color.black));
        }
    }
}
