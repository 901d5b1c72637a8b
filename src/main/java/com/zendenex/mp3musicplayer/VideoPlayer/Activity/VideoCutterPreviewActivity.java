package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.PreviewSeekBackRunnable;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendenex.mp3musicplayer.R;

import app.listeners.MainClickListener;
import app.listeners.NavigationClickListener2;
import app.listeners.ToolbarClickListener2;

import app.media.EqualizerPanel;
import app.media.VideoActions;

import ads.NativeAdLoader;

import java.io.File;

import app.player.PlayerEventListener;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Preview screen that plays the video at the "videoPath" extra through LibVLC, with play/pause
 * controls that hide themselves after a countdown.
 */
public class VideoCutterPreviewActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {

    public static final int DEFAULT_MODE = View.SYSTEM_UI_FLAG_VISIBLE;
    public MediaPlayer mediaPlayer;
    public ImageView backButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public String videoPath;
    public TextView videoNameView;
    public TextView selectedTimeView;
    public int controlsTimer = 300;
    public LibVLC libVlc;
    public VLCVideoLayout videoLayout;
    public Media media;

    @Override
    public void onAudioFocusChange(int focusChange) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Released in this order: media, then player, then the LibVLC instance both were created
        // from. The media is missing when back is pressed before the delayed load has created it.
        try {
            if (media != null) {
                media.release();
            }
            mediaPlayer.release();
            libVlc.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by any other way than back (e.g. the system closing the screen) releases here
        // what back has not released already.
        try {
            VideoActions.releaseVlc(mediaPlayer, media, libVlc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter_preview);
        VideoActions.videoCutterPreviewActivity = this;
        try {
            if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
                new MainActivity.LoadVideosTask().execute(new Void[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoPath = getIntent().getStringExtra("videoPath");
        videoLayout = (VLCVideoLayout) findViewById(R.id.vlc_videoLayout);
        backButton = (ImageView) findViewById(R.id.iv_back);
        playButton = (ImageView) findViewById(R.id.iv_play);
        pauseButton = (ImageView) findViewById(R.id.iv_pause);
        videoNameView = (TextView) findViewById(R.id.tv_video_name);
        selectedTimeView = (TextView) findViewById(R.id.tv_selected_time);
        // Only the shared-storage prefix is replaced for display; other paths are shown as they
        // are.
        selectedTimeView.setText(videoPath.replaceAll("/storage/emulated/0", "Internal Storage"));
        selectedTimeView.setSelected(true);
        NativeAdLoader.showNativeAd(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), 1);
        // Any earlier LibVLC instance and player are released before new ones are built, so a
        // second onCreate does not leak them.
        if (libVlc != null) {
            libVlc.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        libVlc = new LibVLC(this, null);
        mediaPlayer = new MediaPlayer(libVlc);
        // Attaches to the layout with subtitles enabled and without a TextureView.
        mediaPlayer.attachViews(videoLayout, null, true, false);
        loadMedia();
        // Starts the shared progress updates if they are not running, and counts the hide timer
        // down once.
        tickControlsTimer();
        backButton.setOnClickListener(new MainClickListener(this, 5));
        playButton.setOnClickListener(new NavigationClickListener2(this, 4));
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the hide countdown at 300 ticks after a pause.
                controlsTimer = 300;
                mediaPlayer.pause();
                setPlayPauseVisibility(false);
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new ToolbarClickListener2(this, 5));
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the video also re-requests audio focus.
                requestAudioFocus();
                if (pauseButton.getVisibility() == View.VISIBLE ||
                        playButton.getVisibility() == View.VISIBLE) {
                    // hide visible control
                    controlsTimer = 0;
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                } else {
                    // show control
                    controlsTimer = 250;
                    if (mediaPlayer.isPlaying()) {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mediaPlayer != null) {
                // Detaching is in its own try so a failure there still lets the views be
                // reattached to the current surface below.
                mediaPlayer.detachViews();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            mediaPlayer.attachViews(videoLayout, null, true, false);
            // After 50 ms, hands off to PreviewSeekBackRunnable once the views are attached again.
            new Handler().postDelayed(new PreviewSeekBackRunnable(this), 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAudioFocus() {
        try {
            VideoActions.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True means "playing": the pause button is shown and the play button hidden. False means the
     * reverse.
     */
    public final void setPlayPauseVisibility(boolean z) {
        if (z) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            return;
        }
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    /**
     * Loads and starts the video after a 250 ms delay, unless the player was released in the
     * meantime. Focus is requested right away; the player is set up inside the delayed block.
     */
    public void loadMedia() {
        requestAudioFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left before the delay ran has released its player: nothing to load.
                if (mediaPlayer.isReleased()) {
                    return;
                }
                if (media != null) {
                    // Any earlier Media object is released before it is replaced.
                    media.release();
                }
                media = new Media(libVlc, videoPath);
                media.setHWDecoderEnabled(true, false);
                mediaPlayer.setVideoScale(VideoActions.scaleType);
                mediaPlayer.setMedia(media);
                if (EqualizerPanel.instance == null) {
                    // Building the panel is expected to fill EqualizerPanel.instance, so it is
                    // checked again before use. The equalizer is applied only when the panel is
                    // enabled.
                    new EqualizerPanel();
                    if (EqualizerPanel.instance != null && EqualizerPanel.instance.enabled == true) {
                        mediaPlayer.setEqualizer(EqualizerPanel.instance.equalizer);
                    }
                } else if (EqualizerPanel.instance.enabled == true) {
                    mediaPlayer.setEqualizer(EqualizerPanel.instance.equalizer);
                }
                mediaPlayer.play();
                setPlayPauseVisibility(true);
                videoNameView.setText(new File(videoPath).getName());
                // The event listener is attached only after play() has been called.
                mediaPlayer.setEventListener(new PlayerEventListener(VideoCutterPreviewActivity.this));
            }
        }, 250);
    }

    /**
     * Counts the hide timer down by one, only while the player is playing and neither it nor
     * LibVLC has been released. Controls are hidden when the count reaches exactly 0, and it never
     * goes below 0. Example: 250 ticks after a tap.
     */
    public void tickControlsTimer() {
        if (VideoActions.progressHandler == null) {
            VideoActions.startProgressUpdates();
        }
        if (!libVlc.isReleased() && !mediaPlayer.isReleased() && mediaPlayer.isPlaying() && controlsTimer > 0) {
            int i = controlsTimer - 1;
            controlsTimer = i;
            if (i == 0) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }
        }
    }
}
