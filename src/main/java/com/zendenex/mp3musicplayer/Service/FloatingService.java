/*
 * Shows a floating video player in a view added through WindowManager and plays the shared
 * VideoActions queue with LibVLC. onCreate registers a screen-state receiver and publishes the
 * instance as VideoActions.floatingService. Each onStartCommand rebuilds the view and a fresh
 * LibVLC player, then wires the buttons and root touch handling to helper listeners built with
 * this service. startPlayback loads the item at VideoActions.playIndex after a delay, applies the
 * shared equalizer and hands the item's stored watched position to the player's event callback;
 * playNext advances the index by play mode, and stopPlayback releases the player and resets shared
 * state. Taps toggle the control overlay, and orientation changes keep the window within the
 * screen.
 */
package com.zendenex.mp3musicplayer.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendenex.mp3musicplayer.R;

import app.media.EqualizerPanel;
import app.media.HistoryManager;
import app.media.VideoActions;

import java.util.Collections;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.util.VLCVideoLayout;

import app.listeners.ControlClickListener;
import app.listeners.ControlClickListener2;
import app.listeners.FloatingPlayClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PlayerClickListener2;
import app.listeners.SettingsClickListener;

import floating.RootTouchListener;
import floating.ScreenStateReceiver;
import floating.SnapLeftTimer;
import floating.SnapRightTimer;
import floating.ToggleCallback;

public class FloatingService extends Service implements GestureDetector.OnGestureListener, AudioManager.OnAudioFocusChangeListener {
  public static final int NO_VALUE = 0;
  public WindowManager.LayoutParams layoutParams;
  public WindowManager windowManager;
  public View floatingView;

  /**
   * Set in startPlayback once media is loaded and play() has been called; nothing in this class
   * clears it.
   */
  public boolean playbackStarted;

  public RelativeLayout playerIconLayout;


  public AudioManager audioManager;
  public Animation animation;

  public VLCVideoLayout videoLayout;

  /**
   * Filled from the default display in onStartCommand and refreshed on configuration change;
   * snapToEdge and onConfigurationChanged measure window positions against it.
   */
  public final Point screenSize = new Point();
  public ImageView closeButton, playButton, pauseButton, nextButton, previousButton;

  public ImageView fullWindowButton;
  public GestureDetector gestureDetector;
  public LibVLC libVlc;
  public Media currentMedia;
  /**
   * Replaced on each onStartCommand and set to null by stopPlayback, which the delayed start
   * checks before loading media.
   */
  public org.videolan.libvlc.MediaPlayer mediaPlayer;
  public boolean isMinimized;
  public BroadcastReceiver screenStateReceiver;


  /**
   * Reset to 300 by playNext and pausePlayback.
   */
  public int controlsHideDelay = 300;


  @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
  public int onStartCommand(Intent intent, int flags, int startId) {
    // This service is its own gesture listener, so taps the detector recognises reach
    // onSingleTapUp.
    gestureDetector = new GestureDetector(this, this);
    windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
    (windowManager.getDefaultDisplay()).getSize(this.screenSize);
    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
    new Handler();

    // A repeated start removes the previous view before inflating a new one, so only one floating
    // view is attached at a time.
    if (floatingView != null && floatingView.getParent() != null) {
      windowManager.removeView(floatingView);
    }
    floatingView = layoutInflater.inflate(R.layout.floating_video_layout, null);
    if (Build.VERSION.SDK_INT < 26) {
      this.layoutParams = new WindowManager.LayoutParams(-2, -2, 2002, 8, -3);
    } else {
      this.layoutParams = new WindowManager.LayoutParams(-2, -2, 2038, 262152, -3);
    }
    this.layoutParams.gravity = 51;
    // Initial window offset of 0 horizontally and 100 pixels down, which snapToEdge and
    // onConfigurationChanged later adjust.
    this.layoutParams.x = 0;
    this.layoutParams.y = 100;
    videoLayout = (VLCVideoLayout) floatingView.findViewById(R.id.vlc_videoLayout);

    closeButton = (ImageView) floatingView.findViewById(R.id.iv_close);
    fullWindowButton = (ImageView) floatingView.findViewById(R.id.iv_full_window);

    playButton = (ImageView) floatingView.findViewById(R.id.iv_play);
    pauseButton = (ImageView) floatingView.findViewById(R.id.iv_pause);

    nextButton = (ImageView) floatingView.findViewById(R.id.iv_next);
    previousButton = (ImageView) floatingView.findViewById(R.id.iv_pre);

    playerIconLayout = (RelativeLayout) floatingView.findViewById(R.id.rl_player_icon);
    windowManager.addView(floatingView, this.layoutParams);

    // The LibVLC instance and player from an earlier start are released before new ones are built,
    // so a restart does not leave old instances alive.
    if (libVlc != null)
      libVlc.release();

    if (mediaPlayer != null)
      mediaPlayer.release();

    libVlc = new LibVLC(this,null);
    mediaPlayer = new org.videolan.libvlc.MediaPlayer(libVlc);
    // Binds the new player to the view's video layout; startPlayback then loads media after its
    // delay.
    mediaPlayer.attachViews(videoLayout, null, true, false);
    startPlayback();


    closeButton.setOnClickListener(new MultiActionClickListener(this, 2));

    fullWindowButton.setOnClickListener(new PlayerClickListener2(this, 1));

    playButton.setOnClickListener(new FloatingPlayClickListener(this));
    previousButton.setOnClickListener(new ControlClickListener2(this, 1));

    pauseButton.setOnClickListener(new SettingsClickListener(this, 2));

    nextButton.setOnClickListener(new ControlClickListener(this, 2));
    View root = floatingView.findViewById(R.id.root_container);

    root.setOnTouchListener(new RootTouchListener(this));


    // Sticky, so the system may restart the service after killing it, which reruns this setup.
    return START_STICKY;


  }

