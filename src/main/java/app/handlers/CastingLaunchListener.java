/*
 * Opens CastingActivity from VideoPlayerActivity when an InterstitialAdManager dialog callback
 * delivers input; the input string plays no part in what is started.
 */
package app.handlers;

import android.content.Intent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;

  public final class CastingLaunchListener implements InterstitialAdManager.DialogInputCallback {

      public final VideoPlayerActivity activity;

      public CastingLaunchListener(VideoPlayerActivity videoPlayerActivity) {
          this.activity = videoPlayerActivity;
      }

      @Override // InterstitialAdManager.DialogInputCallback
      public final void onInput(String input) {
          VideoPlayerActivity playerActivity = this.activity;
          int i = VideoPlayerActivity.DEFAULT_INDEX;
          // A null player activity fails here with NullPointerException before any Intent is
          // created.
          Objects.requireNonNull(playerActivity);
          playerActivity.startActivity(new Intent(playerActivity, CastingActivity.class));
      }
  }
