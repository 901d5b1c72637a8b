package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.StreamExitClickListener;
import app.handlers.StreamNoOpClickListener;
import app.handlers.StreamPlaceholderClickListener;
import app.handlers.ShowOverlayRunnable;
import app.handlers.StreamAspectRatioTask;
import app.handlers.StreamControlsTimeoutTask;
import app.handlers.StreamClickAction;
import app.handlers.StreamOverlayClickListener;
import app.handlers.StreamSeekBackTask;
import app.handlers.StreamPlayerEventListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.media.VideoActions;
import app.media.EqualizerPanel;
import app.media.PlaybackController;

import app.cast.devices.CastDeviceDialog;
import ads.CastState;

import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener6;
import app.listeners.ActionClickListener7;
import app.listeners.ActivityActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.DispatchClickListener;
import app.listeners.DispatchClickListener2;
import app.listeners.MainClickListener;
import app.listeners.MenuClickListener;
import app.listeners.NavigationClickListener2;
import app.listeners.NoOpClickListener3;
import app.listeners.PlaybackClickListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerControlClickListener;
import app.listeners.PlayerControlsClickListener;
import app.listeners.SpeedOneAndHalfClickListener;
import app.listeners.SpeedOneAndQuarterClickListener;
import app.listeners.ToolbarClickListener;
import app.listeners.ToolbarClickListener2;

/**
 * Full-screen stream player. libVLC draws into a TextureView, and touch gestures handle double-tap
 * seek, swipe seek, volume and brightness. It also listens for audio focus changes and surface
 * texture events.
 */
public class StreamVideoPlayerActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener, TextureView.SurfaceTextureListener {
    public static final int ZERO = 0;
    static final int SEEK_UNUSED = 0;

