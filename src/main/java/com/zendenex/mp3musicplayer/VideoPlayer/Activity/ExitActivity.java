/*
 * Shows the activity_exit layout with a native ad in style 0. The tv_yes and tv_no views get click
 * listeners built from this activity and the code 2, and those listeners decide what each choice
 * does.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdLoader;

import com.zendenex.mp3musicplayer.R;

import app.listeners.ActionClickListener7;
import app.media.ViewActionClickListener2;

public class ExitActivity extends AppCompatActivity {

    /**
     * Style code passed to showNativeAd.
     */
    public static final int bannerStyle = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.tv_yes).setOnClickListener(new ViewActionClickListener2(this, 2));
        NativeAdLoader.showNativeAd(this,findViewById(R.id.framSmall),findViewById(R.id.rlBanner),bannerStyle);
        findViewById(R.id.tv_no).setOnClickListener(new ActionClickListener7(this, 2));


    }
}