  @Override
  public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {

  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    // A tap shows the controls when they are GONE and hides them otherwise.
    animateControls(playerIconLayout.getVisibility() == View.GONE);

    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) {

  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Registered on the application context, so it must be unregistered through that same context,
   * as onDestroy does.
   */
  public void onCreate() {
    super.onCreate();
    IntentFilter screenStateFilter = new IntentFilter();
    screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
    screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
    screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
    BroadcastReceiver mReceiver = new ScreenStateReceiver(this);
    screenStateReceiver = mReceiver;
    getApplicationContext().registerReceiver(mReceiver, screenStateFilter);
    // Publishes this instance for other code; both onDestroy and stopPlayback clear it.
    VideoActions.floatingService = this;


  }

  public void onDestroy() {
    super.onDestroy();
    VideoActions.floatingService = null;
    if (screenStateReceiver != null) {
      getApplicationContext().unregisterReceiver(screenStateReceiver);
      screenStateReceiver = null;
    }

    // Removes the view from the latest onStartCommand.
    if (this.floatingView != null) {
      this.windowManager.removeView(this.floatingView);
    }

  }

  public void animateControls(final boolean show) {
    if (show) {
      animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_player_btn);
    } else {
      animation = AnimationUtils.loadAnimation(this, R.anim.fade_out_player_btn);
    }

    // The layout is made visible before animating so a fade-out can be seen; the listener sets the
    // final visibility.
    playerIconLayout.setVisibility(View.VISIBLE);
    playerIconLayout.startAnimation(animation);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        if (show) {


          playerIconLayout.setVisibility(View.VISIBLE);

        } else {
          // Only a fade-out leaves the layout GONE, which is the state onSingleTapUp tests.
          playerIconLayout.setVisibility(View.GONE);

        }
        playerIconLayout.setEnabled(true);

      }

      @Override
      public void onAnimationStart(Animation animation) {
        playerIconLayout.setVisibility(View.VISIBLE);

        // The layout is disabled while the fade runs and enabled again in onAnimationEnd.
        playerIconLayout.setEnabled(false);


      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

  }


  /**
   * Exactly one of the two buttons is visible: pause while playing, play otherwise.
   */
  public final void updatePlayPauseButtons(boolean isPlaying) {
    if (isPlaying) {
      playButton.setVisibility(View.GONE);
      pauseButton.setVisibility(View.VISIBLE);
    } else {
      playButton.setVisibility(View.VISIBLE);
      pauseButton.setVisibility(View.GONE);
    }
  }