    public LinearLayout clickLayout;
    public LinearLayout nightModeViewLayout;
    public LinearLayout screenShotLayout;
    public LinearLayout nightModeLayout;
    public ImageView volumeOnImage;
    public LinearLayout mirrorLayout;
    public ImageView volumeOffImage;
    public LinearLayout equalizerLayout;
    public ImageView rotateImage;
    public LinearLayout equalizerDialogLayout;
    public ImageView scaleImage;
    public LinearLayout equalizerLandLayout;
    public ImageView rotateLockImage;
    public TextureView surfaceView;
    public TextView rightDoubleClickText;
    public DisplayMetrics displayMetrics;
    public RelativeLayout rightDoubleClickLayout;
    public int orientation;
    public TextView leftDoubleClickText;
    public Handler handler;
    public RelativeLayout leftDoubleClickLayout;
    public Runnable delayedRunnable;
    public ProgressBar volumeProgress;
    public Animation fadeOutAnimation;
    public TextView volumeText;
    public Animation fadeInAnimation;
    public LinearLayout volumeLayout;
    public Dialog progressDialog;
    public ProgressBar brightnessProgress;
    public Media media;
    public TextView brightnessText;
    public boolean pendingPlay;
    public LinearLayout brightnessLayout;
    public Typeface regularFont;
    public TextView swipeText;
    public Typeface boldFont;
    public TextView scaleText;
    public ProgressBar swipeProgress;
    public LinearLayout swipeLayout;
    public Handler uiHandler;
    public LinearLayout seekbarLayout;
    public Runnable uiRunnable;
    public LinearLayout nameLayout;
    public float touchStartY;
    public HorizontalScrollView moreScrollView;
    public float adjustedStartY;
    public float screenBrightness;
    public float dragDelta;
    public int screenWidth;
    public int startVolume;
    public MediaPlayer mediaPlayer;
    public int startBrightness;
    public LinearLayout sleepingLayout;
    public boolean seeking;
    public int startTime;
    public LinearLayout sleepTimerLayout;
    public String lastTouchZone;
    public float touchStartX;
    public float downX;
    public float downY;
    public float seekStartX;
    public int lastSeekOffset;
    public LinearLayout speedLandLayout;
    public long downTime;
    public ProgressBar loadingProgress;
    public ImageView unlockImage;
    public ImageView lockImage;
    public ImageView mirrorImage;
    public ImageView nightModeImage;
    public boolean resumeAfterSeek;
    public ImageView equalizerImage;
    public boolean multiTouch;
    public ImageView sleepTimeImage;
    public ImageView playbackSpeedImage;
    public TextView startOverText;
    public Handler overlayHandler;
    public LibVLC libVlc;
    public LinearLayout startOverLayout;
    public Runnable overlayRunnable;
    public TextView videoNameText;
    public ImageView closeStartOverImage;
    /**
     * Playback position in milliseconds, kept across player rebuilds.
     */
    public long savedPosition;
    public ImageView backImage;
    public LinearLayout playbackSpeedLayout;
    public ImageView pauseImage;
    public LinearLayout speedLayout;
    public Dialog errorDialog;
    public ImageView playImage;
    public TextView speed050Text;
    public TextView endTimeText;
    public TextView speed075Text;
    public SeekBar videoSeekBar;
    public TextView speed100Text;
    public TextView startTimeText;
    public TextView speed125Text;
    public RelativeLayout controlsLayout;
    public TextView speed150Text;
    public int controlsHideDelay = 300;
    /**
     * Taps in the current double-tap zone; even values trigger that zone's action.
     */
    public int tapCount = 0;
    public boolean seekInProgress = false;
    public long savedTime = 0L;
    /**
     * Absolute target in milliseconds for double-tap seeks.
     */
    public long seekTarget = 0L;
    public boolean isPortrait = true;
    public String streamUrl = "";
    /**
     * Gesture mode for the current touch: SEEK_UNUSED (0) means none chosen yet, 1 is a vertical
     * volume/brightness swipe, 2 is a horizontal seek. It is reset on every ACTION_DOWN.
     */
    public int swipeMode = SEEK_UNUSED;
    public boolean atStart = true;
    public boolean allowVertical = true;
    public boolean allowSeek = true;
    public int overlayHideDelay = 100;
    /**
     * Side padding used in landscape; it stays 0 until applyOrientation reads the system
     * dimension.
     */
    public int navigationBarHeight = 0;
    /**
     * Play state kept across player rebuilds; it starts true so the first start plays.
     */
    public boolean wasPlaying = true;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_stream_video_player, null);
        setContentView(view);
        // Published as a static reference so other classes can reach this activity. startPlayback
        // also goes through it when it clears the equalizer.
        VideoActions.streamVideoPlayerActivity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Value 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets the window draw
            // into the cutout area on API 28 and later.
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        Window window = getWindow();
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        hideSystemUi();
        // This call replaces the flags just set by hideSystemUi and keeps only the layout flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Other playback in the app is stopped before the stream starts. Failures are printed and
        // ignored.
        try {
            if (PlaybackController.playbackActive)
                PlaybackController.stopPlayback(this);
            else if (PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.isPlaying())
                app.playback.PlaybackController.stopPlayback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        streamUrl = getIntent().getStringExtra("streamUrl");
        VLCVideoLayout libVLCPlayerLayout = findViewById(R.id.vlc_videoLayout);
        videoNameText = findViewById(R.id.tv_video_name);
        backImage = findViewById(R.id.iv_back);
        pauseImage = findViewById(R.id.iv_pause);
        playImage = findViewById(R.id.iv_play);
        endTimeText = findViewById(R.id.tv_end);
        videoSeekBar = findViewById(R.id.sb_video);
        startTimeText = findViewById(R.id.tv_start);
        controlsLayout = findViewById(R.id.rl_button);
        clickLayout = findViewById(R.id.ll_click);
        unlockImage = findViewById(R.id.iv_unlock);
        lockImage = findViewById(R.id.iv_lock);
        screenShotLayout = findViewById(R.id.ll_screen_shot);
        volumeOnImage = findViewById(R.id.iv_volume_on);
        volumeOffImage = findViewById(R.id.iv_volume_off);
        rotateImage = findViewById(R.id.iv_rotate);
        scaleImage = findViewById(R.id.iv_scale);
        rotateLockImage = findViewById(R.id.iv_rotate_lock);
        volumeProgress = findViewById(R.id.pb_volume);
        volumeText = findViewById(R.id.tv_volume);
        volumeLayout = findViewById(R.id.ll_volume);
        brightnessProgress = findViewById(R.id.pb_brightness);
        brightnessText = findViewById(R.id.tv_per_brightness);
        brightnessLayout = findViewById(R.id.ll_brightness);
        swipeText = findViewById(R.id.tv_swipe_right_left);
        scaleText = findViewById(R.id.tv_scale_text);
        swipeProgress = findViewById(R.id.pb_video_swipe);
        swipeLayout = findViewById(R.id.ll_video_swipe);
        seekbarLayout = findViewById(R.id.ll_seekbar);
        nameLayout = findViewById(R.id.ll_name);
        moreScrollView = findViewById(R.id.hsv_more_scroll);
        surfaceView = findViewById(R.id.surface_videoLayout);
        surfaceView.setSurfaceTextureListener(this);
        rightDoubleClickText = findViewById(R.id.tv_right_double_click);
        rightDoubleClickLayout = findViewById(R.id.rl_right_double_click);
        leftDoubleClickText = findViewById(R.id.tv_left_double_click);
        leftDoubleClickLayout = findViewById(R.id.rl_left_double_click);
        playbackSpeedLayout = findViewById(R.id.ll_playback_speed);
        speedLayout = findViewById(R.id.ll_speed_layout);
        TextView speedHeaderText = findViewById(R.id.tv_speed_header);
        speed050Text = findViewById(R.id.tv_0_50_x);
        speed075Text = findViewById(R.id.tv_0_75_x);
        speed100Text = findViewById(R.id.tv_1_x);
        speed125Text = findViewById(R.id.tv_1_25_x);
        speed150Text = findViewById(R.id.tv_1_50_x);
        nightModeViewLayout = findViewById(R.id.ll_night_mode_view);
        nightModeLayout = findViewById(R.id.ll_night_mode);
        mirrorLayout = findViewById(R.id.ll_mirror);
        equalizerLayout = findViewById(R.id.ll_equalizer);
        equalizerDialogLayout = findViewById(R.id.ll_equalizer_dialog);
        equalizerLandLayout = findViewById(R.id.ll_equalizer_land);
        speedLandLayout = findViewById(R.id.ll_speed_layout_land);
        loadingProgress = findViewById(R.id.pb_progress);
        mirrorImage = findViewById(R.id.iv_mirror);
        nightModeImage = findViewById(R.id.iv_night_mode);
        equalizerImage = findViewById(R.id.iv_equalizer);
        sleepTimeImage = findViewById(R.id.iv_sleepTime);
        playbackSpeedImage = findViewById(R.id.iv_playbackSpeed);
        startOverText = findViewById(R.id.tv_start_over);
        startOverLayout = findViewById(R.id.ll_start_over);
        closeStartOverImage = findViewById(R.id.iv_close_start_over);
        sleepingLayout = findViewById(R.id.ll_sleeping);
        sleepTimerLayout = findViewById(R.id.ll_sleep_timer);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mWidth = displayMetrics.widthPixels;
        screenWidth = mWidth;
        // libVlc is still null here, so this call only lays out the views. The player is first
        // built once the texture surface is available.
        applyOrientation(orientation = getResources().getConfiguration().orientation);
        if (PlaybackController.playbackActive) PlaybackController.stopPlayback(this);
        if (VideoActions.audioManager == null)
            VideoActions.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        VideoActions.volumeLevel = VideoActions.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The volume bar uses the maximum music-stream volume as its max, and the volume keys stop
        // at it.
        VideoActions.maxVolumeLevel = VideoActions.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        try {
            int screenBrightnessInt = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            // The Settings value in 0..255 becomes a 0..1 fraction, e.g. 204 → 0.8.
            screenBrightness = screenBrightnessInt / 255.0f;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        volumeProgress.setMax(VideoActions.maxVolumeLevel);
        volumeProgress.setProgress(VideoActions.volumeLevel);
        brightnessProgress.setMax(15);
        // The fraction is scaled to 15 steps, so 0.8 becomes 12. A SettingNotFoundException leaves
        // screenBrightness at 0.0 and the bar at 0.
        brightnessProgress.setProgress((int) (screenBrightness * 15));
        playImage.setOnClickListener(new ActionClickListener7(this, 4));
        pauseImage.setOnClickListener(new ToolbarClickListener(this, 3));
        screenShotLayout.setOnClickListener(new PlaybackClickListener(this, 3));
        volumeOnImage.setOnClickListener(new DispatchClickListener(this, 3));
        volumeOffImage.setOnClickListener(new PlayerClickListener(this, 3));
        rotateLockImage.setOnClickListener(new ActionClickListener4(this, 4));
        rotateImage.setOnClickListener(new DispatchClickListener2(this, 4));
        scaleImage.setOnClickListener(new PlayerControlsClickListener(this, 3));
        unlockImage.setOnClickListener(new ActionClickListener2(this, 3));
        lockImage.setOnClickListener(new MenuClickListener(this, 3));
        startOverText.setOnClickListener(new DialogClickListener(this, 4));
        closeStartOverImage.setOnClickListener(new MainClickListener(this, 4));
        videoNameText.setSelected(true);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // seeking is true only while the user drags the bar. Progress changes made
                        // from code set it back to false.
                        seeking = fromUser;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seeking = false;
                        // Progress is in milliseconds, so it goes straight to setTime.
                        mediaPlayer.setTime(seekBar.getProgress());
                    }
                });
        clickLayout.setOnClickListener(new NavigationClickListener2(this, 3));
        // Every path returns false, so the view still handles the event itself and the
        // NavigationClickListener2 click can fire.
        clickLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                overlayHideDelay = 100;
                // 261 is ACTION_POINTER_DOWN carrying pointer index 1, i.e. a second finger
                // landing. The flag makes the single-finger branches below skip the gesture until
                // an ACTION_UP with one pointer clears it.
                if (event.getAction() == 261 && event.getPointerCount() == 2)
                    multiTouch = true;

                if (event.getAction() == MotionEvent.ACTION_DOWN && !multiTouch) {
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    // adjustedStartY sits one widthmeasure dimension above the touch point and
                    // stays fixed for the whole gesture. Together with dragDelta, it scales
                    // vertical swipes below.
                    adjustedStartY = touchStartY - getResources().getDimensionPixelSize(R.dimen.widthmeasure);
                    dragDelta = adjustedStartY - touchStartY;
                    startVolume = volumeProgress.getProgress();
                    startBrightness = brightnessProgress.getProgress();
                    atStart = true;
                    allowVertical = true;
                    allowSeek = true;
                    swipeMode = SEEK_UNUSED;
                    resumeAfterSeek = false;
                    seekStartX = event.getX();
                    // Horizontal seek swipes are measured from this position in milliseconds.
                    startTime = (int) mediaPlayer.getTime();
                    // With VideoActions.screenLocked set, the start values above are still
                    // recorded, but double taps are not handled.
                    if (VideoActions.screenLocked)
                        return false;
                    // Double taps: right third seeks forward, centre toggles playback, left third seeks back
                    if (event.getX() > screenWidth * 2 / 3) {
                        // tapCount counts taps in the current zone, and a tap in a different zone
                        // restarts it at 1. Only even counts act, so taps 2, 4, 6… each trigger
                        // the zone's action.
                        if (lastTouchZone != null) {
                            if (lastTouchZone.equals("left") || lastTouchZone.equals("center"))
                                tapCount = 1;
                            else
                                tapCount++;
                        } else {
                            tapCount++;
                        }
                        lastTouchZone = "right";
                        scheduleHide(StreamVideoPlayerActivity.this);
                        if (tapCount % 2 == 0) {
                            seekInProgress = true;
                            if (!VideoActions.screenLocked) {
                                leftDoubleClickLayout.setVisibility(View.GONE);
                                rightDoubleClickLayout.setVisibility(View.VISIBLE);
                                // The label is tapCount × 5, which matches the seconds jumped in
                                // this run: 2 taps show 10, 4 taps show 20.
                                rightDoubleClickText.setText(tapCount * 5 + "");
                                // seekTarget is an absolute time in milliseconds, and each acting
                                // tap moves it 10 s. Past the end it clamps to the length, and
                                // tapCount goes back to 1, so the label count starts over.
                                seekTarget += 10000;
                                if (seekTarget < mediaPlayer.getLength())
                                    mediaPlayer.setTime(seekTarget);
                                else {
                                    tapCount = 1;
                                    mediaPlayer.setTime(mediaPlayer.getLength());
                                }
                            }
                        }
                    } else if (event.getX() > (screenWidth / 3)) {
                        if (lastTouchZone != null) {
                            if (lastTouchZone.equals("left") || lastTouchZone.equals("right"))
                                tapCount = 1;
                            else
                                tapCount++;
                        } else
                            tapCount++;
                        lastTouchZone = "center";
                        scheduleHide(StreamVideoPlayerActivity.this);
                        if (tapCount % 2 == 0) {
                            leftDoubleClickLayout.setVisibility(View.GONE);
                            rightDoubleClickLayout.setVisibility(View.GONE);
                            seekInProgress = true;
                            if (!VideoActions.screenLocked) {
                                // A centre double tap toggles play and pause. The icon is updated
                                // before the player call.
                                if (mediaPlayer.isPlaying()) {
                                    updatePlayPauseIcon(false);
                                    mediaPlayer.pause();
                                } else {
                                    updatePlayPauseIcon(true);
                                    mediaPlayer.play();
                                }
                            }
                        }
                    } else {
                        if (lastTouchZone != null) {
                            if (lastTouchZone.equals("right") || lastTouchZone.equals("center"))
                                tapCount = 1;
                            else
                                tapCount++;
                        } else
                            tapCount++;
                        lastTouchZone = "left";
                        scheduleHide(StreamVideoPlayerActivity.this);
                        if (tapCount % 2 == 0) {
                            seekInProgress = true;
                            if (!VideoActions.screenLocked) {
                                rightDoubleClickLayout.setVisibility(View.GONE);
                                leftDoubleClickLayout.setVisibility(View.VISIBLE);
                                leftDoubleClickText.setText(tapCount * 5 + "");
                                // This mirrors the right zone: each acting tap moves 10 s back. At
                                // or below 0, the time clamps to 0 and the count starts over.
                                seekTarget -= 10000;
                                if (seekTarget > 0)
                                    mediaPlayer.setTime(seekTarget);
                                else {
                                    tapCount = 1;
                                    mediaPlayer.setTime(0);
                                }
                            }
                        }
                    }
                    // After a double-tap action, the control bar is hidden if it was showing. The
                    // play/pause icon is synced to the player first.
                    if (seekInProgress) {
                        if (controlsLayout.getVisibility() == View.VISIBLE) {
                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying()) {
                                    playImage.setVisibility(View.GONE);
                                    pauseImage.setVisibility(View.VISIBLE);
                                } else {
                                    playImage.setVisibility(View.VISIBLE);
                                    pauseImage.setVisibility(View.GONE);
                                }
                            } else {
                                playImage.setVisibility(View.VISIBLE);
                                pauseImage.setVisibility(View.GONE);
                            }
                            hideSystemUi();
                            controlsLayout.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE && !multiTouch) {
                    // Moves are ignored once seekInProgress has been set by a double-tap action.
                    if (seekInProgress) return false;
                    if (VideoActions.screenLocked)
                        return false;
                    float deltaX = event.getX() - touchStartX, deltaY = event.getY() - touchStartY;
                    // No movement yet, so no gesture mode is chosen.
                    if (atStart && Math.abs(deltaX) == 0 && Math.abs(deltaY) == 0) {
                    } else if (allowVertical && Math.abs(deltaX) < Math.abs(deltaY) || swipeMode == 1) {
                        // Vertical swipe: right half changes volume, left half changes brightness
                        if (swipeMode == SEEK_UNUSED) {
                            swipeMode = 1;
                            atStart = false;
                            allowVertical = true;
                            allowSeek = false;
                            overlayHideDelay = 100;
                            // The half of the view where the swipe starts picks the bar: right
                            // half for volume, left half for brightness. Only one of the two is
                            // shown per gesture.
                            if (event.getX() > touchedView.getWidth() / 2f)
                                volumeLayout.setVisibility(View.VISIBLE);
                            else
                                brightnessLayout.setVisibility(View.VISIBLE);
                        }
                        // Vertical swipes turn finger travel into bar steps. dragDelta is minus
                        // the widthmeasure dimension (call it D), and adjustedStartY stays fixed
                        // from ACTION_DOWN, so delta works out to (downY − y) × max / D. Example:
                        // D = 300 px and max = 15; moving the finger up 100 px gives delta 5, and
                        // moving it down gives a negative delta. touchStartY is updated on every
                        // move and does not enter this sum.
                        float scaled = (adjustedStartY - event.getY()) * volumeProgress.getMax();
                        float ratio = scaled / dragDelta;
                        int delta = (int) (volumeProgress.getMax() - ratio);
                        if (volumeLayout.getVisibility() == View.VISIBLE) {
                            // Past either end the level is pinned to 0..max. Any change also
                            // clears VideoActions.volumeMuted and switches the icons back to
                            // volume-on.
                            int newVol = Math.max(0, Math.min(startVolume + delta, volumeProgress.getMax()));
                            if (VideoActions.volumeMuted) {
                                VideoActions.volumeMuted = false;
                                volumeOnImage.setVisibility(View.VISIBLE);
                                volumeOffImage.setVisibility(View.GONE);
                            }
                            VideoActions.setVolume(newVol);
                            volumeProgress.setProgress(newVol);
                            volumeText.setText(newVol + "");
                        } else if (brightnessLayout.getVisibility() == View.VISIBLE) {
                            int newBright = startBrightness + delta;
                            if (newBright > brightnessProgress.getMax()) {
                                brightnessProgress.setProgress(brightnessProgress.getMax());
                                brightnessText.setText(brightnessProgress.getMax() + "");
                            } else if (newBright < 0) {
                                brightnessText.setText("0");
                                brightnessProgress.setProgress(0);
                            } else {
                                // Bar steps map to window brightness as newBright / 15, e.g. 9 →
                                // 0.6. Only values strictly between 0.1 and 1.0 are applied. Step
                                // 1 (≈0.067) and step 15 (1.0) therefore move the bar but leave
                                // the window brightness as it was.
                                float windowBrightness = newBright / 15f;
                                if (windowBrightness > 0.1f && windowBrightness < 1.0f) {
                                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                                    attributes.screenBrightness = windowBrightness;
                                    getWindow().setAttributes(attributes);
                                }
                                brightnessProgress.setProgress(newBright);
                                brightnessText.setText(newBright + "");
                            }
                        }
                    } else if (allowSeek || swipeMode == 2) {
                        // Horizontal swipe: a full-width drag seeks one minute
                        if (swipeMode == SEEK_UNUSED) {
                            // Playback is paused for the drag. resumeAfterSeek makes ACTION_UP
                            // start it again, and only when it was playing as the drag began.
                            if (mediaPlayer.isPlaying()) {
                                resumeAfterSeek = true;
                                updatePlayPauseIcon(false);
                                mediaPlayer.pause();
                            }
                            allowVertical = false;
                            atStart = false;
                            allowSeek = true;
                            swipeMode = 2;
                            overlayHideDelay = 100;
                            swipeLayout.setVisibility(View.VISIBLE);
                        }
                        float currentX = event.getX();
                        // The offset is in milliseconds and counts from the position taken at
                        // ACTION_DOWN. A drag across the full width of clickLayout is 60 000 ms.
                        // Example: with a width of 1080 px, a finger 540 px right of seekStartX
                        // gives +30 000 ms; a drag to the left gives a negative offset.
                        int seekDelta = (int) (((currentX - seekStartX) * 60_000f) / clickLayout.getWidth());
                        // The player seeks only when the whole-millisecond offset changes, so move
                        // events with no net change do not seek again.
                        if (lastSeekOffset != seekDelta) {
                            mediaPlayer.setTime(startTime + seekDelta);
                            videoSeekBar.setProgress(startTime + seekDelta);
                            swipeProgress.setMax(videoSeekBar.getMax());
                            swipeProgress.setProgress(videoSeekBar.getProgress());
                            swipeText.setText(VideoActions.formatDuration(videoSeekBar.getProgress() / 1000) + " / " + VideoActions.formatDuration(videoSeekBar.getMax() / 1000));
                        }
                        lastSeekOffset = seekDelta;
                    }
                    // Stored so the next move compares against this one. These values only decide
                    // the gesture mode.
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    // While any swipe overlay is visible, the control bar is kept hidden.
                    if (swipeLayout.getVisibility() == View.VISIBLE || brightnessLayout.getVisibility() == View.VISIBLE || volumeLayout.getVisibility() == View.VISIBLE) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                playImage.setVisibility(View.GONE);
                                pauseImage.setVisibility(View.VISIBLE);
                            } else {
                                playImage.setVisibility(View.VISIBLE);
                                pauseImage.setVisibility(View.GONE);
                            }
                        } else {
                            playImage.setVisibility(View.VISIBLE);
                            pauseImage.setVisibility(View.GONE);
                        }
                        hideSystemUi();
                        controlsLayout.setVisibility(View.GONE);
                    }
                    return false;
                }
                // A lift with one pointer ends the gesture. After a multi-finger gesture, it only
                // clears multiTouch.
                if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_UP) {
                    if (multiTouch) multiTouch = false;
                    else {
                        swipeLayout.setVisibility(View.GONE);
                        if (resumeAfterSeek) {
                            mediaPlayer.play();
                            updatePlayPauseIcon(true);
                        }
                        resumeAfterSeek = false;
                        if (!VideoActions.screenLocked) {
                            // A tap means no movement at all and at most 1 s down; it leaves the
                            // overlays to the click listener. Anything else hides the system bars
                            // and the gesture overlays 300 ms later.
                            if (event.getX() == downX && event.getY() == downY && System.currentTimeMillis() - downTime <= 1_000)
                                ;
                            else
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideSystemUi();
                                        volumeLayout.setVisibility(View.INVISIBLE);
                                        brightnessLayout.setVisibility(View.INVISIBLE);
                                        swipeLayout.setVisibility(View.INVISIBLE);
                                    }
                                }, 300);
                        }
                    }
                    // overlayHideDelay is 100 while a finger is down and 30 once it lifts.
                    overlayHideDelay = 30;
                }
                return false;
            }
        });
        playbackSpeedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsLayout.getVisibility() == View.VISIBLE)
                    toggleControls(false);
                animateSpeedLayout(true);
            }
        });
        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateSpeedLayout(false);
            }
        });
        regularFont = ResourcesCompat.getFont(this, R.font.lato_regular);
        boldFont = ResourcesCompat.getFont(this, R.font.lato_bold);
        speed050Text.setOnClickListener(new ToolbarClickListener2(this, 4));
        speed075Text.setOnClickListener(new ActionClickListener6(this, 4));
        speed100Text.setOnClickListener(new ActivityActionClickListener(this, 4));
        speed125Text.setOnClickListener(new SpeedOneAndQuarterClickListener(this));
        speed150Text.setOnClickListener(new SpeedOneAndHalfClickListener(this, 4));
        nightModeLayout.setOnClickListener(new ActionClickListener3(this, 4));
        mirrorLayout.setOnClickListener(new ActionClickListener(this, 2));
        equalizerLayout.setOnClickListener(new StreamOverlayClickListener(this, view));
        equalizerLandLayout.setOnClickListener(NoOpClickListener3.videoInstance);
        equalizerDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateEqualizerDialog(false);
            }
        });
        sleepTimerLayout.setOnClickListener(new PlayerControlClickListener(this, 4));
        sleepingLayout.setOnClickListener(new PlayerActionClickListener(this, 4));
        seekbarLayout.setOnClickListener(StreamClickAction.STREAM_NOOP);
        nameLayout.setOnClickListener(StreamClickAction.STREAM_ACTION);
    }

    /**
     * Fades the control bar in or out. While VideoActions.screenLocked is set, this can only
     * hide the bar, and only when it is visible.
     */
    public void toggleControls(boolean visible) {
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_player_btn);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_player_btn);

        if (!VideoActions.screenLocked) {
            if (visible) {
                // These flags leave out FULLSCREEN and HIDE_NAVIGATION, so the system bars return
                // while the controls are shown.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        playImage.setVisibility(View.GONE);
                        pauseImage.setVisibility(View.VISIBLE);
                    } else {
                        playImage.setVisibility(View.VISIBLE);
                        pauseImage.setVisibility(View.GONE);
                    }
                } else {
                    playImage.setVisibility(View.VISIBLE);
                    pauseImage.setVisibility(View.GONE);
                }
                fadeInAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // controlsLayout is disabled during the fade and gets its final
                                // visibility only when the fade ends.
                                controlsLayout.setEnabled(true);
                                controlsLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                                controlsLayout.setEnabled(false);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                controlsLayout.startAnimation(fadeInAnimation);
            } else {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        playImage.setVisibility(View.GONE);
                        pauseImage.setVisibility(View.VISIBLE);
                    } else {
                        playImage.setVisibility(View.VISIBLE);
                        pauseImage.setVisibility(View.GONE);
                    }
                } else {
                    playImage.setVisibility(View.VISIBLE);
                    pauseImage.setVisibility(View.GONE);
                }
                hideSystemUi();
                fadeOutAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                controlsLayout.setEnabled(true);
                                controlsLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                                controlsLayout.setEnabled(false);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                controlsLayout.startAnimation(fadeOutAnimation);
            }
        } else {
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        playImage.setVisibility(View.GONE);
                        pauseImage.setVisibility(View.VISIBLE);
                    } else {
                        playImage.setVisibility(View.VISIBLE);
                        pauseImage.setVisibility(View.GONE);
                    }
                } else {
                    playImage.setVisibility(View.VISIBLE);
                    pauseImage.setVisibility(View.GONE);
                }
                hideSystemUi();
                fadeOutAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                controlsLayout.setEnabled(true);
                                controlsLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                                controlsLayout.setEnabled(false);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                controlsLayout.startAnimation(fadeOutAnimation);
            }
        }
    }

    public final void updatePlayPauseIcon(boolean playing) {
        if (playing) {
            playImage.setVisibility(View.GONE);
            pauseImage.setVisibility(View.VISIBLE);
        } else {
            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the open panel first, checked in the order speed, equalizer, sleeping. Only
        // when none is open does it leave the activity.
        if (speedLayout.getVisibility() == View.VISIBLE)
            animateSpeedLayout(false);
        else if (equalizerDialogLayout.getVisibility() == View.VISIBLE)
            animateEqualizerDialog(false);
        else if (sleepingLayout.getVisibility() == View.VISIBLE)
            animateSleepingLayout(false);
        else {
            super.onBackPressed();
            // Teardown order: stop, detach views, release the player, then LibVLC and the media.
            // Errors are printed so the cast teardown below still runs.
            try {
                mediaPlayer.stop();
                mediaPlayer.detachViews();
                mediaPlayer.release();
                mediaPlayer = null;
                libVlc.release();
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // An active cast session ends together with the activity. The cast video list is
                // cleared either way.
                if (CastState.connected) {
                    if (CastState.castController != null)
                        CastState.castController.stop();
                    CastState.castContext.getSessionManager().endCurrentSession(true);
                }
                CastDeviceDialog.videos = new ArrayList<>();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fades the sleeping panel in or out. The panel is made visible first so a fade-out is drawn;
     * GONE is applied only in onAnimationEnd.
     */
    public void animateSleepingLayout(boolean visible) {
        Animation anim;
        if (visible)
            anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_player_btn);
        else
            anim = AnimationUtils.loadAnimation(this, R.anim.fade_out_player_btn);
        sleepingLayout.setVisibility(View.VISIBLE);
        sleepingLayout.startAnimation(anim);
        anim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        sleepingLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        sleepingLayout.setEnabled(true);
                        if (visible)
                            sleepingLayout.setVisibility(View.VISIBLE);
                        else
                            sleepingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }

    /**
     * Same pattern as the sleeping panel. Portrait uses slide_up/slide_down, and landscape uses
     * start_layout/close_layout.
     */
    public final void animateEqualizerDialog(boolean visible) {
        Animation anim;
        if (isPortrait) {
            if (visible)
                anim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            else
                anim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        } else {
            if (visible)
                anim = AnimationUtils.loadAnimation(this, R.anim.start_layout);
            else
                anim = AnimationUtils.loadAnimation(this, R.anim.close_layout);
        }
        equalizerDialogLayout.setVisibility(View.VISIBLE);
        equalizerDialogLayout.startAnimation(anim);
        anim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        equalizerDialogLayout.setEnabled(false);
                        equalizerDialogLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        equalizerDialogLayout.setEnabled(true);
                        if (visible)
                            equalizerDialogLayout.setVisibility(View.VISIBLE);
                        else
                            equalizerDialogLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }

    /**
     * Same pattern for the speed panel, with the same portrait and landscape animations as the
     * equalizer.
     */
    public final void animateSpeedLayout(boolean visible) {
        Animation anim;
        if (isPortrait) {
            if (visible)
                anim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            else
                anim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        } else {
            if (visible)
                anim = AnimationUtils.loadAnimation(this, R.anim.start_layout);
            else
                anim = AnimationUtils.loadAnimation(this, R.anim.close_layout);
        }
        speedLayout.setVisibility(View.VISIBLE);
        speedLayout.startAnimation(anim);
        anim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        speedLayout.setEnabled(false);
                        speedLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        speedLayout.setEnabled(true);
                        if (visible)
                            speedLayout.setVisibility(View.VISIBLE);
                        else
                            speedLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }

    /**
     * Unlike the panels, the icon is made visible from onAnimationStart rather than before the
     * animation starts.
     */
    public final void animateUnlockIcon(boolean visible) {
        Animation anim;
        if (visible)
            anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_player_btn);
        else
            anim = AnimationUtils.loadAnimation(this, R.anim.fade_out_player_btn);
        unlockImage.startAnimation(anim);
        anim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        unlockImage.setVisibility(View.VISIBLE);
                        unlockImage.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        unlockImage.setEnabled(true);
                        if (visible)
                            unlockImage.setVisibility(View.VISIBLE);
                        else
                            unlockImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }

    /**
     * Re-lays the overlays for the given orientation and rebuilds the player once one exists.
     * Orientations other than landscape and portrait affect only the dialogs and the player.
     */
    public void applyOrientation(int orientation) {
        try {
            if (CastDeviceDialog.dialog != null && !CastDeviceDialog.dialog.isShowing())
                CastDeviceDialog.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (VideoActions.sleepTimerDialog != null && !VideoActions.sleepTimerDialog.isShowing())
                VideoActions.sleepTimerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Landscape: side padding equals the navigation bar height, the volume and brightness bars
        // run full height at the start and end edges, and the double-tap zones widen to 90sdp.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int mWidth = displayMetrics.widthPixels;
            screenWidth = mWidth;
            Window w = getWindow();
            w.setStatusBarColor(0);
            w.setNavigationBarColor(0);
            int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int navBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // navigationBarHeight keeps its previous value when the status_bar_height resource is
            // not found.
            if (statusBarId > 0) {
                getResources().getDimensionPixelSize(statusBarId);
                navigationBarHeight = getResources().getDimensionPixelSize(navBarId);
            }
            nameLayout.setPadding(navigationBarHeight, getResources().getDimensionPixelSize(R.dimen._35sdp), navigationBarHeight, getResources().getDimensionPixelSize(R.dimen._15sdp));
            moreScrollView.setPadding(navigationBarHeight, getResources().getDimensionPixelSize(R.dimen._5sdp), navigationBarHeight, getResources().getDimensionPixelSize(R.dimen._5sdp));
            seekbarLayout.setPadding(navigationBarHeight, getResources().getDimensionPixelSize(R.dimen._15sdp), navigationBarHeight, getResources().getDimensionPixelSize(R.dimen._15sdp));
            RelativeLayout.LayoutParams rLayoutParam = (RelativeLayout.LayoutParams) volumeLayout.getLayoutParams();
            rLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            volumeLayout.setLayoutParams(rLayoutParam);
            volumeLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._30sdp), 0, getResources().getDimensionPixelSize(R.dimen._30sdp), 0);
            RelativeLayout.LayoutParams rLayoutParam2 = (RelativeLayout.LayoutParams) brightnessLayout.getLayoutParams();
            rLayoutParam2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam2.addRule(RelativeLayout.ALIGN_PARENT_END);
            brightnessLayout.setLayoutParams(rLayoutParam2);
            brightnessLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._30sdp), 0, getResources().getDimensionPixelSize(R.dimen._30sdp), 0);
            RelativeLayout.LayoutParams rLayoutParam3 = (RelativeLayout.LayoutParams) leftDoubleClickLayout.getLayoutParams();
            rLayoutParam3.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam3.width = getResources().getDimensionPixelSize(R.dimen._90sdp);
            rLayoutParam3.addRule(RelativeLayout.ALIGN_PARENT_START);
            leftDoubleClickLayout.setLayoutParams(rLayoutParam3);
            RelativeLayout.LayoutParams rLayoutParam4 = (RelativeLayout.LayoutParams) rightDoubleClickLayout.getLayoutParams();
            rLayoutParam4.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam4.width = getResources().getDimensionPixelSize(R.dimen._90sdp);
            rLayoutParam4.addRule(RelativeLayout.ALIGN_PARENT_END);
            rightDoubleClickLayout.setLayoutParams(rLayoutParam4);
            updateSpeedLayout(false);
            updateEqualizerLandLayout(false);
            RelativeLayout.LayoutParams rLayoutParam5 = (RelativeLayout.LayoutParams) startOverLayout.getLayoutParams();
            rLayoutParam5.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam5.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._115sdp));
            rLayoutParam5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            startOverLayout.setLayoutParams(rLayoutParam5);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: fixed 10sdp side padding, 320sdp bars centred vertically, 80sdp double-tap
            // zones and a 250sdp start-over box.
            isPortrait = true;
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int mWidth = displayMetrics.widthPixels;
            screenWidth = mWidth;
            nameLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getDimensionPixelSize(R.dimen._35sdp), getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getDimensionPixelSize(R.dimen._15sdp));
            moreScrollView.setPadding(getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getDimensionPixelSize(R.dimen._5sdp), getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getDimensionPixelSize(R.dimen._5sdp));
            seekbarLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getDimensionPixelSize(R.dimen._15sdp), getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getDimensionPixelSize(R.dimen._35sdp));
            RelativeLayout.LayoutParams rLayoutParam = (RelativeLayout.LayoutParams) volumeLayout.getLayoutParams();
            rLayoutParam.height = getResources().getDimensionPixelSize(R.dimen._320sdp);
            rLayoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
            volumeLayout.setLayoutParams(rLayoutParam);
            volumeLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._20sdp), 0, getResources().getDimensionPixelSize(R.dimen._20sdp), 0);
            RelativeLayout.LayoutParams rLayoutParam2 = (RelativeLayout.LayoutParams) brightnessLayout.getLayoutParams();
            rLayoutParam2.height = getResources().getDimensionPixelSize(R.dimen._320sdp);
            rLayoutParam2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam2.addRule(RelativeLayout.ALIGN_PARENT_END);
            rLayoutParam2.addRule(RelativeLayout.CENTER_VERTICAL);
            brightnessLayout.setLayoutParams(rLayoutParam2);
            brightnessLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._20sdp), 0, getResources().getDimensionPixelSize(R.dimen._20sdp), 0);
            RelativeLayout.LayoutParams rLayoutParam3 = (RelativeLayout.LayoutParams) leftDoubleClickLayout.getLayoutParams();
            rLayoutParam3.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam3.width = getResources().getDimensionPixelSize(R.dimen._80sdp);
            rLayoutParam3.addRule(RelativeLayout.ALIGN_PARENT_START);
            leftDoubleClickLayout.setLayoutParams(rLayoutParam3);
            RelativeLayout.LayoutParams rLayoutParam4 = (RelativeLayout.LayoutParams) rightDoubleClickLayout.getLayoutParams();
            rLayoutParam4.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam4.width = getResources().getDimensionPixelSize(R.dimen._80sdp);
            rLayoutParam4.addRule(RelativeLayout.ALIGN_PARENT_END);
            rightDoubleClickLayout.setLayoutParams(rLayoutParam4);
            updateSpeedLayout(true);
            updateEqualizerLandLayout(true);
            RelativeLayout.LayoutParams rLayoutParam5 = (RelativeLayout.LayoutParams) startOverLayout.getLayoutParams();
            rLayoutParam5.width = getResources().getDimensionPixelSize(R.dimen._250sdp);
            rLayoutParam5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam5.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._115sdp));
            rLayoutParam5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            startOverLayout.setLayoutParams(rLayoutParam5);
        }
        // Once a player exists, an orientation change rebuilds it so the video surface takes the
        // new display size.
        if (libVlc != null)
            recreatePlayer();
    }

    /**
     * Immersive full screen. An edge swipe brings the bars back, and they stay until these flags
     * are set again.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for configuration changes the activity handles itself. The layout and player
        // are rebuilt for the new orientation without recreating the activity.
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
    }

    @Override
    public void onPause() {
        // Pauses when the activity leaves the foreground; player errors are ignored.
        super.onPause();
        try {
            if (mediaPlayer != null) mediaPlayer.pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            new Handler().postDelayed(new StreamSeekBackTask(this), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            VideoActions.audioManager.abandonAudioFocus(this);
            VideoActions.releaseVlc(mediaPlayer, media, libVlc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any focus change pauses a playing player, including a gain, and nothing here resumes it.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player can only render once the TextureView's SurfaceTexture exists, so it is
        // created here rather than in onCreate.
        recreatePlayer();
        VideoActions.startProgressUpdates();
    }

    public void startPlayback(boolean playWhenReady) {
        // A mutable holder, so the value chosen here can be handed to StreamPlayerEventListener.
        AtomicBoolean shouldAutoPlay = new AtomicBoolean(playWhenReady);
        try {
            VideoActions.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position is captured now, before the 250 ms delay, and passed on to the event
        // listener.
        long savedTimeLocal = savedPosition;
        // When scaleText is showing, the play state saved in wasPlaying replaces the argument.
        if (scaleText.getVisibility() == View.VISIBLE)
            shouldAutoPlay.set(this.wasPlaying);
        new Handler().postDelayed(new StreamEventHolder() {
            @Override
            public void run() {
                try {
                    // Each run replaces the Media, releasing the previous one first.
                    if (media != null) media.release();
                    media = new Media(libVlc, Uri.parse(streamUrl));

                    // Hardware decoding is enabled but not forced, so libVLC may fall back to
                    // software decoding.
                    media.setHWDecoderEnabled(true, false);
                    mediaPlayer.setVideoScale(VideoActions.scaleType);
                    mediaPlayer.setMedia(media);
                    if (EqualizerPanel.instance != null) {
                        if (EqualizerPanel.instance.enabled)
                            mediaPlayer.setEqualizer(EqualizerPanel.instance.equalizer);
                        else
                            VideoActions.streamVideoPlayerActivity.mediaPlayer.setEqualizer(null);
                    } else {
                        // With no EqualizerPanel.instance yet, one is created. Its equalizer is
                        // applied only if that created the instance.
                        new EqualizerPanel();
                        if (EqualizerPanel.instance != null) {
                            if (EqualizerPanel.instance.enabled)
                                mediaPlayer.setEqualizer(EqualizerPanel.instance.equalizer);
                            else
                                VideoActions.streamVideoPlayerActivity.mediaPlayer.setEqualizer(null);
                        }
                    }
                    mediaPlayer.play();
                    updatePlayPauseIcon(true);
                    // Shows the text after the last '/', e.g. …/videos/clip.mp4 → clip.mp4. With
                    // no '/' in the URL, the whole URL is shown.
                    videoNameText.setText(streamUrl.substring(streamUrl.lastIndexOf('/') + 1));
                    mediaPlayer.setEventListener(new StreamPlayerEventListener(this, savedTimeLocal, shouldAutoPlay));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 250);
    }

    /**
     * The block startPlayback posts; it owns the StreamPlayerEventListener it installs, which
     * reaches this activity through it.
     */
    public abstract class StreamEventHolder implements Runnable {
        public final StreamVideoPlayerActivity activity = StreamVideoPlayerActivity.this;
    }

    /**
     * Restarts a 500 ms countdown after which StreamControlsTimeoutTask runs.
     */
    public static void scheduleHide(StreamVideoPlayerActivity activity) {
        try {
            // Cancels the pending run, so only the countdown from the latest tap completes.
            if (activity.handler != null) activity.handler.removeCallbacks(activity.delayedRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler = new Handler();
        activity.delayedRunnable = new StreamControlsTimeoutTask(activity);
        activity.handler.postDelayed(activity.delayedRunnable, 500);
    }

    public static void showErrorDialog(StreamVideoPlayerActivity activity) {
        Dialog dialog = activity.errorDialog;
        // A new dialog is built only when none is showing, so repeated errors do not stack
        // dialogs.
        if (dialog == null || !dialog.isShowing()) {
            activity.errorDialog = new Dialog(activity, R.style.portraitDialogAnim);
            activity.errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.errorDialog.setContentView(R.layout.dialog_error_dialog);
            activity.errorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Not cancelable, so back and outside taps do nothing. Only the three listeners below
            // act on it.
            activity.errorDialog.setCancelable(false);
            ((LinearLayout) activity.errorDialog.findViewById(R.id.ll_error_dialog))
                    .setOnClickListener(new StreamNoOpClickListener(activity));
            activity.errorDialog.findViewById(R.id.ll_sleep_timer_dialog_cancel)
                    .setOnClickListener(new StreamPlaceholderClickListener(activity));
            activity.errorDialog.findViewById(R.id.tv_cancel)
                    .setOnClickListener(new StreamExitClickListener(activity));
            activity.errorDialog.show();
        }
    }

    /**
     * portrait: a full-width strip with wrap-content height. Landscape: a full-height 300sdp panel
     * with the brightness background.
     */
    public final void updateEqualizerLandLayout(boolean portrait) {
        RelativeLayout.LayoutParams rLayoutParam = (RelativeLayout.LayoutParams) equalizerLandLayout.getLayoutParams();
        if (portrait) {
            equalizerLandLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_player_bottom));
            rLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            equalizerLandLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_brightness));
            rLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam.width = getResources().getDimensionPixelSize(R.dimen._300sdp);
        }
        equalizerLandLayout.setLayoutParams(rLayoutParam);
    }

    /**
     * portrait: speed options in a centred horizontal row at the bottom. Landscape: a 180sdp
     * column on the right, with options right-aligned and 15sdp end padding.
     */
    public final void updateSpeedLayout(boolean portrait) {
        View speedParent = findViewById(R.id.ll_video_speed_ori);
        RelativeLayout.LayoutParams rLayoutParam = (RelativeLayout.LayoutParams) speedParent.getLayoutParams();
        if (portrait) {
            rLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            speedLandLayout.setOrientation(LinearLayout.HORIZONTAL);
            speed050Text.setGravity(Gravity.CENTER);
            speed075Text.setGravity(Gravity.CENTER);
            speed100Text.setGravity(Gravity.CENTER);
            speed125Text.setGravity(Gravity.CENTER);
            speed150Text.setGravity(Gravity.CENTER);
            speed050Text.setPadding(0, 0, 0, 0);
            speed075Text.setPadding(0, 0, 0, 0);
            speed100Text.setPadding(0, 0, 0, 0);
            speed125Text.setPadding(0, 0, 0, 0);
            speed150Text.setPadding(0, 0, 0, 0);
        } else {
            rLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLayoutParam.width = getResources().getDimensionPixelSize(R.dimen._180sdp);
            rLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            speedLandLayout.setOrientation(LinearLayout.VERTICAL);
            speed050Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed075Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed100Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed125Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed150Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed050Text.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen._15sdp), 0);
            speed075Text.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen._15sdp), 0);
            speed100Text.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen._15sdp), 0);
            speed125Text.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen._15sdp), 0);
            speed150Text.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen._15sdp), 0);
        }
        findViewById(R.id.ll_video_speed_ori).setLayoutParams(rLayoutParam);
    }

    public final void recreatePlayer() {
        // The position is kept only from a live player that has moved past 0. Rebuilding before
        // playback has started therefore keeps the previously saved position.
        if (mediaPlayer != null && !mediaPlayer.isReleased() && mediaPlayer.getTime() > 0) {
            savedPosition = mediaPlayer.getTime();
            wasPlaying = mediaPlayer.isPlaying();
        }
        // A new LibVLC and MediaPlayer are built on every call, and the old ones are released
        // first.
        if (libVlc != null) libVlc.release();
        if (mediaPlayer != null) mediaPlayer.release();
        libVlc = new LibVLC(this, null);
        mediaPlayer = new MediaPlayer(libVlc);
        // startPlayback posts the media setup 250 ms later, so the surface attach below runs
        // before setMedia and play.
        startPlayback(wasPlaying);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels;
        // Views are detached first so the new surface and window size apply to a fresh output.
        mediaPlayer.getVLCVout().detachViews();
        mediaPlayer.getVLCVout().setVideoSurface(surfaceView.getSurfaceTexture());
        // The window size is the full display in pixels, matching the surface layout params set
        // above.
        mediaPlayer.getVLCVout().setWindowSize(lp.width, lp.height);
        switch (VideoActions.scaleType) {
            case SURFACE_BEST_FIT:
                mediaPlayer.setAspectRatio(null);
                // Scale 0 lets libVLC fit the video to the window; SURFACE_ORIGINAL uses scale 1,
                // the native pixel size.
                mediaPlayer.setScale(0);
                break;
            case SURFACE_FIT_SCREEN:
            case SURFACE_FILL:
                // These two modes take the display size and are applied 300 ms later by
                // StreamAspectRatioTask.
                new Handler().postDelayed(new StreamAspectRatioTask(this, screenWidth, screenHeight), 300);
                break;
            case SURFACE_16_9:
                mediaPlayer.setAspectRatio("16:9");
                mediaPlayer.setScale(0);
                break;
            case SURFACE_4_3:
                mediaPlayer.setAspectRatio("4:3");
                mediaPlayer.setScale(0);
                break;
            case SURFACE_ORIGINAL:
                mediaPlayer.setAspectRatio(null);
                mediaPlayer.setScale(1);
                break;
            default:
                break;
        }
        surfaceView.invalidate();
        mediaPlayer.getVLCVout().attachViews();
        // ShowOverlayRunnable runs one second after each rebuild.
        new Handler().postDelayed(new ShowOverlayRunnable(this), 1000);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void pausePlayback() {
        // Does nothing while the sleeping panel is shown. controlsHideDelay is reset to 300 on each
        // pause.
        if (sleepingLayout.getVisibility() == View.VISIBLE) return;
        controlsHideDelay = 300;
        mediaPlayer.pause();
        updatePlayPauseIcon(false);
    }

    /**
     * Saves the current TextureView frame as a PNG under Downloads/MusicVideoPlayer/Screen Shot,
     * with a progress dialog shown around the work.
     */
    public class ScreenshotTask extends AsyncTask<Void, Void, Void> {
        public final StreamVideoPlayerActivity streamVideoPlayerActivity = StreamVideoPlayerActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(StreamVideoPlayerActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // getBitmap copies the frame currently on the TextureView; null means there is
                // nothing to save.
                Bitmap bitmap = surfaceView.getBitmap();
                if (bitmap != null) {
                    // The name is the last URL segment followed by the current time in
                    // milliseconds and ".png". If that file exists, VideoActions.nextAvailableFile
                    // supplies another File.
                    String savedName = streamUrl.substring(streamUrl.lastIndexOf('/') + 1) + System.currentTimeMillis() + ".png";
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "MusicVideoPlayer/Screen Shot";
                    File directory = new File(dirPath);
                    if (!directory.exists()) directory.mkdirs();
                    File imageFile = new File(dirPath, savedName);
                    if (imageFile.exists()) imageFile = VideoActions.nextAvailableFile(imageFile);
                    try {
                        FileOutputStream outputStream = new FileOutputStream(imageFile);
                        // PNG is lossless, so the quality value 85 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    MediaScannerConnection.scanFile(StreamVideoPlayerActivity.this, new String[]{imageFile.getAbsolutePath()}, null, new StreamScanListener(this));
                    runOnUiThread(new StreamImageToastRunnable(this, directory));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // If the volume was muted, the level restarts from 0 and the mute is cleared.
            if (VideoActions.volumeMuted) {
                VideoActions.volumeLevel = 0;
                VideoActions.volumeMuted = false;
                volumeOnImage.setVisibility(View.VISIBLE);
                volumeOffImage.setVisibility(View.GONE);
            }
            volumeLayout.setVisibility(View.VISIBLE);
            overlayHideDelay = 100;
            // The keys stop at the stream maximum.
            if (VideoActions.volumeLevel < VideoActions.maxVolumeLevel) {
                VideoActions.volumeLevel++;
                volumeProgress.setProgress(VideoActions.volumeLevel);
                VideoActions.setVolume(VideoActions.volumeLevel);
                volumeText.setText(volumeProgress.getProgress() + "");
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (VideoActions.volumeMuted) {
                VideoActions.volumeLevel = 0;
                VideoActions.volumeMuted = false;
                volumeOnImage.setVisibility(View.VISIBLE);
                volumeOffImage.setVisibility(View.GONE);
            }
            volumeLayout.setVisibility(View.VISIBLE);
            overlayHideDelay = 100;
            if (VideoActions.volumeLevel != 0) VideoActions.volumeLevel--;
            // Stepping down from 2 lands on 1, which is snapped to 0, so the keys never leave the
            // level at 1.
            if (VideoActions.volumeLevel == 1) VideoActions.volumeLevel = 0;
            volumeProgress.setProgress(VideoActions.volumeLevel);
            volumeText.setText(volumeProgress.getProgress() + "");
            VideoActions.setVolume(VideoActions.volumeLevel);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeOnImage.setVisibility(View.VISIBLE);
            volumeOffImage.setVisibility(View.GONE);
            // Returning true consumes the key, so the system does not apply its own volume change.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
