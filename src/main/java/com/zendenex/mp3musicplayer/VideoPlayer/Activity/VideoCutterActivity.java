package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.ClickActionDispatcher;
import app.handlers.CutterSeekBackRunnable;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;

import app.media.DismissOnCollapseCallback;
import app.media.TrimSaveClickListener;
import app.media.DismissDialogClickListener;
import app.media.VideoActions;
import app.media.ViewActionClickListener2;

import java.io.File;

import player.VlcEventListener;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import app.listeners.ToolbarClickListener3;

import app.playback.AdManager;
import app.dialogs.DialogLayoutHelper;
import app.support.ToastUtils;

/**
 * Plays a video with libVLC, loops it inside a selected start/end range, and hands that range to a
 * save dialog.
 */
public class VideoCutterActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    public static final int NONE = 0;
    public String videoPath;
    public ImageView[] imageViews;
    public CrystalRangeSeekbar rangeSeekbar;
    public TextView startTimeText, endTimeText, selectedTimeText, videoName, trim;
    public LibVLC libVLC;
    public MediaPlayer mediaPlayer;
    public VLCVideoLayout vlcVideoLayout;
    public Media media;
    public ImageView play, pause;
    /**
     * Counts playback ticks left before the play/pause icons hide. It counts down only while
     * playing, and 0 leaves them hidden.
     */
    public int controlsCntr = 300;
    public boolean seeking = false;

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

        // Release goes child first: the media, then the player, then the LibVLC instance both were
        // built from. The media is missing when back comes before the delayed load. The first
        // exception is logged and ends the chain.
        super.onBackPressed();
        try {
            if (media != null) {
                media.release();
            }
            mediaPlayer.release();
            libVLC.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);
        VideoActions.videoCutterActivity = VideoCutterActivity.this;
        videoPath = getIntent().getStringExtra("videoPath");
        vlcVideoLayout = findViewById(R.id.vlc_videoLayout);
        play = findViewById(R.id.iv_play);
        pause = findViewById(R.id.iv_pause);
        videoName = findViewById(R.id.tv_video_name);
        startTimeText = findViewById(R.id.tv_start);
        endTimeText = findViewById(R.id.tv_end);
        selectedTimeText = findViewById(R.id.tv_selected_time);
        trim = findViewById(R.id.tv_trim);
        rangeSeekbar = findViewById(R.id.rsb_video_seekbar);


        imageViews = new ImageView[]{
                (ImageView) findViewById(R.id.image_one),
                (ImageView) findViewById(R.id.image_two),
                (ImageView) findViewById(R.id.image_three),
                (ImageView) findViewById(R.id.image_four),
                (ImageView) findViewById(R.id.image_five),
                (ImageView) findViewById(R.id.image_six),
                (ImageView) findViewById(R.id.image_seven),
                (ImageView) findViewById(R.id.image_eight)
        };
        if (libVLC != null) {
            libVLC.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Uses default LibVLC options. Views are attached before startPlayback so the player has a
        // surface to draw on.
        libVLC = new LibVLC(VideoCutterActivity.this, null);
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.attachViews(vlcVideoLayout, null, true, false);
        startPlayback();
        onPlaybackTick();
        RelativeLayout rlBanner = findViewById(R.id.cardBAnner);
        FrameLayout frameLayout=findViewById(R.id.admobBanner);
      AdManager.getInstance().showBanner(this,frameLayout,rlBanner);

        findViewById(R.id.iv_back).setOnClickListener(new ToolbarClickListener3(this,2));

        play.setOnClickListener(new ViewActionClickListener2(this,4));

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the hide countdown, which only ticks while playing.
                controlsCntr = 300;
                mediaPlayer.pause();
                updatePlayPauseIcons(false);
            }
        });

        vlcVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAudioFocus();
                // A tap toggles the controls. Visible ones are hidden at once with the counter at
                // 0; hidden ones show the icon for the current state for 250 ticks.
                if (pause.getVisibility() == View.VISIBLE || play.getVisibility() == View.VISIBLE) {
                    controlsCntr = 0;
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.GONE);
                } else {
                    controlsCntr = 250;
                    if (mediaPlayer.isPlaying()) {
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                    } else {
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                    }
                }
            }
        });

        trim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is in milliseconds and must span at least 10000 ms: 5000 to 14000 is
                // 9000 ms and is refused.
                if ((endTime - startTime) < 10000) {
                    ToastUtils.showToast(VideoCutterActivity.this, "Video Duration must more than 10 sec.");
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    controlsCntr = 300;
                    mediaPlayer.pause();
                    updatePlayPauseIcons(false);
                }
                String vPath = videoPath;
                // An int holds up to 2,147,483,647 ms, about 24.8 days.
                int startPosition = Integer.parseInt(String.valueOf(startTime));
                int endPosition = Integer.parseInt(String.valueOf(endTime));
                MainActivity mainActivity = VideoActions.mainActivity;
                BottomSheetDialog playlistDialog = new BottomSheetDialog(VideoCutterActivity.this, R.style.jems_patityu);
                DialogLayoutHelper.prepareWindow(playlistDialog, 3, 1,R.layout.dialog_new_playlist).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                playlistDialog.getBehavior().addBottomSheetCallback(new DismissOnCollapseCallback(playlistDialog));
                playlistDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new ViewActionClickListener2(playlistDialog,5));
                playlistDialog.findViewById(R.id.rl_dont_close).setOnClickListener(ClickActionDispatcher.MAIN_ACTION);

                TextView ok = playlistDialog.findViewById(R.id.tv_ok);
                EditText playlistNameText = playlistDialog.findViewById(R.id.et_playlist_name);
                TextView cancel = playlistDialog.findViewById(R.id.tv_cancel);
                TextView headerText = playlistDialog.findViewById(R.id.tv_header);
                ImageView headerIcon = playlistDialog.findViewById(R.id.iv_header_icon);
                VideoActions.applyNameFilter(playlistNameText, true);

                headerIcon.setImageDrawable(ContextCompat.getDrawable(VideoCutterActivity.this, R.drawable.icon_rename));
                headerText.setText("New Name");

                File file = new File(vPath);
                // Prefills the name without its extension; only the last dot is cut, so
                // "holiday.clip.mp4" becomes "holiday.clip".
                playlistNameText.setText(file.getName().lastIndexOf(".") >= 0 ? file.getName().substring(0, file.getName().lastIndexOf(".")) : file.getName());
                ok.setOnClickListener(new TrimSaveClickListener(playlistNameText,vPath,VideoCutterActivity.this,startPosition,endPosition,playlistDialog));


                cancel.setOnClickListener(new DismissDialogClickListener(playlistDialog));

                // If show() fails, the exception is swallowed and the dialog does not appear.
                try {
                    playlistDialog.show();
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            VideoActions.releaseVlc(mediaPlayer, media, libVLC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Views are detached while paused and re-attached in onResume.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                mediaPlayer.detachViews();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mediaPlayer.attachViews(vlcVideoLayout, null, true, false);
            // Runs 100 ms after the views are re-attached.
            new Handler().postDelayed(new CutterSeekBackRunnable(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAudioFocus() {
        try {
            // 3 is AudioManager.STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN.
            VideoActions.audioManager.requestAudioFocus(this, 3, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePlayPauseIcons(boolean isPlaying) {
        if (isPlaying) {
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        }
    }

    public long startTime = 0L, endTime = 0L;

    /**
     * The media is loaded 250 ms later, unless the player was released in the meantime. Any
     * previous Media is released before it is replaced.
     */
    public void startPlayback() {
        requestAudioFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer.isReleased()) {
                    return;
                }

                if (media != null) {
                    media.release();
                }
                media = new Media(libVLC, videoPath);
                // Hardware decoding is enabled but not forced.
                media.setHWDecoderEnabled(true, false);
                mediaPlayer.setVideoScale(VideoActions.scaleType);
                mediaPlayer.setMedia(media);
                mediaPlayer.play();
                updatePlayPauseIcons(true);
                videoName.setText(new File(videoPath).getName());

                mediaPlayer.setEventListener(new VlcEventListener(VideoCutterActivity.this));
            }
        }, 250);
    }

    public void onPlaybackTick() {
        // Starts the shared progress updates whenever no handler exists yet.
        if (VideoActions.progressHandler == null) {
            VideoActions.startProgressUpdates();
        }
        if (!(libVLC.isReleased() || mediaPlayer.isReleased()) && libVLC != null && mediaPlayer != null) {
            // A length of 1 or less means no usable length yet, so the end-of-range jump waits
            // until a real length is reported.
            long videoDuration = mediaPlayer.getLength();
            // Past the selected end: jump back to the selected start and pause
            if (videoDuration > 1 && mediaPlayer.getTime() > endTime) {
                mediaPlayer.setTime(startTime);
                mediaPlayer.pause();
                updatePlayPauseIcons(false);
            }
            // Hide the play/pause controls once the countdown runs out
            if (mediaPlayer.isPlaying() && controlsCntr > 0) {
                controlsCntr--;
                if (controlsCntr == 0) {
                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                }
            }
        }
    }
}
