/*
 * Converts the video in the "videoPath" extra to an MP3 in a VideoToAudio folder under
 * VideoActions' download path, shows an estimated percentage while it runs, and then lets the user
 * play the result in a bottom sheet. onCreate starts ConvertTask on the thread pool and sets
 * converting. updateProgress advances the estimate and the sheet's seek bar, and the task's
 * onPostExecute clears converting and shows the final state. While converting, back opens a
 * confirmation sheet instead of leaving; cancelConversion stops the task, removes any partial file
 * and leaves. outputPath is written by ConvertTask's constructor and read by the cancel path and
 * the player sheet.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import app.handlers.VideoToMp3DismissListener;
import app.handlers.VideoToMp3CancelListener;
import app.handlers.VideoToMp3CompletionListener;
import app.handlers.VideoToMp3PreparedListener;
import app.handlers.VideoToMp3PlayClickListener;
import app.handlers.PauseVideoClickListener;
import app.handlers.DismissDialogClickListener;
import app.handlers.ProgressSeekBarListener;
import app.handlers.ToMp3MediaScanListener;
import app.handlers.DismissOnStateBottomSheetCallback;
import app.handlers.StreamClickAction;

import app.listeners.PlayerClickListener3;
import app.listeners.ActionClickListener4;
import app.listeners.DispatchClickListener;
import app.listeners.PlaybackClickListener;

import app.playback.ConversionClickListener;

import app.media.VideoActions;
import app.media.trim.VideoTrimmer;

import app.support.ToastUtils;

import ads.NativeAdLoader;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;

import java.io.File;

public class VideoToMp3Activity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Full path of the MP3 being written. It is set when ConvertTask is constructed, so it is
     * non-null from onCreate on, and each run gets a fresh time-stamped name.
     */
    public String outputPath;
    /**
     * True from task start until onPostExecute. It makes back show the cancel sheet and lets
     * updateProgress advance the percentage.
     */
    public boolean converting;
    public ImageView backButton;
    public TextView doneButton;
    public ConvertTask convertTask;
    public TextView playTextView;
    public String videoPath;
    public TextView percentageView;
    public BottomSheetDialog playDialog;
    public BottomSheetDialog cancelDialog;
    /**
     * Video length in ms from the "videoDuration" extra. A missing extra gives 0, which turns off
     * the percentage estimate.
     */
    public float durationMs = 0;
    /**
     * Preview player for the output, replaced with a fresh instance each time the play sheet
     * opens.
     */
    public MediaPlayer audioPlayer = new MediaPlayer();
    public SeekBar seekBar;
    /**
     * Estimated elapsed time in ms, raised by 1000 on each updateProgress call while converting.
     */
    public float progressMs = 0;
    public ImageView dialogPauseButton;
    public ImageView dialogPlayButton;
    /**
     * While true, updateProgress leaves the seek bar alone so it does not fight the user's drag.
     */
    public boolean userSeeking;

    /**
     * Cancels the task with interruption, then deletes any partial output and rescans its path so
     * the media store drops it. It closes the sheet and leaves through superOnBackPressed, because
     * converting is still true and onBackPressed would only reopen the sheet.
     */
    public static void cancelConversion(VideoToMp3Activity videoToMp3Activity, View view) {
        videoToMp3Activity.convertTask.cancel(true);
        if (new File(videoToMp3Activity.outputPath).exists()) {
            new File(videoToMp3Activity.outputPath).delete();
            MediaScannerConnection.scanFile(videoToMp3Activity, new String[]{new File(videoToMp3Activity.outputPath).getAbsolutePath()}, null, new ToMp3MediaScanListener(videoToMp3Activity));
        }
        videoToMp3Activity.cancelDialog.dismiss();
        videoToMp3Activity.superOnBackPressed();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        try {
            if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
                this.audioPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While converting, back builds and shows the cancel sheet and returns without leaving.
        // Otherwise normal back handling finishes the activity.
        if (this.converting) {
            this.cancelDialog = new BottomSheetDialog(this, R.style.jems_patityu);
            // State 3 is BottomSheetBehavior's expanded state, window feature 1 removes the title
            // bar, and the -1, -2 layout means full width and content height.
            this.cancelDialog.getBehavior().setState(3);
            this.cancelDialog.requestWindowFeature(1);
            this.cancelDialog.setContentView(R.layout.dialog_cancel_convert);
            this.cancelDialog.getWindow().setLayout(-1, -2);
            this.cancelDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Collapsed (4) or hidden (5) dismisses the sheet, so dragging it down closes
                    // it instead of leaving it half shown.
                    if (newState == 4 || newState == 5) {
                        cancelDialog.dismiss();
                    }
                }
            });
            this.cancelDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new PlayerClickListener3(this, 5));
            this.cancelDialog.findViewById(R.id.rl_dont_close).setOnClickListener(StreamClickAction.STREAM_NOOP);
            this.cancelDialog.findViewById(R.id.tv_cancel).setOnClickListener(new PlaybackClickListener(this, 5));
            this.cancelDialog.findViewById(R.id.tv_ok).setOnClickListener(new DispatchClickListener(this, 5));
            this.cancelDialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_to_mp3);
        VideoActions.videoToMp3Activity = this;
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.doneButton = (TextView) findViewById(R.id.tv_done);
        this.playTextView = (TextView) findViewById(R.id.tv_play);
        this.percentageView = (TextView) findViewById(R.id.tv_percentage);
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.durationMs = (float) getIntent().getLongExtra("videoDuration", 0);
        this.playTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is only built when none is showing, so repeated taps do not stack
                // dialogs.
                if (playDialog == null || !playDialog.isShowing()) {
                    playDialog = new BottomSheetDialog(VideoToMp3Activity.this, R.style.jems_patityu);
                    playDialog.getBehavior().setState(3);
                    playDialog.requestWindowFeature(1);
                    playDialog.setContentView(R.layout.dialog_play_audio);
                    playDialog.getWindow().setLayout(-1, -2);
                    playDialog.getBehavior().addBottomSheetCallback(new DismissOnStateBottomSheetCallback(VideoToMp3Activity.this));
                    playDialog.setOnDismissListener(new VideoToMp3DismissListener(VideoToMp3Activity.this));
                    playDialog.setOnCancelListener(new VideoToMp3CancelListener(VideoToMp3Activity.this));
                    TextView doneButton = (TextView) playDialog.findViewById(R.id.tv_ok);
                    TextView cancelButton = (TextView) playDialog.findViewById(R.id.tv_cancel);
                    RelativeLayout dismissDialog = (RelativeLayout) playDialog.findViewById(R.id.rl_dismiss_dialog);
                    seekBar = (SeekBar) playDialog.findViewById(R.id.sb_video);
                    dialogPauseButton = (ImageView) playDialog.findViewById(R.id.iv_pause);
                    dialogPlayButton = (ImageView) playDialog.findViewById(R.id.iv_play);
                    playDialog.findViewById(R.id.rl_dont_close).setOnClickListener(ConversionClickListener.CONVERSION);
                    dismissDialog.setOnClickListener(new ActionClickListener4(VideoToMp3Activity.this, 6));
                    try {
                        VideoActions.audioManager.requestAudioFocus(VideoToMp3Activity.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The previous player is stopped and released first. Errors are only logged,
                    // so the replacement below is still created.
                    try {
                        audioPlayer.stop();
                        audioPlayer.release();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        audioPlayer = new MediaPlayer();
                        audioPlayer.setDataSource(outputPath);
                        // prepare() blocks until the MP3 is readable. If the file is missing or
                        // bad, the exception is logged and the sheet still opens.
                        audioPlayer.prepare();
                        audioPlayer.setOnCompletionListener(new VideoToMp3CompletionListener(VideoToMp3Activity.this));
                        audioPlayer.setOnPreparedListener(new VideoToMp3PreparedListener(VideoToMp3Activity.this));
                    } catch (Exception ep) {
                        ep.printStackTrace();
                    }
                    // The sheet's own done button is hidden; it is driven by play, pause, the seek
                    // bar, cancel and the dismiss area.
                    doneButton.setVisibility(View.GONE);
                    dialogPlayButton.setOnClickListener(new VideoToMp3PlayClickListener(VideoToMp3Activity.this));
                    dialogPauseButton.setOnClickListener(new PauseVideoClickListener(VideoToMp3Activity.this));
                    cancelButton.setOnClickListener(new DismissDialogClickListener(VideoToMp3Activity.this));
                    seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(VideoToMp3Activity.this));
                    playDialog.show();
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoToMp3Activity.this.onBackPressed();
            }
        });
        NativeAdLoader.showNativeAd(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), 1);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Done and play stay hidden until onPostExecute reports success.
        this.doneButton.setVisibility(View.GONE);
        this.playTextView.setVisibility(View.GONE);
        this.convertTask = new ConvertTask(this, VideoActions.defaultDownloadPath + File.separator + "VideoToAudio", this.videoPath);
        this.convertTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.converting = true;
        // The first progress step also makes sure the shared VideoActions progress updates are
        // running.
        updateProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Leaving the foreground pauses the preview and resets the sheet buttons to show play,
            // so they match the paused player on return.
            if (this.playDialog != null && this.playDialog.isShowing()) {
                if (this.audioPlayer.isPlaying()) {
                    this.audioPlayer.pause();
                }
                this.dialogPlayButton.setVisibility(View.VISIBLE);
                this.dialogPauseButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the estimate and syncs the seek bar. Example: with durationMs 60000, the third call
     * while converting gives progressMs 3000 and shows 5%. Values of 86 and up are never written,
     * so the text stops at 85% or lower until onPostExecute writes 100%.
     */
    public void updateProgress() {
        if (VideoActions.progressHandler == null) {
            VideoActions.startProgressUpdates();
        }
        try {
            // A durationMs of 0 skips the estimate, so nothing is divided by zero.
            if (this.converting && this.durationMs != 0.0f) {
                float f = progressMs + 1000.0f;
                progressMs = f;
                int i = (int) ((100.0f * f) / durationMs);
                if (i < 86) {
                    percentageView.setText(i + "%");
                }
            }
            // The seek bar follows the player only while the sheet is open and the user is not
            // dragging.
            if (playDialog == null || !playDialog.isShowing() || seekBar == null || userSeeking) {
                return;
            }
            seekBar.setProgress(audioPlayer.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background conversion. The constructor fixes outputPath, doInBackground reads the file's own
     * duration and trims its audio into that path, and onPostExecute reports the result on the UI
     * thread.
     */
    public class ConvertTask extends AsyncTask<Void, Void, Boolean> {
        public Activity activity;
        public File outputDir;
        public String inputPath;
        /**
         * Duration from the file's metadata, separate from the activity's durationMs. It stays 0
         * if reading fails.
         */
        public int durationMs;
        // enclosing activity, read by callbacks declared outside this class
        public final VideoToMp3Activity videoToMp3Activity = VideoToMp3Activity.this;

        public ConvertTask(Activity activity, String outputDir, String inputPath) {
            this.activity = activity;
            this.inputPath = inputPath;
            this.outputDir = new File(outputDir);
            // Example: ".../clip.mp4" becomes outputDir + "/clip" + the current time in ms +
            // ".mp3". replace removes every ".mp4" in the name, and other extensions are kept
            // before the timestamp.
            VideoToMp3Activity.this.outputPath = this.outputDir.getAbsolutePath() + "/" + new File(inputPath).getName().replace(".mp4", "") + System.currentTimeMillis() + ".mp3";
        }

        @Override
        public Boolean doInBackground(Void... unused) {
            if (!this.outputDir.exists()) {
                this.outputDir.mkdirs();
            }
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(this.inputPath);
                    // extractMetadata gives the duration in ms as a string. A null or unparsable
                    // value throws, is logged, and leaves durationMs at 0.
                    this.durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    // finally releases the retriever even when setDataSource or parsing fails.
                    retriever.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Longer files are trimmed from 100 to durationMs minus 100; for example, 60000
                // gives 100 to 59900. Files of 1000 or less, or an unknown duration of 0, use an
                // end of -1 instead.
                if (this.durationMs > 1000) {
                    new VideoTrimmer().trim(this.inputPath, VideoToMp3Activity.this.outputPath, 100, this.durationMs - 100, true, false);
                } else {
                    new VideoTrimmer().trim(this.inputPath, VideoToMp3Activity.this.outputPath, 100, -1, true, false);
                }
                return true;
            } catch (Exception e2) {
                // On any trim failure the partial file is deleted and rescanned so it does not
                // stay in the media store. Both failure paths return false.
                File file = new File(VideoToMp3Activity.this.outputPath);
                if (file.exists()) {
                    file.delete();
                    MediaScannerConnection.scanFile(this.activity, new String[]{file.getAbsolutePath()}, null, new ConvertScanListener(this));
                    return false;
                }
                return false;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            percentageView.setText("0%");
        }

        @Override
        public void onPostExecute(Boolean done) {
            super.onPostExecute(done);
            // Clearing converting stops the percentage estimate and lets back leave normally.
            converting = false;
            if (done) {
                // The new MP3 is scanned so the media store and other apps can see it.
                MediaScannerConnection.scanFile(this.activity, new String[]{new File(VideoToMp3Activity.this.outputPath).getAbsolutePath()}, null, new ConvertDoneScanListener(this));
                percentageView.setText("100%");
                doneButton.setVisibility(View.VISIBLE);
                playTextView.setVisibility(View.VISIBLE);
            } else if (!VideoActions.hasAudioTrack(this.inputPath)) {
                ToastUtils.showToast(this.activity, "Video has no sound");
                percentageView.setText("Failed");
            } else {
                ToastUtils.showToast(this.activity, "Failed to Convert");
                percentageView.setText("Failed");
            }
            // Closes the cancel sheet if it was opened during conversion. onPostExecute already
            // runs on the UI thread, where runOnUiThread runs the runnable at once.
            runOnUiThread(new ConvertDismissRunnable(this));
        }
    }

    /**
     * Plain back handling without the converting check in onBackPressed; cancelConversion uses it
     * to leave.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