  public void startPlayback() {
    requestFocus();
    // Loading is posted 500 ms later on a Handler bound to the calling thread's looper, so
    // startPlayback must run on a thread with a looper, such as the main thread.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        // stopPlayback clears mediaPlayer, so a stop within the delay makes this run do nothing.
        if (mediaPlayer == null)
          return;
        // The previous Media is released before a new one replaces it.
        if (currentMedia != null)
          currentMedia.release();
        // playIndex must be a valid queue index here; an empty queue or an out-of-range index
        // throws inside the posted runnable.
        currentMedia = new Media(libVlc, VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
        currentMedia.setHWDecoderEnabled(true, false);
        mediaPlayer.setVideoScale(org.videolan.libvlc.MediaPlayer.ScaleType.SURFACE_FIT_SCREEN);
        mediaPlayer.setMedia(currentMedia);
        EqualizerPanel controller = EqualizerPanel.instance;
        if (controller != null) {
          // The equalizer is applied only when enabled; a disabled panel leaves the player's
          // equalizer as it was.
          if (controller.enabled) {
            mediaPlayer.setEqualizer(controller.equalizer);
          }
        }   else {

          new EqualizerPanel();
          // read the shared instance again after creating one
          EqualizerPanel created = EqualizerPanel.instance;
          if (created != null) {
            if (created.enabled) {
              mediaPlayer.setEqualizer(created.equalizer);
            }
          }
        }


        mediaPlayer.play();

        final long startPoint = HistoryManager.
            getWatchedPosition(FloatingService.this, VideoActions.playQueue.get(VideoActions.playIndex));

        // The buttons switch to the playing layout as soon as play() is called, not on a player
        // event.
        playbackStarted = true;
        updatePlayPauseButtons(true);

        mediaPlayer.setEventListener(new ToggleCallback(FloatingService.this, startPoint));
      }
    }, 500);
  }

  public void requestFocus() {
    try {
      if (audioManager == null) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

      }
      // With this service as listener, any later focus change calls onAudioFocusChange and pauses.
      audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stopPlayback() {
    // stopSelf only asks the system to stop; the cleanup below still runs right away, and
    // onDestroy follows later.
    stopSelf();
    try {
      mediaPlayer.stop();
      mediaPlayer.detachViews();

      mediaPlayer.release();
      // Clearing the field makes a pending startPlayback runnable return early.
      mediaPlayer=null;
      libVlc.release();

    } catch (Exception e) {
      e.printStackTrace();
    }
    // Resets the shared play mode, sleep timer and seek flag in VideoActions so none of them
    // carries over to the next player.
    VideoActions.playMode = "none";
    VideoActions.sleepTimerActive=false;

    VideoActions.hasSeekPoint = false;

    // Unpublishes the service here as well as in onDestroy.
    VideoActions.floatingService = null;
    final EqualizerPanel controller = EqualizerPanel.instance;
    // The shared equalizer is disabled, so later startPlayback calls skip it until something
    // enables it again.
    if (controller != null) {
      controller.enabled = false;
    } else {
      new EqualizerPanel();
      // read the shared instance again after creating one
      EqualizerPanel created = EqualizerPanel.instance;
      if (created != null) {
        created.enabled = false;
      }
    }

  }

  public final void playNext() {
    controlsHideDelay = 300;
    // A sleep timer whose millis value is -1 is switched off as soon as the track advances.
    if (VideoActions.sleepTimerActive && VideoActions.sleepTimerMillis == -1) {
      VideoActions.sleepTimerActive = false;
    }

    // In shuffle and repeatAll modes the end of the queue wraps: with 5 items and playIndex 4,
    // playIndex becomes -1 and the increment below makes it 0; shuffle also reorders the queue
    // first.
    if (VideoActions.playMode.equals("shuffle") || VideoActions.playMode.equals("repeatAll")) {
      if (VideoActions.playQueue.size() == VideoActions.playIndex + 1) {
        VideoActions.playIndex = -1;
        if (VideoActions.playMode.equals("shuffle")) {
          Collections.shuffle(VideoActions.playQueue);
        }
      }
    }

    // In any other mode, at the last item nothing new is started.
    if (VideoActions.playQueue.size() > VideoActions.playIndex + 1) {
      VideoActions.playIndex++;
      // Each item advanced to is added to history before its playback is scheduled.
      HistoryManager.addToHistory(this, VideoActions.playQueue.get(VideoActions.playIndex));
      startPlayback();
    }
  }

  public void pausePlayback() {
    controlsHideDelay = 300;
    // Throws if stopPlayback has already cleared mediaPlayer; onAudioFocusChange catches that.
    mediaPlayer.pause();
    updatePlayPauseButtons(false);

  }

  public final int dpToPx() {
    // Returns 25 dp rounded up to whole pixels: density 2.0 gives 50, density 2.625 gives 65.625,
    // rounded up to 66.
    return (int) Math.ceil(getApplicationContext().getResources().getDisplayMetrics().density * 25.0f);
  }


  public final void snapToEdge(int initialY) {
    // Chooses a side by comparing the value with half the screen width: at or below the midpoint
    // the left timer runs, above it the right one.
    if (initialY <= this.screenSize.x / 2) {
      new SnapLeftTimer(this, 500, 5, initialY).start();
    } else {
      new SnapRightTimer(this, 500, 5, initialY).start();
    }
  }


  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    this.windowManager.getDefaultDisplay().getSize(this.screenSize);
    // The window's current position is read back from the attached view's layout params.
    final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.floatingView.getLayoutParams();
    if (newConfig.orientation == 2) {
      final int i = layoutParams.y;
      int height = this.floatingView.getHeight();
      height += this.dpToPx();
      // If the window's bottom plus a 25 dp margin passes the screen height, the window moves up
      // to fit: with a 1080 px tall screen, a 300 px view and density 2, y=900 gives 900+350=1250,
      // so y becomes 1080-350=730.
      if (i + height > this.screenSize.y) {
        height = this.floatingView.getHeight();
        height += this.dpToPx();
        layoutParams.y = (this.screenSize.y - height);
        this.windowManager.updateViewLayout(this.floatingView, layoutParams);
      }
      // snapToEdge is passed the full screen width, which exceeds half of itself for any positive
      // width, so these calls take the right-hand timer.
      if (layoutParams.x != 0 && layoutParams.x < this.screenSize.x) {
        this.snapToEdge(this.screenSize.x);
      }
    } else if (newConfig.orientation == 1 && layoutParams.x > this.screenSize.x) {
      this.snapToEdge(this.screenSize.x);
    }
  }


  @Override
  public void onAudioFocusChange(int focusChange) {
    try {
      // Every focus change pauses, including a gain; the try keeps a released player from throwing
      // out of the callback.
      pausePlayback();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
