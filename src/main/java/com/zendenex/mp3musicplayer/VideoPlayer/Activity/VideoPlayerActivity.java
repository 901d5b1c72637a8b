package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.AspectRatioApplier;
import app.handlers.PlayerAsyncClickListener;
import app.handlers.PlayerControlsClickListener;
import app.handlers.PlayerFullscreenClickListener;
import app.handlers.PlayerResetClickListener;
import app.handlers.PlayerScaleClickListener;
import app.handlers.ShowPlayButtonRunnable;
import app.handlers.ClickActionDispatcher;
import app.handlers.VideoClickAction;
import app.handlers.VideoPlayerClickListener;
import app.handlers.VideoControlsTimeoutTask;
import app.handlers.VideoOverlayClickListener;
import app.handlers.VideoPlayerEventListener;
import app.handlers.VideoSeekBackTask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AudioTrackAdapter;
import app.adapters.PlaylistAdapter;
import app.adapters.VideoReorderCallback;

import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.TrackModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.cast.devices.CastDeviceDialog;
import ads.CastState;
import app.listeners.ActionClickListener2;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener5;
import app.listeners.ControlClickListener;
import app.listeners.ControlClickListener2;
import app.listeners.DialogClickListener;
import app.listeners.DispatchClickListener;
import app.listeners.MainClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener2;
import app.listeners.MenuClickListener;
import app.listeners.PlaybackClickListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerClickListener2;
import app.listeners.PlayerClickListener3;
import app.listeners.PlayerControlClickListener;
import app.listeners.QueueShuffleClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.DispatchClickListener2;
import app.listeners.VideoPauseClickListener;
import app.listeners.ToolbarClickListener2;
import app.listeners.ToolbarClickListener3;
import app.media.EqualizerPanel;
import app.media.HistoryManager;
import app.media.PlaybackController;
import app.media.VideoActions;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VideoPlayerActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener,
        TextureView.SurfaceTextureListener {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<TrackModel> audioTracks = new ArrayList<>();
    public ArrayList<TrackModel> subTracks = new ArrayList<>();
    public Animation fadeInAnimation, fadeOutAnimation;
    public ProgressBar volumeBar, progressBar, brightnessBar, swipeProgressBar;
    public int screenWidth;
    public LinearLayout backgroundPlayLayout, nightModeLayout, abRepeatLayout, mirrorLayout, equalizerLayout, castLayout, popupPlayLayout, queueOriLayout, queueLayout, speedLayout, volumeLayout, brightnessLayout, swipeLayout, seekBarLayout, nameLayout, playbackSpeedLayout, subtitleLayout, audioSubLayout, nightModeView, moreOptionLayout, informationLayout, audioTrackLayout, informationOriLayout, informationBtnLayout, abRepeaterLayout, startOverLayout, sleepingLayout, sleepTimerLayout, equalizerLandLayout, equalizerDialogLayout, audioSubOriLayout, speedLandLayout;
    public LinearLayout clickOverlay, screenShotButton;
    public RelativeLayout controlsLayout, rightDoubleClickLayout, leftDoubleClickLayout, moreOptionPadLayout;
    public ImageView volumeOffButton, rotateLockButton, nextButton, pauseButton, previousButton, playButton, backButton, moreButton, unlockButton, lockButton, abRepeatMoreButton, playbackMoreButton, equalizerMoreButton, nightMoreButton, mirrorMoreButton, volumeOnButton, rotateButton, scaleButton, subtitleButton, queueButton, queueShuffleButton, queueRepeatOneButton, queueRepeatButton, sleepMoreButton, closeStartOverButton;
    public TextView videoNameText;
    public SeekBar seekBarVideo;
    public TextView endTimeText, startTimeText, brightnessText, scaleText, volumeText, speed050Text, speed075Text, speed1xText, speed125Text, speed150Text, rightDoubleClickText, leftDoubleClickText, swipeHintText, startOverText, bPointText, aPointText, abOnText, abCancelText;
    public HorizontalScrollView moreScrollView;
    public LibVLC libVlc;
    public Media currentMedia;
    public MediaPlayer mediaPlayer;
    public TextureView videoTexture;
    public DisplayMetrics displayMetrics;
    public Typeface latoRegularFont, latoBoldFont;
    public float screenBrightness, volumeAnchorY, volumeDelta, touchDownY, touchStartX, touchStartRawY, touchStartRawX, touchDownX;
    /**
     * seekPositionOffset is the running double-tap target in ms, moved by 10000 per double tap.
     */
    public long touchDownTime, seekPositionOffset = 0L, storedPosition, pendingSeekMs = 0L;
    public AudioTrackAdapter subTrackAdapter;
    public String videoWidthText, videoHeightText, lastGestureSide;
    public PlaylistAdapter queueAdapter;
    public RecyclerView audioTrackList, subTrackList, queueList;
    public Dialog progressDialog;
    public int controlsHideDelay = 300, tapCount = 0;
    public boolean doubleTapHandled = false, isMultiTouch, wasPlayingBeforeTouch, openFloatingOnResume, isPortraitMode = true, shouldAdvanceOnResume, hasStartedPlayback;
    public boolean isSeeking, resumeWhenFocus = true;
    public Runnable hideRunnable, startOverRunnable, seekRunnable, uiRunnable;
    public Handler hideHandler, seekHandler, startOverHandler, uiHandler;
    public int volumeStartProgress, brightnessStartProgress, lastSeekDelta, seekStartPosition;
    /**
     * 0 is undecided, 1 is vertical volume/brightness, 2 is horizontal seek; reset to 0 on every
     * touch down.
     */
    public int gestureMode = 0;
    public boolean awaitingFirstMove = true, allowGestureSwitch = true, allowSeekGesture = true;
    public int overlayHideDelay = 100, navigationBarHeight = 0;
    public int orientation;

    /**
     * Restarts the 500 ms VideoControlsTimeoutTask. It is called on every overlay tap, so the task
     * runs 500 ms after the last tap.
     */
    public static void restartControlsTimer(VideoPlayerActivity activity) {
        try {
            if (activity.seekHandler != null) {
                activity.seekHandler.removeCallbacks(activity.seekRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new Handler is made each time; removal uses the previous one, so only the latest task
        // stays pending.
        activity.seekHandler = new Handler();
        activity.seekRunnable = new VideoControlsTimeoutTask(activity);
        activity.seekHandler.postDelayed(activity.seekRunnable, 500L);
    }

    /**
     * Steps playIndex back by one and plays from the saved position. While a sleep timer runs and
     * its sleeping overlay is visible, it does nothing. A timer with sleepTimerMillis of -1 is
     * switched off instead.
     */
    public void playPrevious() {
        if (app.media.VideoActions.sleepTimerActive) {
            if (app.media.VideoActions.sleepTimerMillis == -1L) {
                app.media.VideoActions.sleepTimerActive = false;
            } else if (this.sleepingLayout.getVisibility() == 0) {
                return;
            }
        }

        // In shuffle and repeatAll, going back from the first item wraps: playIndex becomes the
        // size and the decrement lands on the last item (size 5: 0 → 5 → 4). In other modes, index
        // 0 does nothing.
        if ((app.media.VideoActions.playMode.equals("shuffle") || app.media.VideoActions.playMode.equals("repeatAll")) && app.media.VideoActions.playIndex == 0) {
            app.media.VideoActions.playIndex = app.media.VideoActions.playQueue.size();
        }

        if (app.media.VideoActions.playIndex != 0) {
            --app.media.VideoActions.playIndex;
            HistoryManager.addToHistory(this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
            // The start-over check runs 300 ms later, after playCurrentVideo's 250 ms delay has
            // loaded the new item.
            this.playCurrentVideo(true);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    long seekPosition = HistoryManager.getWatchedPosition(VideoPlayerActivity.this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
                    // The start-over prompt appears only for items watched past 1500 ms, and only
                    // when isStartOverEnabled allows it. It hides itself after 3000 ms. Any
                    // pending hide is cancelled first, so the 3 s count from this call.
                    if (seekPosition > 1500L) {
                        VideoPlayerActivity.this.startOverLayout.setVisibility(ConstantsPassword.getContinuePlay(VideoPlayerActivity.this) ? View.VISIBLE : View.GONE);

                        try {
                            if (VideoPlayerActivity.this.startOverHandler != null) {
                                VideoPlayerActivity.this.startOverHandler.removeCallbacks(VideoPlayerActivity.this.startOverRunnable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        VideoPlayerActivity.this.startOverHandler = new Handler();
                        VideoPlayerActivity.this.startOverRunnable = new Runnable() {
                            public void run() {
                                VideoPlayerActivity.this.startOverLayout.setVisibility(View.GONE);
                            }
                        };
                        VideoPlayerActivity.this.startOverHandler.postDelayed(VideoPlayerActivity.this.startOverRunnable, 3000L);
                    } else {
                        VideoPlayerActivity.this.startOverLayout.setVisibility(View.GONE);
                    }

                }
            }, 300L);
        }
    }

    /**
     * Lays out the audio/subtitle panel. true (passed in portrait) gives a full-width, wrap-height
     * panel with lists fixed at 100sdp. false (landscape) gives a 300sdp side panel in which the
     * subtitle and audio sections share the height 1.2 to 1, through zero heights and weights.
     */
    public final void applyBottomLayoutStyle(boolean isPortrait) {
        RelativeLayout.LayoutParams audioSubParams = (RelativeLayout.LayoutParams) audioSubOriLayout.getLayoutParams();

        if (isPortrait) {
            audioSubOriLayout.setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_player_bottom));

            audioSubParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            audioSubParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._100sdp)
            );
            subTrackList.setLayoutParams(subtitleParams);

            LinearLayout.LayoutParams audioParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._100sdp)
            );
            audioTrackList.setLayoutParams(audioParams);

            LinearLayout.LayoutParams subtitleLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            subtitleLayout.setLayoutParams(subtitleLayoutParams);

            LinearLayout.LayoutParams audioLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            audioTrackLayout.setLayoutParams(audioLayoutParams);

        } else {
            audioSubOriLayout.setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_brightness));

            audioSubParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            audioSubParams.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._300sdp);

            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            subTrackList.setLayoutParams(subtitleParams);

            LinearLayout.LayoutParams audioParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            audioTrackList.setLayoutParams(audioParams);

            LinearLayout.LayoutParams subtitleLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1.2f
            );
            subtitleLayout.setLayoutParams(subtitleLayoutParams);

            LinearLayout.LayoutParams audioLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1.0f
            );
            audioTrackLayout.setLayoutParams(audioLayoutParams);
        }

        audioSubParams.setMargins(0, 0, 0, 0);
        audioSubOriLayout.setLayoutParams(audioSubParams);
    }

    /**
     * Shows or hides controlsLayout with a fade. While VideoActions.screenLocked is set, show
     * requests are ignored and only hiding happens.
     */
    public void toggleControls(boolean show) {
        int delay = 0;

        // If the "more options" layout is visible, hide it first
        if (moreOptionLayout.getVisibility() == View.VISIBLE) {
            animateMoreOptions(false);
            // Waits for the more-options close animation (300 ms) so the two animations do not
            // overlap.
            delay = 300;
        }

        // Animations
        fadeInAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.fade_in_player_btn);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.fade_out_player_btn);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!app.media.VideoActions.screenLocked) {
                    if (show) {
                        // Show controls
                        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        // Showing sets only layout flags, not the hide flags, so the system bars
                        // return while the content keeps its full-screen layout.
                        VideoPlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(flags);

                        // This block and its copies below equal setPlayPauseIcon(mediaPlayer !=
                        // null && mediaPlayer.isPlaying()); without a player, the play icon shows.
                        if (VideoPlayerActivity.this.mediaPlayer != null) {
                            if (VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                                VideoPlayerActivity.this.playButton.setVisibility(View.GONE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.VISIBLE);
                            } else {
                                VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                            }
                        } else {
                            VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                            VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                        }

                        // Set animation listener to enable layout after fade-in
                        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Disable controls layout during animation
                                VideoPlayerActivity.this.controlsLayout.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Enable controls layout after animation ends
                                VideoPlayerActivity.this.controlsLayout.setEnabled(true);
                                VideoPlayerActivity.this.controlsLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                // No-op
                            }
                        });

                        // Start fade-in animation
                        VideoPlayerActivity.this.controlsLayout.startAnimation(fadeInAnimation);

                    } else {
                        // Hide controls
                        if (VideoPlayerActivity.this.mediaPlayer != null) {
                            if (VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                                VideoPlayerActivity.this.playButton.setVisibility(View.GONE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.VISIBLE);
                            } else {
                                VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                            }
                        } else {
                            VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                            VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                        }

                        VideoPlayerActivity.this.hideSystemUi();

                        // Set animation listener to hide layout after fade-out
                        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Disable controls layout during animation
                                VideoPlayerActivity.this.controlsLayout.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Enable controls layout after animation ends
                                VideoPlayerActivity.this.controlsLayout.setEnabled(true);
                                VideoPlayerActivity.this.controlsLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                // No-op
                            }
                        });

                        // Start fade-out animation
                        VideoPlayerActivity.this.controlsLayout.startAnimation(fadeOutAnimation);
                    }
                } else {
                    // While screenLocked is set, controls can only be hidden
                    if (VideoPlayerActivity.this.controlsLayout.getVisibility() == View.VISIBLE) {
                        if (VideoPlayerActivity.this.mediaPlayer != null) {
                            if (VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                                VideoPlayerActivity.this.playButton.setVisibility(View.GONE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.VISIBLE);
                            } else {
                                VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                            }
                        } else {
                            VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                            VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                        }

                        VideoPlayerActivity.this.hideSystemUi();

                        // Set animation listener to hide layout after fade-out
                        VideoPlayerActivity.this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Disable controls layout during animation
                                VideoPlayerActivity.this.controlsLayout.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Enable controls layout after animation ends
                                VideoPlayerActivity.this.controlsLayout.setEnabled(true);
                                VideoPlayerActivity.this.controlsLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                // No-op
                            }
                        });

                        // Start fade-out animation
                        VideoPlayerActivity.this.controlsLayout.startAnimation(fadeOutAnimation);
                    }
                }
            }
        }, delay);
    }

    /**
     * Same true/false split as applyBottomLayoutStyle, applied to the equalizer panel.
     */
    public final void applyEqualizerLandLayout(boolean isPortrait) {
        RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) equalizerLandLayout.getLayoutParams();
        if (isPortrait) {
            equalizerLandLayout.setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_player_bottom));
            layoutparam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutparam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            equalizerLandLayout.setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_brightness));

            layoutparam.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutparam.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._300sdp);
        }
        equalizerLandLayout.setLayoutParams(layoutparam);
    }

    public final void animateEqualizerDialog(boolean show) {

        Animation slideAnimation;
        // In portrait, panels slide up from the bottom. In landscape, start_layout and
        // close_layout match the side-panel layout.
        if (isPortraitMode) {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_up);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_down);
            }
        } else {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.start_layout);
            }
            else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.close_layout);
            }
        }
        // The panel is made visible before either animation so the closing slide is drawn too.
        // GONE is applied only when the closing animation ends, and the panel is disabled while it
        // runs. Attaching the listener after startAnimation still catches the start, because the
        // animation begins on the next draw.
        equalizerDialogLayout.setVisibility(View.VISIBLE);
        equalizerDialogLayout.startAnimation(slideAnimation);

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                equalizerDialogLayout.setEnabled(false);
                equalizerDialogLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                equalizerDialogLayout.setEnabled(true);
                if (show) {
                    equalizerDialogLayout.setVisibility(View.VISIBLE);
                } else {
                    equalizerDialogLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same true/false split as applyBottomLayoutStyle, applied to the information panel.
     */
    public final void applyInformationOriLayout(boolean isPortrait) {
        RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) informationOriLayout.getLayoutParams();
        if (isPortrait) {
            informationOriLayout.setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_player_bottom));
            layoutparam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutparam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            informationOriLayout.setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_brightness));

            layoutparam.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutparam.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._300sdp);
        }
        informationOriLayout.setLayoutParams(layoutparam);
    }

    /**
     * Same show/hide animation pattern as animateEqualizerDialog, then fills the details of the
     * current item.
     */
    public final void showInformation(boolean show) {

        Animation slideAnimation;
        if (isPortraitMode) {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_up);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_down);
            }
        } else {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.start_layout);
            }
            else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.close_layout);
            }
        }
        informationLayout.setVisibility(View.VISIBLE);
        informationLayout.startAnimation(slideAnimation);

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                informationLayout.setEnabled(false);
                informationLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                informationLayout.setEnabled(true);
                if (show) {
                    informationLayout.setVisibility(View.VISIBLE);

                } else {
                    informationLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The details are filled on every call, including when hiding.
        TextView durationText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_length);
        TextView resolutionText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_resolution);
        TextView formatText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_format);
        TextView dateText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_date);
        TextView sizeText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_size);
        TextView locationText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_video_location);
        TextView nameText = findViewById(com.zendenex.mp3musicplayer.R.id.tv_video_name_info);
        File data = new File(app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath());
        nameText.setText(data.getName());
        // Paths under /storage/emulated/0 are shown with that prefix replaced, e.g.
        // /storage/emulated/0/Movies becomes Internal Storage/Movies.
        locationText.setText(data.getParent().replaceAll("/storage/emulated/0", "Internal Storage"));
        // Size is shown formatted, followed by the exact byte count in parentheses.
        sizeText.setText(app.media.VideoActions.formatFileSize(data.length()) + " ( " + data.length() + " bytes )");
        formatText.setText(app.media.VideoActions.fileExtension(new File(app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath()).getName()));
        dateText.setText(app.media.VideoActions.formatDate(new File(app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath()).lastModified()));
        // getLength is in milliseconds; whole seconds go to formatDuration (125400 gives 125).
        int duration = (int) (mediaPlayer.getLength() / 1000);
        durationText.setText(app.media.VideoActions.formatDuration(duration));

        // If the metadata cannot be read, videoWidthText and videoHeightText are cleared, so no
        // earlier video's values are shown.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath());
            videoHeightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoWidthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

        } catch (Exception e) {
            e.printStackTrace();
            videoHeightText = "";
            videoWidthText = "";
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getResolution().length() != 0) {

            resolutionText.setText(videoWidthText + " x " + videoHeightText + " (" + app.media.VideoActions.resolutionLabel(app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getResolution()) + ")");
        } else {
            resolutionText.setText(videoWidthText + " x " + videoHeightText);

        }
    }

    /**
     * Same show/hide pattern for the more-options menu, with its own open and close animations and
     * no orientation split.
     */
    public final void animateMoreOptions(boolean show) {
        Animation startAnim;
        if (show) {
            startAnim = android.view.animation.AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.start_video_menu_layout);
        } else {
            startAnim = android.view.animation.AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.close_video_menu_layout);
        }
        moreOptionLayout.setVisibility(View.VISIBLE);
        moreOptionLayout.startAnimation(startAnim);

        startAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                moreOptionLayout.setEnabled(false);
                moreOptionLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moreOptionLayout.setEnabled(true);
                if (show) {
                    moreOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    moreOptionLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Lays out every panel for the given orientation; called from onCreate and
     * onConfigurationChanged.
     */
    public void applyOrientation(int orientation) {

        try {
            if (CastDeviceDialog.dialog != null && (!CastDeviceDialog.dialog.isShowing())) {
                CastDeviceDialog.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (app.media.VideoActions.sleepTimerDialog != null && (!app.media.VideoActions.sleepTimerDialog.isShowing())) {
                app.media.VideoActions.sleepTimerDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches refresh screenWidth, which the double-tap thirds depend on.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortraitMode = false;

            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            // In landscape, navigationBarHeight becomes side padding so the name, more-options and
            // seek bar rows stay clear of the navigation bar.
            nameLayout.setPadding(navigationBarHeight, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._35sdp),
                    navigationBarHeight, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp));
            moreOptionPadLayout.setPadding(navigationBarHeight, 0, 0, 0);
            seekBarLayout.setPadding(navigationBarHeight, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp),
                    navigationBarHeight, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._15sdp));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.volumeLayout.getLayoutParams();
            layoutParams.height = -1;
            layoutParams.width = -2;
            layoutParams.addRule(20);
            this.volumeLayout.setLayoutParams(layoutParams);
            this.volumeLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._25sdp), 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._25sdp), 0);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.brightnessLayout.getLayoutParams();
            layoutParams2.height = -1;
            layoutParams2.width = -2;
            layoutParams2.addRule(21);
            this.brightnessLayout.setLayoutParams(layoutParams2);
            this.brightnessLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._25sdp), 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._25sdp), 0);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.leftDoubleClickLayout.getLayoutParams();
            layoutParams3.height = -1;
            layoutParams3.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._90sdp);
            layoutParams3.addRule(20);
            this.leftDoubleClickLayout.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.rightDoubleClickLayout.getLayoutParams();
            layoutParams4.height = -1;
            layoutParams4.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._90sdp);
            layoutParams4.addRule(21);
            this.rightDoubleClickLayout.setLayoutParams(layoutParams4);
            // The layout helpers receive false here and true in portrait. true selects the
            // full-width bottom form with bg_player_bottom; false selects the 300sdp side panel
            // with bg_brightness.
            applyMoreOptionLayout(false);
            applyBottomLayoutStyle(false);
            applyInformationOriLayout(false);
            applyEqualizerLandLayout(false);

            LinearLayout.LayoutParams queueOriLayoutParam = (LinearLayout.LayoutParams) this.queueOriLayout.getLayoutParams();
            queueOriLayoutParam.height = -1;
            queueOriLayoutParam.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._300sdp);
            this.queueOriLayout.setLayoutParams(queueOriLayoutParam);
            LinearLayout.LayoutParams queueLayoutParam = (LinearLayout.LayoutParams) this.queueList.getLayoutParams();
            queueLayoutParam.height = -1;
            queueLayoutParam.width = -1;
            this.queueList.setLayoutParams(queueLayoutParam);
            this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_queue_land).setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_brightness));
            RelativeLayout.LayoutParams startOverParam = (RelativeLayout.LayoutParams) this.startOverLayout.getLayoutParams();
            startOverParam.width = -2;
            startOverParam.height = -2;
            startOverParam.setMargins(0, 0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._115sdp));
            startOverParam.addRule(12);
            this.startOverLayout.setLayoutParams(startOverParam);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            isPortraitMode = true;
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            screenWidth = displayMetrics.widthPixels;

            nameLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp), getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._35sdp),
                    getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp), getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp));
            moreOptionPadLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp), 0, 0, 0);
            seekBarLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp), getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp)
                    , getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._10sdp), getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._35sdp));
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) this.volumeLayout.getLayoutParams();
            layoutParams5.height = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._280sdp);
            layoutParams5.width = -2;
            layoutParams5.addRule(15);
            this.volumeLayout.setLayoutParams(layoutParams5);
            this.volumeLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._20sdp), 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._20sdp), 0);
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) this.brightnessLayout.getLayoutParams();
            layoutParams6.height = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._280sdp);
            layoutParams6.width = -2;
            layoutParams6.addRule(21);
            layoutParams6.addRule(15);
            this.brightnessLayout.setLayoutParams(layoutParams6);
            this.brightnessLayout.setPadding(getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._20sdp), 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._20sdp), 0);
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) this.leftDoubleClickLayout.getLayoutParams();
            layoutParams7.height = -1;
            layoutParams7.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._80sdp);
            layoutParams7.addRule(20);
            this.leftDoubleClickLayout.setLayoutParams(layoutParams7);
            RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) this.rightDoubleClickLayout.getLayoutParams();
            layoutParams8.height = -1;
            layoutParams8.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._80sdp);
            layoutParams8.addRule(21);
            this.rightDoubleClickLayout.setLayoutParams(layoutParams8);
            applyMoreOptionLayout(true);
            applyBottomLayoutStyle(true);
            applyInformationOriLayout(true);
            applyEqualizerLandLayout(true);

            LinearLayout.LayoutParams queueOriLayoutParam = (LinearLayout.LayoutParams) this.queueOriLayout.getLayoutParams();
            queueOriLayoutParam.width = -1;
            queueOriLayoutParam.height = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._300sdp);
            this.queueOriLayout.setLayoutParams(queueOriLayoutParam);
            LinearLayout.LayoutParams queueLayoutParam = (LinearLayout.LayoutParams) this.queueList.getLayoutParams();
            queueLayoutParam.height = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._200sdp);
            queueLayoutParam.width = -1;
            this.queueList.setLayoutParams(queueLayoutParam);
            this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_queue_land).setBackground(ContextCompat.getDrawable(this, com.zendenex.mp3musicplayer.R.drawable.bg_player_bottom));
            RelativeLayout.LayoutParams startOverParam = (RelativeLayout.LayoutParams) this.startOverLayout.getLayoutParams();
            startOverParam.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._250sdp);
            startOverParam.height = -2;
            startOverParam.setMargins(0, 0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._115sdp));
            startOverParam.addRule(12);
            this.startOverLayout.setLayoutParams(startOverParam);
        }

        // libVlc is null on the first call from onCreate, so the player is rebuilt only on later
        // orientation changes; the first build comes from onSurfaceTextureAvailable. The texture
        // is hidden while resetPlayer recreates LibVLC and MediaPlayer for the new window size.
        if (this.libVlc != null) {
            this.videoTexture.setVisibility(View.INVISIBLE);
            this.resetPlayer();
            if (this.controlsLayout.getVisibility() != View.VISIBLE) {
                this.toggleControls(true);
            }
        }

    }

    /**
     * Hides progressBar 1500 ms after the last call. Each call cancels the pending hide, so
     * repeated calls keep it on screen. The hide goes through VideoActions.videoPlayerActivity,
     * the instance set in onCreate.
     */
    public void hideSeekHintDelayed() {

        if (this.hideHandler != null) {
            this.hideHandler.removeCallbacks(this.hideRunnable);
        }

        this.hideHandler = new Handler();
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                app.media.VideoActions.videoPlayerActivity.progressBar.setVisibility(View.GONE);
            }
        };
        this.hideHandler.postDelayed(hideRunnable, 1500L);
    }

    public final void setPlayPauseIcon(boolean show) {
        if (show) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the playQueue item at playIndex and plays it after 250 ms. value is wrapped in an
     * AtomicBoolean and handed, with the start position, to VideoPlayerEventListener.
     */
    public void playCurrentVideo(boolean value) {
        AtomicBoolean isPlaying = new AtomicBoolean(value);
        try {
            app.media.VideoActions.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long seekPosition;
        // While scaleText is visible, the rebuilt player continues from storedPosition with the
        // play state kept in resumeWhenFocus. Otherwise the saved history position of the item is
        // used.
        if (this.scaleText.getVisibility() == View.VISIBLE) {
            seekPosition = this.storedPosition;
            isPlaying.set(this.resumeWhenFocus);
        } else {
            // seekPosition is read now, but the path is read when the runnable runs. Both depend
            // on playIndex, so it has to stay the same during the 250 ms delay.
            seekPosition = HistoryManager.getWatchedPosition(this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
        }

        (new Handler()).postDelayed(new VideoEventHolder() {
            public void run() {
                try {
                    // The previous Media is released before the next is created, so repeated calls
                    // do not keep old media alive.
                    if (VideoPlayerActivity.this.currentMedia != null) {
                        VideoPlayerActivity.this.currentMedia.release();
                    }

                    VideoPlayerActivity.this.currentMedia = new Media(VideoPlayerActivity.this.libVlc, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath());
                    VideoPlayerActivity.this.currentMedia.setHWDecoderEnabled(true, false);
                    VideoPlayerActivity.this.mediaPlayer.setVideoScale(app.media.VideoActions.scaleType);
                    VideoPlayerActivity.this.mediaPlayer.setMedia(VideoPlayerActivity.this.currentMedia);
                    // The equalizer follows EqualizerPanel.instance: its equalizer when enabled,
                    // none when disabled. If there is no instance, one is constructed and checked
                    // again. If it is still null, setEqualizer is not called.
                    if (EqualizerPanel.instance != null) {
                        if (EqualizerPanel.instance.enabled) {
                            VideoPlayerActivity.this.mediaPlayer.setEqualizer(EqualizerPanel.instance.equalizer);
                        } else {
                            app.media.VideoActions.videoPlayerActivity.mediaPlayer.setEqualizer(null);
                        }
                    } else {
                        new EqualizerPanel();
                        if (EqualizerPanel.instance != null) {
                            if (EqualizerPanel.instance.enabled) {
                                VideoPlayerActivity.this.mediaPlayer.setEqualizer(EqualizerPanel.instance.equalizer);
                            } else {
                                app.media.VideoActions.videoPlayerActivity.mediaPlayer.setEqualizer(null);
                            }
                        }
                    }

                    VideoPlayerActivity.this.mediaPlayer.play();
                    VideoPlayerActivity.this.hasStartedPlayback = true;
                    VideoPlayerActivity.this.setPlayPauseIcon(true);
                    VideoPlayerActivity.this.videoNameText.setText(app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoName());
                    // The listener is set after play() and receives this runnable, the play flag
                    // and the start position.
                    VideoPlayerActivity.this.mediaPlayer.setEventListener(new VideoPlayerEventListener(this, isPlaying, seekPosition));
                } catch (Exception e) {
                    // Any failure in the block is only logged, and the steps after it do not run.
                    e.printStackTrace();
                }

            }
        }, 250L);
    }

    /**
     * The block playCurrentVideo posts; it owns the VideoPlayerEventListener it installs, which
     * reaches this activity through it.
     */
    public abstract class VideoEventHolder implements Runnable {
        public final VideoPlayerActivity activity = VideoPlayerActivity.this;
    }

    /**
     * Hides the controls, marks the current item in the queue and scrolls the list to playIndex
     * before sliding the panel.
     */
    public void animateQueue(boolean show) {
        if (this.controlsLayout.getVisibility() == View.VISIBLE) {
            this.toggleControls(false);
        }

        this.queueAdapter.updateQueue(app.media.VideoActions.playQueue, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath());
        this.queueList.scrollToPosition(app.media.VideoActions.playIndex);
        Animation slideAnimation;
        if (this.isPortraitMode) {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_up);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_down);
            }
        } else {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.start_layout);
            }
            else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.close_layout);
            }
        }

        this.queueLayout.setVisibility(View.VISIBLE);
        this.queueLayout.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                VideoPlayerActivity.this.queueLayout.setEnabled(false);
                VideoPlayerActivity.this.queueLayout.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
                VideoPlayerActivity.this.queueLayout.setEnabled(true);
                if (show) {
                    VideoPlayerActivity.this.queueLayout.setVisibility(View.VISIBLE);
                } else {
                    VideoPlayerActivity.this.queueLayout.setVisibility(View.GONE);
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fades the sleeping overlay. While it is visible, play, pause and track changes are ignored
     * elsewhere in this class.
     */
    public void animateSleepingLayout(boolean show) {
        Animation animationModel;
        if (show) {
            animationModel = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.fade_in_player_btn);
        } else {
            animationModel = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.fade_out_player_btn);
        }

        this.sleepingLayout.setVisibility(View.VISIBLE);
        this.sleepingLayout.startAnimation(animationModel);
        animationModel.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                VideoPlayerActivity.this.sleepingLayout.setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                VideoPlayerActivity.this.sleepingLayout.setEnabled(true);
                if (show) {
                    VideoPlayerActivity.this.sleepingLayout.setVisibility(View.VISIBLE);
                } else {
                    VideoPlayerActivity.this.sleepingLayout.setVisibility(View.GONE);
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * true (portrait) pins the speed panel to the bottom with the speed labels in a centered row.
     * false pins it to the right at 180sdp, with labels stacked, right-aligned and padded 15sdp
     * from the edge.
     */
    public final void applyMoreOptionLayout(boolean isPortrait) {
        RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) findViewById(com.zendenex.mp3musicplayer.R.id.ll_video_speed_ori).getLayoutParams();
        if (isPortrait) {
            layoutparam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutparam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            speedLandLayout.setOrientation(LinearLayout.HORIZONTAL);

            speed050Text.setGravity(Gravity.CENTER);
            speed075Text.setGravity(Gravity.CENTER);
            speed1xText.setGravity(Gravity.CENTER);
            speed125Text.setGravity(Gravity.CENTER);
            speed150Text.setGravity(Gravity.CENTER);

            speed050Text.setPadding(0, 0, 0, 0);
            speed075Text.setPadding(0, 0, 0, 0);
            speed1xText.setPadding(0, 0, 0, 0);
            speed125Text.setPadding(0, 0, 0, 0);
            speed150Text.setPadding(0, 0, 0, 0);

        } else {
            layoutparam.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutparam.width = getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._180sdp);
            layoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            speedLandLayout.setOrientation(LinearLayout.VERTICAL);

            speed050Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed075Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed1xText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed125Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            speed150Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);


            speed050Text.setPadding(0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._15sdp), 0);
            speed075Text.setPadding(0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._15sdp), 0);
            speed1xText.setPadding(0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._15sdp), 0);
            speed125Text.setPadding(0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._15sdp), 0);
            speed150Text.setPadding(0, 0, getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen._15sdp), 0);
        }
        findViewById(com.zendenex.mp3musicplayer.R.id.ll_video_speed_ori).setLayoutParams(layoutparam);

    }

    /**
     * Same show/hide pattern as animateEqualizerDialog, for the speed panel.
     */
    public final void animateSpeedLayout(boolean show) {
        Animation slideAnimation;
        if (isPortraitMode) {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_up);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_down);
            }
        } else {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.start_layout);
            }
            else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.close_layout);
            }
        }

        speedLayout.setVisibility(View.VISIBLE);
        speedLayout.startAnimation(slideAnimation);

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                speedLayout.setEnabled(false);
                speedLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                speedLayout.setEnabled(true);
                if (show) {
                    speedLayout.setVisibility(View.VISIBLE);
                } else {
                    speedLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * With no subtitle tracks, the subtitle section is hidden. Nothing here makes it visible
     * again.
     */
    public final void animateAudioSubLayout(boolean show) {

        if (subTracks.size() == 0) {
            subtitleLayout.setVisibility(View.GONE);
        }

        Animation slideAnimation;
        if (isPortraitMode) {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_up);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.slide_down);
            }
        } else {
            if (show) {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.start_layout);
            }
            else {
                slideAnimation = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.close_layout);
            }
        }

        audioSubLayout.setVisibility(View.VISIBLE);
        audioSubLayout.startAnimation(slideAnimation);

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                audioSubLayout.setEnabled(false);
                audioSubLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                audioSubLayout.setEnabled(true);
                if (show) {
                    audioSubLayout.setVisibility(View.VISIBLE);
                    // Adapters are rebuilt each time the panel finishes opening, so the lists show
                    // the current audioTracks and subTracks. Both adapters get both lists; the
                    // last argument is true for the audio list and false for the subtitle list.
                    GridLayoutManager layoutManager = new GridLayoutManager(VideoPlayerActivity.this, 1);
                    audioTrackList.setLayoutManager(layoutManager);

                    AudioTrackAdapter adapter = new AudioTrackAdapter(VideoPlayerActivity.this, audioTracks, subTracks, true);
                    audioTrackList.setAdapter(adapter);

                    GridLayoutManager layoutManager2 = new GridLayoutManager(VideoPlayerActivity.this, 1);
                    subTrackList.setLayoutManager(layoutManager2);

                    subTrackAdapter = new AudioTrackAdapter(VideoPlayerActivity.this, audioTracks, subTracks, false);

                    subTrackList.setAdapter(subTrackAdapter);

                } else {
                    audioSubLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Recreates LibVLC and MediaPlayer and binds them to videoTexture. Called when the surface
     * becomes available and on every orientation change after that.
     */
    public final void resetPlayer() {
        // Only a player that has moved past time 0 updates resumeWhenFocus. Otherwise the previous
        // value is kept, so a rebuild before playback starts keeps the last play/pause state.
        if (this.mediaPlayer != null && !this.mediaPlayer.isReleased() && this.mediaPlayer.getTime() > 0L) {
            this.resumeWhenFocus = this.mediaPlayer.isPlaying();
        }

        if (this.libVlc != null) {
            this.libVlc.release();
        }

        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

        // LibVLC is created with no options.
        this.libVlc = new LibVLC(this, (ArrayList)null);
        this.mediaPlayer = new MediaPlayer(this.libVlc);
        // playCurrentVideo posts its work 250 ms later, so the surface attached below is in place
        // before setMedia and play run.
        this.playCurrentVideo(this.resumeWhenFocus);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = this.videoTexture.getLayoutParams();
        // The video window takes the full display size in the current orientation.
        params.width = displayMetrics.widthPixels;
        params.height = displayMetrics.heightPixels;
        this.mediaPlayer.getVLCVout().detachViews();
        this.mediaPlayer.getVLCVout().setVideoSurface(this.videoTexture.getSurfaceTexture());
        this.mediaPlayer.getVLCVout().setWindowSize(params.width, params.height);
        // SURFACE_ORIGINAL uses scale 1 with no forced ratio. 16:9 and 4:3 force the ratio with
        // scale 0, which in libVLC means fit to the window. FILL and FIT_SCREEN are applied 300 ms
        // later by AspectRatioApplier with the screen size. BEST_FIT clears the ratio with scale
        // 0.
        switch (app.media.VideoActions.scaleType) {
            case SURFACE_ORIGINAL:
                this.mediaPlayer.setAspectRatio((String)null);
                this.mediaPlayer.setScale(1.0F);
                break;
            case SURFACE_16_9:
                this.mediaPlayer.setAspectRatio("16:9");
                this.mediaPlayer.setScale(0.0F);
                break;
            case SURFACE_4_3:
                this.mediaPlayer.setAspectRatio("4:3");
                this.mediaPlayer.setScale(0.0F);
                break;
            case SURFACE_FILL:
            case SURFACE_FIT_SCREEN:
                (new Handler()).postDelayed(new AspectRatioApplier(this, screenWidth, screenHeight), 300L);
                break;
            case SURFACE_BEST_FIT:
                this.mediaPlayer.setAspectRatio((String)null);
                this.mediaPlayer.setScale(0.0F);
                break;
            default:
                break;
        }

        this.videoTexture.invalidate();
        this.mediaPlayer.getVLCVout().attachViews();
        (new Handler()).postDelayed(new ShowPlayButtonRunnable(this), 1000L);
    }

    /**
     * Unlike the panels, the button is made visible in onAnimationStart rather than before the
     * animation starts.
     */
    public final void animateUnlockButton(boolean show) {
        Animation animationModel;
        if (show) {
            animationModel = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.fade_in_player_btn);
        } else {
            animationModel = AnimationUtils.loadAnimation(this, com.zendenex.mp3musicplayer.R.anim.fade_out_player_btn);
        }

        this.unlockButton.startAnimation(animationModel);
        animationModel.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                VideoPlayerActivity.this.unlockButton.setVisibility(View.VISIBLE);
                VideoPlayerActivity.this.unlockButton.setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                VideoPlayerActivity.this.unlockButton.setEnabled(true);
                if (show) {
                    VideoPlayerActivity.this.unlockButton.setVisibility(View.VISIBLE);
                } else {
                    VideoPlayerActivity.this.unlockButton.setVisibility(View.GONE);
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Any focus change pauses playback, including a regain; nothing here resumes it.
     */
    @Override
    public void onAudioFocusChange(int fc) {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }

    }

    /**
     * Back closes the first open panel in a fixed order: speed, equalizer, sleeping, queue,
     * audio/sub, more options, information. Only when none is open does it leave the player.
     */
    @Override
    public void onBackPressed() {
        if (this.speedLayout.getVisibility() == View.VISIBLE) {
            this.animateSpeedLayout(false);
        } else if (this.equalizerDialogLayout.getVisibility() == View.VISIBLE) {
            this.animateEqualizerDialog(false);
        } else if (this.sleepingLayout.getVisibility() == View.VISIBLE) {
            this.animateSleepingLayout(false);
        } else if (this.queueLayout.getVisibility() == View.VISIBLE) {
            this.animateQueue(false);
        } else if (this.audioSubLayout.getVisibility() == View.VISIBLE) {
            this.animateAudioSubLayout(false);
        } else if (this.moreOptionLayout.getVisibility() == View.VISIBLE) {
            this.animateMoreOptions(false);
        } else if (this.informationLayout.getVisibility() == View.VISIBLE) {
            this.showInformation(false);
        } else {
            // On leaving, the activity finishes first, then the player, LibVLC and media are
            // released. One try wraps all the steps, so a failure skips the rest of the release
            // instead of crashing.
            super.onBackPressed();
            ConstantsPassword.activityStarted = true;


            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.detachViews();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                this.libVlc.release();
                this.currentMedia.release();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // An active cast session is ended, and then the cast video list is reset.
                if (CastState.connected) {
                    if (CastState.castController != null) {
                        CastState.castController.stop();
                    }

                    CastState.castContext.getSessionManager().endCurrentSession(true);
                }

                CastDeviceDialog.videos = new ArrayList<>();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redoes the layouts, and rebuilds the player if it exists, for the new orientation.
        this.applyOrientation(newConfig.orientation);
    }

    /**
     * Builds the player screen. The LibVLC player itself is created later, in
     * onSurfaceTextureAvailable, once videoTexture has a surface.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(com.zendenex.mp3musicplayer.R.layout.activity_video_player, null);
        this.setContentView(view);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = 1;
        }

        Window window = this.getWindow();
        // Status and navigation bars are made transparent so the video shows under them.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        int statusBarHeightResId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int navBarHeightResId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (statusBarHeightResId > 0) {
            this.getResources().getDimensionPixelSize(statusBarHeightResId);
            this.navigationBarHeight = this.getResources().getDimensionPixelSize(navBarHeightResId);
        }

        this.hideSystemUi();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        this.getWindow().getDecorView().setSystemUiVisibility(flags);

        // In-app music is stopped or paused so it does not play over the video.
        try {
            if (PlaybackController.playbackActive) {
                PlaybackController.stopPlayback(this);
            } else if (PlaybackController.mediaPlayer != null) {
                if (PlaybackController.mediaPlayer.isPlaying()) {
                    app.playback.PlaybackController.pausePlayback(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before the views and listeners below, which reach this activity through
        // VideoActions.videoPlayerActivity (FontLoader, PlaylistAdapter, hideSeekHintDelayed).
        VideoActions.videoPlayerActivity = this;
        VLCVideoLayout vlcVideoLayout = findViewById(com.zendenex.mp3musicplayer.R.id.vlc_videoLayout);
        this.videoNameText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_video_name);
        this.backButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_back);
        this.nextButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_next);
        this.pauseButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_pause);
        this.playButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_play);
        this.previousButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_previous);
        this.endTimeText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_end);
        this.seekBarVideo = this.findViewById(com.zendenex.mp3musicplayer.R.id.sb_video);
        this.startTimeText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_start);
        this.moreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_more);
        this.controlsLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.rl_button);
        this.clickOverlay = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_click);
        this.unlockButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_unlock);
        this.lockButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_lock);
        this.abRepeatMoreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_ab_repeate_more);
        this.playbackMoreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_playback_more);
        this.equalizerMoreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_equalizer_more);
        this.nightMoreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_night_more);
        this.mirrorMoreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_mirror_more);
        this.queueShuffleButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_queue_shuffle);
        this.sleepMoreButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_sleep_more);
        this.screenShotButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_screen_shot);
        this.volumeOnButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_volume_on);
        this.volumeOffButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_volume_off);
        this.rotateButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_rotate);
        this.scaleButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_scale);
        this.rotateLockButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_rotate_lock);
        this.volumeBar = this.findViewById(com.zendenex.mp3musicplayer.R.id.pb_volume);
        this.progressBar = this.findViewById(com.zendenex.mp3musicplayer.R.id.pb_progress);
        this.volumeText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_volume);
        this.volumeLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_volume);
        this.brightnessBar = this.findViewById(com.zendenex.mp3musicplayer.R.id.pb_brightness);
        this.brightnessText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_per_brightness);
        this.brightnessLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_brightness);
        this.swipeHintText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_swipe_right_left);
        this.scaleText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_scale_text);
        this.swipeProgressBar = this.findViewById(com.zendenex.mp3musicplayer.R.id.pb_video_swipe);
        this.swipeLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_video_swipe);
        this.seekBarLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_seekbar);
        this.nameLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_name);
        this.videoTexture = this.findViewById(com.zendenex.mp3musicplayer.R.id.surface_videoLayout);
        this.videoTexture.setSurfaceTextureListener(this);
        this.rightDoubleClickText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_right_double_click);
        this.rightDoubleClickLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.rl_right_double_click);
        this.leftDoubleClickText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_left_double_click);
        this.leftDoubleClickLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.rl_left_double_click);
        this.playbackSpeedLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_playback_speed);
        this.speedLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_speed_layout);
        TextView speedHeadText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_speed_header);
        this.speed050Text = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_0_50_x);
        this.speed075Text = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_0_75_x);
        this.speed1xText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_1_x);
        this.speed125Text = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_1_25_x);
        this.speed150Text = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_1_50_x);
        this.subtitleButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_subtitle);
        this.queueButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_queue);
        this.audioTrackList = this.findViewById(com.zendenex.mp3musicplayer.R.id.rv_audio_track);
        this.subTrackList = this.findViewById(com.zendenex.mp3musicplayer.R.id.rv_sub_track);
        this.audioSubOriLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_audio_sub_ori);
        this.subtitleLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_subtitle);
        this.audioTrackLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_audio_track);
        this.audioSubLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_audio_sub_layout);
        this.nightModeView = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_night_mode_view);
        this.moreOptionLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_more_option);
        this.moreScrollView = this.findViewById(com.zendenex.mp3musicplayer.R.id.hsv_more_scroll);
        this.informationLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_information);
        this.informationOriLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_information_ori);
        this.informationBtnLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_information_btn);
        this.backgroundPlayLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_back_ground_play);
        this.nightModeLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_night_mode);
        this.abRepeatLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_ab_repeat);
        this.mirrorLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_mirror);
        this.equalizerLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_equalizer);
        this.castLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_cast);
        this.popupPlayLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_popup_play);
        this.equalizerDialogLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_equalizer_dialog);
        this.equalizerLandLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_equalizer_land);
        this.queueList = this.findViewById(com.zendenex.mp3musicplayer.R.id.rv_queue);
        this.queueShuffleButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_queue_shuffle);
        this.queueRepeatOneButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_queue_repeat_one);
        this.queueRepeatButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_queue_repeat);
        this.queueOriLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_queue_ori);
        this.queueLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_queue_view);
        this.speedLandLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_speed_layout_land);
        this.moreOptionPadLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_more_option_pad);
        this.startOverText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_start_over);
        this.startOverLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_start_over);
        this.closeStartOverButton = this.findViewById(com.zendenex.mp3musicplayer.R.id.iv_close_start_over);
        this.abRepeaterLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_ab_repeater_view);
        this.bPointText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_b_point);
        this.aPointText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_a_point);
        this.abOnText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_ab_on);
        this.abCancelText = this.findViewById(com.zendenex.mp3musicplayer.R.id.tv_ab_cancel);
        this.sleepingLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_sleeping);
        this.sleepTimerLayout = this.findViewById(com.zendenex.mp3musicplayer.R.id.ll_sleep_timer);
        // Popup and background play are hidden for vault playback.
        if (ConstantsPassword.videoPlayingFromVault) {
            this.popupPlayLayout.setVisibility(View.GONE);
            this.backgroundPlayLayout.setVisibility(View.GONE);
        }

        this.displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenWidth = this.displayMetrics.widthPixels;
        // applyOrientation runs before the player exists; see the libVlc check at its end.
        this.orientation = this.getResources().getConfiguration().orientation;
        this.applyOrientation(this.orientation);
        if (app.media.VideoActions.audioManager == null) {
            app.media.VideoActions.audioManager = (AudioManager)this.getSystemService("audio");
        }

        // volumeLevel is the current volume of stream 3 and maxVolumeLevel is its maximum. The
        // volume bar uses that maximum.
        app.media.VideoActions.volumeLevel = app.media.VideoActions.audioManager.getStreamVolume(3);
        app.media.VideoActions.maxVolumeLevel = app.media.VideoActions.audioManager.getStreamMaxVolume(3);
        ContentResolver contentResolver = this.getApplicationContext().getContentResolver();

        try {
            // The system setting is divided by 255 into a 0 to 1 fraction. If the setting is
            // missing, screenBrightness stays 0.
            this.screenBrightness = (float)Settings.System.getInt(contentResolver, "screen_brightness") / 255.0F;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        this.volumeBar.setMax(app.media.VideoActions.maxVolumeLevel);
        this.volumeBar.setProgress(app.media.VideoActions.volumeLevel);
        this.brightnessBar.setMax(15);
        // Brightness progress uses a fixed scale of 15 (128/255 ≈ 0.50 gives 7), matching the /15
        // in the swipe handler. The bar maximum is the same 15.
        this.brightnessBar.setProgress((int)(this.screenBrightness * 15.0F));
        this.nextButton.setOnClickListener(new PlayerAsyncClickListener(this, 0));
        this.previousButton.setOnClickListener(new DispatchClickListener(this, 4));
        this.playButton.setOnClickListener(new SettingsClickListener(this, 5));
        this.pauseButton.setOnClickListener(new VideoPauseClickListener(this));
        this.screenShotButton.setOnClickListener(new PlayerAsyncClickListener(this, 1));
        this.volumeOnButton.setOnClickListener(new PlayerFullscreenClickListener(this, 1));
        this.volumeOffButton.setOnClickListener(new VideoPlayerClickListener(this, 1));
        this.rotateLockButton.setOnClickListener(new PlayerResetClickListener(this, 1));
        this.rotateButton.setOnClickListener(new PlayerControlsClickListener(this, 1));
        this.scaleButton.setOnClickListener(new PlayerScaleClickListener(this, 1));
        this.unlockButton.setOnClickListener(new PlayerFullscreenClickListener(this, 0));
        this.lockButton.setOnClickListener(new VideoPlayerClickListener(this, 0));

        this.startOverText.setOnClickListener(new PlayerResetClickListener(this, 0));
        this.closeStartOverButton.setOnClickListener(new PlayerControlsClickListener(this, 0));
        this.videoNameText.setSelected(true);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.this.onBackPressed();
            }
        });
        this.seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // isSeeking follows the fromUser flag, so it is true only while the user drags the
            // bar.
            public void onProgressChanged(SeekBar seekBar, int i, boolean isSeeking) {
                VideoPlayerActivity.this.isSeeking = isSeeking;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seek bar progress is in milliseconds and is applied only when the drag ends.
            public void onStopTrackingTouch(SeekBar seekBar) {
                VideoPlayerActivity.this.isSeeking = false;
                VideoPlayerActivity.this.mediaPlayer.setTime((long)seekBar.getProgress());
            }
        });
        this.clickOverlay.setOnClickListener(new PlayerScaleClickListener(this, 0));
        this.clickOverlay.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event sets overlayHideDelay back to 100; release sets it to 30.
                VideoPlayerActivity.this.overlayHideDelay = 100;
                // A second pointer going down marks the gesture as multi-touch. Down and move
                // handling is skipped until the next single-pointer up clears the flag.
                if (event.getAction() == 261 && event.getPointerCount() == 2) {
                    VideoPlayerActivity.this.isMultiTouch = true;
                }

                // Touch down: remember the start point and handle double taps
                if (event.getAction() == 0 && !VideoPlayerActivity.this.isMultiTouch) {
                    VideoPlayerActivity.this.touchStartX = event.getX();
                    VideoPlayerActivity.this.touchDownY = event.getY();
                    VideoPlayerActivity.this.touchStartRawX = event.getX();
                    VideoPlayerActivity.this.touchStartRawY = event.getY();
                    VideoPlayerActivity.this.touchDownTime = System.currentTimeMillis();
                    // The anchor sits one widthmeasure above the down point. Together with
                    // volumeDelta this sets how many pixels of vertical drag equal a full bar.
                    VideoPlayerActivity.this.volumeAnchorY = VideoPlayerActivity.this.touchDownY - (float)VideoPlayerActivity.this.getResources().getDimensionPixelSize(com.zendenex.mp3musicplayer.R.dimen.widthmeasure);
                    VideoPlayerActivity.this.volumeDelta = VideoPlayerActivity.this.volumeAnchorY - VideoPlayerActivity.this.touchDownY;
                    VideoPlayerActivity.this.volumeStartProgress = VideoPlayerActivity.this.volumeBar.getProgress();
                    VideoPlayerActivity.this.brightnessStartProgress = VideoPlayerActivity.this.brightnessBar.getProgress();
                    VideoPlayerActivity.this.awaitingFirstMove = true;
                    VideoPlayerActivity.this.allowGestureSwitch = true;
                    VideoPlayerActivity.this.allowSeekGesture = true;
                    VideoPlayerActivity.this.gestureMode = 0;
                    VideoPlayerActivity.this.wasPlayingBeforeTouch = false;
                    VideoPlayerActivity.this.touchDownX = event.getX();
                    if (VideoPlayerActivity.this.mediaPlayer != null) {
                        // The seek gesture is relative to the playback time at touch down.
                        VideoPlayerActivity.this.seekStartPosition = (int)VideoPlayerActivity.this.mediaPlayer.getTime();
                    }
                    if (VideoActions.screenLocked) {
                        return false;
                    }

                    // Taps are split into thirds of screenWidth. The right third seeks forward,
                    // the middle toggles play/pause and the left seeks back. tapCount grows on
                    // repeated taps in the same third and restarts at 1 when the third changes.
                    // The action fires on every even count.
                    if (event.getX() > (float)(VideoPlayerActivity.this.screenWidth * 2 / 3)) {
                        if (VideoPlayerActivity.this.lastGestureSide != null) {
                            if (!VideoPlayerActivity.this.lastGestureSide.equals("left") && !VideoPlayerActivity.this.lastGestureSide.equals("center")) {
                                ++VideoPlayerActivity.this.tapCount;
                            } else {
                                VideoPlayerActivity.this.tapCount = 1;
                            }
                        } else {
                            ++VideoPlayerActivity.this.tapCount;
                        }
                        VideoPlayerActivity.this.lastGestureSide = "right";
                        VideoPlayerActivity.restartControlsTimer(VideoPlayerActivity.this);
                        if (VideoPlayerActivity.this.tapCount % 2 == 0) {
                            VideoPlayerActivity.this.doubleTapHandled = true;
                            if (!VideoActions.screenLocked) {
                                VideoPlayerActivity.this.leftDoubleClickLayout.setVisibility(View.GONE);
                                VideoPlayerActivity.this.rightDoubleClickLayout.setVisibility(View.VISIBLE);
                                // Label and seek agree in seconds. Two taps show "10" and move
                                // 10000 ms; four taps show "20" after a further 10000 ms.
                                VideoPlayerActivity.this.rightDoubleClickText.setText("" + VideoPlayerActivity.this.tapCount * 5);
                                // The compound assignment stores the new value in
                                // seekPositionOffset and also yields it. The target is that
                                // running offset, not the current time. A target at or past the
                                // length seeks to the end and restarts the count at 1.
                                long newSeekPosition = VideoPlayerActivity.this.seekPositionOffset += 10000L;
                                if (VideoPlayerActivity.this.mediaPlayer != null) {
                                    if (newSeekPosition < VideoPlayerActivity.this.mediaPlayer.getLength()) {
                                        VideoPlayerActivity.this.mediaPlayer.setTime(VideoPlayerActivity.this.seekPositionOffset);
                                    } else {
                                        VideoPlayerActivity.this.tapCount = 1;
                                        VideoPlayerActivity.this.mediaPlayer.setTime(VideoPlayerActivity.this.mediaPlayer.getLength());
                                    }
                                }
                            }
                        }
                    } else if (event.getX() > (float)(VideoPlayerActivity.this.screenWidth / 3)) {
                        if (VideoPlayerActivity.this.lastGestureSide != null) {
                            if (!VideoPlayerActivity.this.lastGestureSide.equals("left") && !VideoPlayerActivity.this.lastGestureSide.equals("right")) {
                                ++VideoPlayerActivity.this.tapCount;
                            } else {
                                VideoPlayerActivity.this.tapCount = 1;
                            }
                        } else {
                            ++VideoPlayerActivity.this.tapCount;
                        }

                        VideoPlayerActivity.this.lastGestureSide = "center";
                        VideoPlayerActivity.restartControlsTimer(VideoPlayerActivity.this);
                        if (VideoPlayerActivity.this.tapCount % 2 == 0) {
                            VideoPlayerActivity.this.leftDoubleClickLayout.setVisibility(View.GONE);
                            VideoPlayerActivity.this.rightDoubleClickLayout.setVisibility(View.GONE);
                            VideoPlayerActivity.this.doubleTapHandled = true;
                            if (!VideoActions.screenLocked) {
                                if (VideoPlayerActivity.this.mediaPlayer != null) {
                                    if (VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                                        VideoPlayerActivity.this.setPlayPauseIcon(false);
                                        VideoPlayerActivity.this.mediaPlayer.pause();
                                    } else {
                                        VideoPlayerActivity.this.setPlayPauseIcon(true);
                                        VideoPlayerActivity.this.mediaPlayer.play();
                                    }
                                }
                            }
                        }
                    } else {
                        if (VideoPlayerActivity.this.lastGestureSide != null) {
                            if (!VideoPlayerActivity.this.lastGestureSide.equals("center") && !VideoPlayerActivity.this.lastGestureSide.equals("right")) {
                                ++VideoPlayerActivity.this.tapCount;
                            } else {
                                VideoPlayerActivity.this.tapCount = 1;
                            }
                        } else {
                            ++VideoPlayerActivity.this.tapCount;
                        }

                        VideoPlayerActivity.this.lastGestureSide = "left";
                        VideoPlayerActivity.restartControlsTimer(VideoPlayerActivity.this);
                        if (VideoPlayerActivity.this.tapCount % 2 == 0) {
                            VideoPlayerActivity.this.doubleTapHandled = true;
                            if (!VideoActions.screenLocked) {
                                VideoPlayerActivity.this.rightDoubleClickLayout.setVisibility(View.GONE);
                                VideoPlayerActivity.this.leftDoubleClickLayout.setVisibility(View.VISIBLE);
                                VideoPlayerActivity.this.leftDoubleClickText.setText("" + VideoPlayerActivity.this.tapCount * 5);
                                // Mirror of the forward case: a target at or below 0 seeks to 0
                                // and restarts the count at 1.
                                long newSeekPosition = VideoPlayerActivity.this.seekPositionOffset - 10000L;
                                VideoPlayerActivity.this.seekPositionOffset = newSeekPosition;
                                if (VideoPlayerActivity.this.mediaPlayer != null) {
                                    if (newSeekPosition > 0L) {
                                        VideoPlayerActivity.this.mediaPlayer.setTime(newSeekPosition);
                                    } else {
                                        VideoPlayerActivity.this.tapCount = 1;
                                        VideoPlayerActivity.this.mediaPlayer.setTime(0L);
                                    }
                                }
                            }
                        }
                    }

                    // After a double tap the controls are hidden at once, without the fade.
                    if (VideoPlayerActivity.this.doubleTapHandled && VideoPlayerActivity.this.controlsLayout.getVisibility() == View.VISIBLE) {
                        if (VideoPlayerActivity.this.mediaPlayer != null) {
                            if (VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                                VideoPlayerActivity.this.playButton.setVisibility(View.GONE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.VISIBLE);
                            } else {
                                VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                                VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                            }
                        } else {
                            VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                            VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                        }

                        VideoPlayerActivity.this.hideSystemUi();
                        VideoPlayerActivity.this.controlsLayout.setVisibility(View.GONE);
                    }

                    return false;
                }

                // Move: horizontal swipe seeks, vertical swipe changes volume or brightness
                if (event.getAction() == 2 && !VideoPlayerActivity.this.isMultiTouch) {
                    // While doubleTapHandled is set, moves are ignored, so a drag after a double
                    // tap starts no seek or volume gesture.
                    if (VideoPlayerActivity.this.doubleTapHandled) {
                        return false;
                    }
                    if (VideoActions.screenLocked) {
                        return false;
                    }
                    float swipeDistance = event.getX() - VideoPlayerActivity.this.touchStartX;
                    float itemSwipeDistance = event.getY() - VideoPlayerActivity.this.touchDownY;

                    // gestureMode is 0 while undecided, 1 for vertical (volume or brightness) and
                    // 2 for horizontal seek. The first move with any motion decides: mostly
                    // vertical goes to mode 1, otherwise mode 2. Mode 2 clears allowGestureSwitch,
                    // so the rest of the drag stays a seek. Mode 1 clears allowSeekGesture, and
                    // every later move, in any direction, falls through to the vertical branch.
                    gesture: {
                        if (!VideoPlayerActivity.this.awaitingFirstMove || Math.abs(swipeDistance) != 0.0F || Math.abs(itemSwipeDistance) != 0.0F) {
                            if (!VideoPlayerActivity.this.allowGestureSwitch || !(Math.abs(swipeDistance) < Math.abs(itemSwipeDistance))) {
                                int mode = VideoPlayerActivity.this.gestureMode;
                                if (mode != 1) {
                                    if (!VideoPlayerActivity.this.allowSeekGesture && mode != 2) {
                                        break gesture;
                                    }
                                    // Entering seek mode pauses a playing video and records that
                                    // in wasPlayingBeforeTouch; the pointer-up branch resumes it.
                                    if (mode == 0) {
                                        if (VideoPlayerActivity.this.mediaPlayer != null && VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                                            VideoPlayerActivity.this.wasPlayingBeforeTouch = true;
                                            VideoPlayerActivity.this.setPlayPauseIcon(false);
                                            VideoPlayerActivity.this.mediaPlayer.pause();
                                        }

                                        VideoPlayerActivity.this.allowGestureSwitch = false;
                                        VideoPlayerActivity.this.awaitingFirstMove = false;
                                        VideoPlayerActivity.this.allowSeekGesture = true;
                                        VideoPlayerActivity.this.gestureMode = 2;
                                        VideoPlayerActivity.this.overlayHideDelay = 100;
                                        VideoPlayerActivity.this.swipeLayout.setVisibility(View.VISIBLE);
                                    }
                                    // The offset scales the horizontal drag since touch down so
                                    // that the full overlay width equals 60000 ms. Example: width
                                    // 1080 px, drag 270 px right gives +15000 ms from
                                    // seekStartPosition; a drag to the left gives a negative
                                    // offset. lastSeekDelta skips setTime while the offset is
                                    // unchanged.
                                    int deltaSeekOffset = (int)((event.getX() - VideoPlayerActivity.this.touchDownX) * 60000.0F / (float)VideoPlayerActivity.this.clickOverlay.getWidth());
                                    if (VideoPlayerActivity.this.lastSeekDelta != deltaSeekOffset) {
                                        if (VideoPlayerActivity.this.mediaPlayer != null) {
                                            VideoPlayerActivity.this.mediaPlayer.setTime((long)(VideoPlayerActivity.this.seekStartPosition + deltaSeekOffset));
                                        }

                                        VideoPlayerActivity.this.seekBarVideo.setProgress(VideoPlayerActivity.this.seekStartPosition + deltaSeekOffset);
                                        VideoPlayerActivity.this.swipeProgressBar.setMax(VideoPlayerActivity.this.seekBarVideo.getMax());
                                        VideoPlayerActivity.this.swipeProgressBar.setProgress(VideoPlayerActivity.this.seekBarVideo.getProgress());
                                        VideoPlayerActivity.this.swipeHintText.setText(app.media.VideoActions.formatDuration(VideoPlayerActivity.this.seekBarVideo.getProgress() / 1000) + " / " + app.media.VideoActions.formatDuration(VideoPlayerActivity.this.seekBarVideo.getMax() / 1000));
                                    }

                                    VideoPlayerActivity.this.lastSeekDelta = deltaSeekOffset;
                                    break gesture;
                                }
                            }

                            if (VideoPlayerActivity.this.gestureMode == 0) {
                                VideoPlayerActivity.this.gestureMode = 1;
                                VideoPlayerActivity.this.awaitingFirstMove = false;
                                VideoPlayerActivity.this.allowGestureSwitch = true;
                                VideoPlayerActivity.this.allowSeekGesture = false;
                                VideoPlayerActivity.this.overlayHideDelay = 100;
                                // The side is fixed on the first vertical move: the right half of
                                // the view controls volume, the left half brightness. Later moves
                                // update only the layout made visible here.
                                if (event.getX() > (float)v.getWidth() / 2.0F) {
                                    VideoPlayerActivity.this.volumeLayout.setVisibility(View.VISIBLE);
                                } else {
                                    VideoPlayerActivity.this.brightnessLayout.setVisibility(View.VISIBLE);
                                }
                            }

                            // Volume or brightness amount. volumeAnchorY is downY − D and
                            // volumeDelta is −D, where D is the widthmeasure dimension. This
                            // reduces to deltaVolume = −max·(y − downY)/D, so dragging up by D
                            // pixels adds the full bar max. Example: D = 300 px, max 15, finger
                            // 100 px above the down point: total = (−200·15)/(−300) = 10,
                            // deltaVolume = 15 − 10 = 5. The amount is measured from the down
                            // point, not per event, and is added to the progress saved at touch
                            // down.
                            float totalHeightChange = (VideoPlayerActivity.this.volumeAnchorY - event.getY()) * (float)VideoPlayerActivity.this.volumeBar.getMax();
                            totalHeightChange /= VideoPlayerActivity.this.volumeDelta;
                            int deltaVolume = (int)((float)VideoPlayerActivity.this.volumeBar.getMax() - totalHeightChange);
                            int i;
                            if (VideoPlayerActivity.this.volumeLayout.getVisibility() == View.VISIBLE) {
                                i = VideoPlayerActivity.this.volumeStartProgress + deltaVolume;
                                // A move that overshoots the bar sets its end value.
                                i = Math.max(0, Math.min(i, VideoPlayerActivity.this.volumeBar.getMax()));
                                if (app.media.VideoActions.volumeMuted) {
                                    app.media.VideoActions.volumeMuted = false;
                                    VideoPlayerActivity.this.volumeOnButton.setVisibility(View.VISIBLE);
                                    VideoPlayerActivity.this.volumeOffButton.setVisibility(View.GONE);
                                }

                                app.media.VideoActions.setVolume(i);
                                VideoPlayerActivity.this.volumeBar.setProgress(i);
                                VideoPlayerActivity.this.volumeText.setText("" + i);
                            } else if (VideoPlayerActivity.this.brightnessLayout.getVisibility() == View.VISIBLE) {
                                i = VideoPlayerActivity.this.brightnessStartProgress + deltaVolume;
                                if (i > VideoPlayerActivity.this.brightnessBar.getMax()) {
                                    VideoPlayerActivity.this.brightnessBar.setProgress(VideoPlayerActivity.this.brightnessBar.getMax());
                                    VideoPlayerActivity.this.brightnessText.setText("" + VideoPlayerActivity.this.brightnessBar.getMax());
                                } else if (i < 0) {
                                    VideoPlayerActivity.this.brightnessText.setText("0");
                                    VideoPlayerActivity.this.brightnessBar.setProgress(0);
                                } else {
                                    // Progress maps to window brightness as progress/15 (e.g. 9
                                    // gives 0.6). At 0.1 or below, or 1.0 or above, the window
                                    // attribute is left as it was, though the bar and text still
                                    // update.
                                    float brightness = (float)i / 15.0F;
                                    if (brightness > 0.1F && brightness < 1.0F) {
                                        WindowManager.LayoutParams attributes = VideoPlayerActivity.this.getWindow().getAttributes();
                                        attributes.screenBrightness = brightness;
                                        VideoPlayerActivity.this.getWindow().setAttributes(attributes);
                                    }
                                    VideoPlayerActivity.this.brightnessBar.setProgress(i);
                                    VideoPlayerActivity.this.brightnessText.setText("" + i);
                                }
                            }
                        }
                    }

                    // touchStartX and touchDownY move to the current point on every move event. So
                    // swipeDistance and itemSwipeDistance are per-event steps, used only to choose
                    // a direction. The amounts use touchDownX, volumeAnchorY and the progress
                    // values captured at touch down, which stay fixed for the whole drag.
                    VideoPlayerActivity.this.touchStartX = event.getX();
                    VideoPlayerActivity.this.touchDownY = event.getY();
                    if (VideoPlayerActivity.this.swipeLayout.getVisibility() != View.VISIBLE && VideoPlayerActivity.this.brightnessLayout.getVisibility() != View.VISIBLE && VideoPlayerActivity.this.volumeLayout.getVisibility() != View.VISIBLE) {
                        return false;
                    }
                    if (VideoPlayerActivity.this.mediaPlayer != null) {
                        if (VideoPlayerActivity.this.mediaPlayer.isPlaying()) {
                            VideoPlayerActivity.this.playButton.setVisibility(View.GONE);
                            VideoPlayerActivity.this.pauseButton.setVisibility(View.VISIBLE);
                        } else {
                            VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                            VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                        }
                    } else {
                        VideoPlayerActivity.this.playButton.setVisibility(View.VISIBLE);
                        VideoPlayerActivity.this.pauseButton.setVisibility(View.GONE);
                    }

                    VideoPlayerActivity.this.hideSystemUi();
                    VideoPlayerActivity.this.controlsLayout.setVisibility(View.GONE);
                    return false;
                }

                // Single pointer up: end the gesture and hide the overlays
                if (event.getPointerCount() == 1 && event.getAction() == 1) {
                    if (VideoPlayerActivity.this.isMultiTouch) {
                        VideoPlayerActivity.this.isMultiTouch = false;
                    } else {
                        VideoPlayerActivity.this.swipeLayout.setVisibility(View.GONE);
                        if (VideoPlayerActivity.this.wasPlayingBeforeTouch && VideoPlayerActivity.this.mediaPlayer != null) {
                            VideoPlayerActivity.this.mediaPlayer.play();
                            VideoPlayerActivity.this.setPlayPauseIcon(true);
                        }

                        VideoPlayerActivity.this.wasPlayingBeforeTouch = false;
                        // The overlays are hidden only if the finger moved or was held longer than
                        // 1000 ms; a quick tap in place leaves them as they are. touchStartRawX
                        // and touchStartRawY hold the down position taken from getX and getY.
                        if (!VideoActions.screenLocked && (event.getX() != VideoPlayerActivity.this.touchStartRawX || event.getY() != VideoPlayerActivity.this.touchStartRawY || System.currentTimeMillis() - VideoPlayerActivity.this.touchDownTime > 1000L)) {
                            (new Handler()).postDelayed(new Runnable() {
                                public void run() {
                                    VideoPlayerActivity.this.hideSystemUi();
                                    VideoPlayerActivity.this.volumeLayout.setVisibility(View.INVISIBLE);
                                    VideoPlayerActivity.this.brightnessLayout.setVisibility(View.INVISIBLE);
                                    VideoPlayerActivity.this.swipeLayout.setVisibility(View.INVISIBLE);
                                }
                            }, 300L);
                        }
                    }

                    VideoPlayerActivity.this.overlayHideDelay = 30;
                }

                // Every path returns false so the view's own touch handling still runs and the
                // click listener on clickOverlay still receives taps.
                return false;
            }
        });
        this.playbackSpeedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (VideoPlayerActivity.this.controlsLayout.getVisibility() == View.VISIBLE) {
                    VideoPlayerActivity.this.toggleControls(false);
                }

                if (VideoPlayerActivity.this.moreOptionLayout.getVisibility() == View.VISIBLE) {
                    VideoPlayerActivity.this.animateMoreOptions(false);
                }

                VideoPlayerActivity.this.animateSpeedLayout(true);
            }
        });
        this.speedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.this.animateSpeedLayout(false);
            }
        });
        this.latoRegularFont = ResourcesCompat.getFont(app.media.VideoActions.videoPlayerActivity, com.zendenex.mp3musicplayer.R.font.lato_regular);
        this.latoBoldFont = ResourcesCompat.getFont(app.media.VideoActions.videoPlayerActivity, com.zendenex.mp3musicplayer.R.font.lato_bold);
        this.speed050Text.setOnClickListener(new PlayerControlClickListener(this, 5));
        this.speed075Text.setOnClickListener(new PlayerActionClickListener(this, 5));
        this.speed1xText.setOnClickListener(new PlayerClickListener3(this, 4));
        this.speed125Text.setOnClickListener(new ActionClickListener5(this, 5));
        this.speed150Text.setOnClickListener(new PlaybackClickListener(this, 4));
        this.subtitleButton.setOnClickListener(new PlayerClickListener(this, 4));
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.this.controlsHideDelay = 300;
                if (VideoPlayerActivity.this.moreOptionLayout.getVisibility() == View.VISIBLE) {
                    VideoPlayerActivity.this.animateMoreOptions(false);
                } else {
                    VideoPlayerActivity.this.animateMoreOptions(true);
                }

            }
        });
        this.moreOptionLayout.setOnClickListener(new ActionClickListener4(this, 5));
        this.informationBtnLayout.setOnClickListener(new DispatchClickListener2(this, 5));
        this.informationLayout.setOnClickListener(new app.listeners.PlayerControlsClickListener(this, 4));
        this.backgroundPlayLayout.setOnClickListener(new ActionClickListener2(this, 4));
        this.nightModeLayout.setOnClickListener(new MenuClickListener(this, 4));
        this.abRepeatLayout.setOnClickListener(new MultiActionClickListener(this, 4));
        this.castLayout.setOnClickListener(new PlayerClickListener2(this, 3));
        this.queueShuffleButton.setOnClickListener(new QueueShuffleClickListener(this));
        this.queueRepeatOneButton.setOnClickListener(new ControlClickListener2(this, 5));
        this.queueRepeatButton.setOnClickListener(new ControlClickListener(this, 4));
        this.mirrorLayout.setOnClickListener(new ToolbarClickListener3(this, 3));
        this.equalizerLayout.setOnClickListener(new VideoOverlayClickListener(this, view));
        this.equalizerLandLayout.setOnClickListener(VideoClickAction.VIDEO_ACTION);
        this.equalizerDialogLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.this.animateEqualizerDialog(false);
            }
        });
        this.popupPlayLayout.setOnClickListener(new DialogClickListener(this, 5));
        this.queueList.setLayoutManager(new GridLayoutManager(app.media.VideoActions.videoPlayerActivity, 1));
        // The queue adapter works on a copy of VideoActions.currentVideos, and drag reordering
        // goes through VideoReorderCallback.
        this.queueAdapter = new PlaylistAdapter(app.media.VideoActions.videoPlayerActivity, app.media.VideoActions.copyVideoList(app.media.VideoActions.currentVideos), app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath(), true);
        VideoReorderCallback callback = new VideoReorderCallback(this.queueAdapter);
        (new ItemTouchHelper(callback)).attachToRecyclerView(this.queueList);
        this.queueList.setAdapter(this.queueAdapter);
        this.queueButton.setOnClickListener(new MainClickListener(this, 6));
        this.queueLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.this.animateQueue(false);
            }
        });
        this.aPointText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A-B repeat: seekPosition holds A and seekLimit holds B, both in ms, with 0
                // meaning unset. Once B is set, A must be below it.
                if (app.media.VideoActions.seekLimit == 0L) {
                    app.media.VideoActions.seekPosition = (long)VideoPlayerActivity.this.seekBarVideo.getProgress();
                } else {
                    if (VideoPlayerActivity.this.seekBarVideo.getProgress() >= app.media.VideoActions.seekLimit) {
                        Toast.makeText(VideoPlayerActivity.this, "The position should be less than b", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    app.media.VideoActions.seekPosition = (long)VideoPlayerActivity.this.seekBarVideo.getProgress();
                }

                VideoPlayerActivity.this.aPointText.setText(app.media.VideoActions.formatDuration((int)(app.media.VideoActions.seekPosition / 1000L)));
            }
        });
        this.bPointText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting B while A is unset makes A 2 ms, so it counts as set, and takes B
                // without the order check. Otherwise B must be above A.
                if (app.media.VideoActions.seekPosition == 0L) {
                    app.media.VideoActions.seekPosition = 2L;
                    app.media.VideoActions.seekLimit = (long)VideoPlayerActivity.this.seekBarVideo.getProgress();
                } else {
                    if (app.media.VideoActions.seekPosition >= (long)VideoPlayerActivity.this.seekBarVideo.getProgress()) {
                        Toast.makeText(VideoPlayerActivity.this, "The position should be grater than a", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    app.media.VideoActions.seekLimit = (long)VideoPlayerActivity.this.seekBarVideo.getProgress();
                }

                VideoPlayerActivity.this.aPointText.setText(app.media.VideoActions.formatDuration((int)(app.media.VideoActions.seekPosition / 1000L)));
                VideoPlayerActivity.this.bPointText.setText(app.media.VideoActions.formatDuration((int)(app.media.VideoActions.seekLimit / 1000L)));
            }
        });
        this.abCancelText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                app.media.VideoActions.hasSeekPoint = false;
                VideoPlayerActivity.this.abRepeaterLayout.setVisibility(View.GONE);
            }
        });
        this.abOnText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Repeat starts, and the panel closes, only once B is set.
                if (app.media.VideoActions.seekLimit == 0L) {
                    Toast.makeText(VideoPlayerActivity.this, "Please select Tine to repeat", Toast.LENGTH_SHORT).show();
                } else {
                    app.media.VideoActions.hasSeekPoint = true;
                    VideoPlayerActivity.this.abRepeaterLayout.setVisibility(View.GONE);
                }
            }
        });
        this.sleepTimerLayout.setOnClickListener(new NavigationClickListener2(this, 5));
        this.sleepingLayout.setOnClickListener(new ToolbarClickListener2(this, 6));
        this.audioSubLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.this.animateAudioSubLayout(false);
            }
        });
        this.seekBarLayout.setOnClickListener(ClickActionDispatcher.VIDEO_ACTION);
        this.nameLayout.setOnClickListener(VideoClickAction.VIDEO_NOOP);
        // Touching the more-options scroll sets isSeeking and resets the hide delay; release
        // clears it. Returning false keeps normal scrolling.
        this.moreScrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case 0:
                    case 2:
                        VideoPlayerActivity.this.controlsHideDelay = 300;
                        VideoPlayerActivity.this.isSeeking = true;
                    default:
                        break;
                    case 1:
                        VideoPlayerActivity.this.isSeeking = false;
                }

                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            app.media.VideoActions.audioManager.abandonAudioFocus(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            app.media.VideoActions.releaseVlc(this.mediaPlayer, this.currentMedia, this.libVlc);
            this.mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On SDK above 29, while the secure list activity is alive, the vault folder is renamed
        // back to its dot-prefixed name through the document tree. The vault flag reset is in the
        // same try, so it runs only when the rename step does not throw.
        try {
            if (Build.VERSION.SDK_INT > 29) {
                Activity selmeZoListActivity = ConstantsPassword.selmeZoListActivity;
                if (selmeZoListActivity != null && !selmeZoListActivity.isDestroyed()) {
                    DocumentFile.fromTreeUri(this, Uri.parse(ConstantsPassword.getFileTree(this))).findFile("HiddenMusicVideoFolder")
                            .renameTo(".HiddenMusicVideoFolder");
                }
            }

            ConstantsPassword.videoPlayingFromVault = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 24 steps volumeLevel up by one and key code 25 steps it down. A muted state
        // (volumeMuted) is cleared first, with volumeLevel set to 0.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (app.media.VideoActions.volumeMuted) {
                app.media.VideoActions.volumeLevel = 0;
                app.media.VideoActions.volumeMuted = false;
                this.volumeOnButton.setVisibility(View.VISIBLE);
                this.volumeOffButton.setVisibility(View.GONE);
            }

            this.volumeLayout.setVisibility(View.VISIBLE);
            this.overlayHideDelay = 100;
            // The key raises the level only while it is below maxVolumeLevel, so it stops at the
            // stream maximum. The swipe gesture can reach the maximum too.
            if (app.media.VideoActions.volumeLevel < app.media.VideoActions.maxVolumeLevel) {
                app.media.VideoActions.volumeLevel = app.media.VideoActions.volumeLevel + 1;
                this.volumeBar.setProgress(app.media.VideoActions.volumeLevel);
                app.media.VideoActions.setVolume(app.media.VideoActions.volumeLevel);
                this.volumeText.setText("" + this.volumeBar.getProgress());
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (app.media.VideoActions.volumeMuted) {
                app.media.VideoActions.volumeLevel = 0;
                app.media.VideoActions.volumeMuted = false;
                this.volumeOnButton.setVisibility(View.VISIBLE);
                this.volumeOffButton.setVisibility(View.GONE);
            }

            this.volumeLayout.setVisibility(View.VISIBLE);
            this.overlayHideDelay = 100;
            if (app.media.VideoActions.volumeLevel != 0) {
                app.media.VideoActions.volumeLevel = app.media.VideoActions.volumeLevel - 1;
            }

            // A step that lands on 1 continues to 0, so from 2 a single press reaches 0.
            if (app.media.VideoActions.volumeLevel == 1) {
                app.media.VideoActions.volumeLevel = 0;
            }

            this.volumeBar.setProgress(app.media.VideoActions.volumeLevel);
            this.volumeText.setText("" + this.volumeBar.getProgress());
            app.media.VideoActions.setVolume(app.media.VideoActions.volumeLevel);
        }

        // Returning true for both keys consumes them, so the system does not change the volume as
        // well.
        if (keyCode != 25 && keyCode != 24) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.volumeOnButton.setVisibility(View.VISIBLE);
            this.volumeOffButton.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConstantsPassword.activityStarted) {
            ConstantsPassword.activityStarted = false;
        }

        // VideoSeekBackTask runs 250 ms after every resume.
        try {
            (new Handler()).postDelayed(new VideoSeekBackTask(this), 250L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Before SDK 23, overlay permission is taken as granted. With permission and
        // openFloatingOnResume set, playback moves to FloatingService and this activity finishes.
        boolean canDraw = Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(this) : true;
        if (canDraw && this.openFloatingOnResume) {
            this.startService(new Intent(this, FloatingService.class));
            this.finish();
        }

    }

    /**
     * Playback starts here: the item is recorded in history, the player is built on the new
     * surface, the start-over prompt is checked and VideoActions progress updates begin.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        HistoryManager.addToHistory(this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
        this.resetPlayer();
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                long seekPosition = HistoryManager.getWatchedPosition(VideoPlayerActivity.this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
                if (seekPosition > 1500L) {
                    VideoPlayerActivity.this.startOverLayout.setVisibility(ConstantsPassword.getContinuePlay(VideoPlayerActivity.this) ? View.VISIBLE : View.GONE);

                    try {
                        if (VideoPlayerActivity.this.startOverHandler != null) {
                            VideoPlayerActivity.this.startOverHandler.removeCallbacks(VideoPlayerActivity.this.startOverRunnable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    VideoPlayerActivity.this.startOverHandler = new Handler();
                    VideoPlayerActivity.this.startOverRunnable = new Runnable() {
                        public void run() {
                            VideoPlayerActivity.this.startOverLayout.setVisibility(View.GONE);
                        }
                    };
                    VideoPlayerActivity.this.startOverHandler.postDelayed(VideoPlayerActivity.this.startOverRunnable, 3000L);
                } else {
                    VideoPlayerActivity.this.startOverLayout.setVisibility(View.GONE);
                }

            }
        }, 300L);
        app.media.VideoActions.startProgressUpdates();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(3846);
    }

    /**
     * Same sleep-timer rule as playPrevious.
     */
    public void playNextVideo() {
        if (VideoActions.sleepTimerActive) {
            if (VideoActions.sleepTimerMillis == -1L) {
                VideoActions.sleepTimerActive = false;
            } else if (this.sleepingLayout.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        // At the last item in shuffle or repeatAll, the index is set to -1 so the increment lands
        // on 0 (size 5: 4 → -1 → 0). In shuffle, playQueue is reordered in place first, so every
        // item's position changes. Other modes stop at the last item.
        if ((app.media.VideoActions.playMode.equals("shuffle") || app.media.VideoActions.playMode.equals("repeatAll")) && app.media.VideoActions.playQueue.size() == app.media.VideoActions.playIndex + 1) {
            app.media.VideoActions.playIndex = -1;
            if (app.media.VideoActions.playMode.equals("shuffle")) {
                Collections.shuffle(app.media.VideoActions.playQueue);
            }
        }

        if (app.media.VideoActions.playQueue.size() > app.media.VideoActions.playIndex + 1) {
            ++app.media.VideoActions.playIndex;
            HistoryManager.addToHistory(this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
            this.playCurrentVideo(true);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    long seekPosition = HistoryManager.getWatchedPosition(VideoPlayerActivity.this, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex));
                    if (seekPosition > 1500L) {
                        VideoPlayerActivity.this.startOverLayout.setVisibility(ConstantsPassword.getContinuePlay(VideoPlayerActivity.this) ? View.VISIBLE : View.GONE);

                        try {
                            if (VideoPlayerActivity.this.startOverHandler != null) {
                                VideoPlayerActivity.this.startOverHandler.removeCallbacks(VideoPlayerActivity.this.startOverRunnable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        VideoPlayerActivity.this.startOverHandler = new Handler();
                        VideoPlayerActivity.this.startOverRunnable = new Runnable() {
                            public void run() {
                                VideoPlayerActivity.this.startOverLayout.setVisibility(View.GONE);
                            }
                        };
                        VideoPlayerActivity.this.startOverHandler.postDelayed(VideoPlayerActivity.this.startOverRunnable, 3000L);
                    } else {
                        VideoPlayerActivity.this.startOverLayout.setVisibility(View.GONE);
                    }

                }
            }, 300L);
            // The queue list is refreshed here only when visible; animateQueue refreshes it when
            // it opens.
            if (this.queueLayout.getVisibility() == View.VISIBLE) {
                this.queueAdapter.updateQueue(app.media.VideoActions.playQueue, app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoPath());
            }
        }

    }

    /**
     * Ignored while the sleeping overlay is visible.
     */
    public void pausePlayback() {
        if (this.sleepingLayout.getVisibility() != View.VISIBLE) {
            this.controlsHideDelay = 300;
            this.mediaPlayer.pause();
            this.setPlayPauseIcon(false);
        }

    }

    /**
     * Ignored while the sleeping overlay is visible. Audio focus is requested first, and play
     * starts 250 ms later.
     */
    public void resumePlayback() {
        if (this.sleepingLayout.getVisibility() != View.VISIBLE) {
            try {
                app.media.VideoActions.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }

            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    VideoPlayerActivity.this.controlsHideDelay = 300;
                    VideoPlayerActivity.this.setPlayPauseIcon(true);
                    // With shouldAdvanceOnResume set, a position within 500 ms of the end moves to
                    // the next item; otherwise the current item is reloaded through
                    // playCurrentVideo.
                    if (VideoPlayerActivity.this.shouldAdvanceOnResume) {
                        if (VideoPlayerActivity.this.seekBarVideo.getProgress() + 500 > VideoPlayerActivity.this.seekBarVideo.getMax()) {
                            VideoPlayerActivity.this.playNextVideo();
                        } else {
                            VideoPlayerActivity.this.playCurrentVideo(true);
                        }
                    } else {
                        VideoPlayerActivity.this.mediaPlayer.play();
                    }

                }
            }, 250L);
        }

    }

    /**
     * Saves the current videoTexture frame as a PNG under Downloads/MusicVideoPlayer/Screen Shot,
     * with a progress dialog shown meanwhile.
     */
    public class ScreenshotTask extends AsyncTask<Void, Void, Void> {
        public final VideoPlayerActivity videoPlayerActivity = VideoPlayerActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(VideoPlayerActivity.this);
            progressDialog.requestWindowFeature(1);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.setContentView(com.zendenex.mp3musicplayer.R.layout.dialog_progress);
            progressDialog.getWindow().setLayout(-1, -2);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                final Bitmap bitmap = videoTexture.getBitmap();
                if (bitmap != null) {
                    // The name is the video name plus the current millis plus ".png". A name that
                    // already exists goes through nextAvailableFile.
                    final String screenShotName = app.media.VideoActions.playQueue.get(app.media.VideoActions.playIndex).getVideoName() + System.currentTimeMillis() + ".png";
                    String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MusicVideoPlayer/Screen Shot";
                    final File folder = new File(folderPath);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    File file = new File(folderPath, screenShotName);
                    if (file.exists()) {
                        file = app.media.VideoActions.nextAvailableFile(file);
                    }

                    final File ssFile = file;
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(ssFile);
                        // PNG is lossless, so the quality value 85 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                    // The scan is requested for the saved file.
                    MediaScannerConnection.scanFile(VideoPlayerActivity.this, new String[] {ssFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    // The toast has to be posted to the UI thread because doInBackground runs on a
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Toast.makeText(VideoPlayerActivity.this, "Here is the location of the picture\n " + folder, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The dialog is dismissed whether or not a frame was saved.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
