/*
 * Shows a short toast with the absolute path of a saved video player screenshot, using the
 * screenshot task's activity as context. As a Runnable, it can be handed to the UI thread.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;


import android.widget.Toast;

import java.io.File;

public class VideoImageToastRunnable implements Runnable {
    public final VideoPlayerActivity.ScreenshotTask task;
    public final File file;

    public VideoImageToastRunnable(VideoPlayerActivity.ScreenshotTask screenshotTask, File file) {
        this.task = screenshotTask;
        this.file = file;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.videoPlayerActivity, new StringBuilder("Image Store at ").append(this.file.getAbsolutePath()).toString(), Toast.LENGTH_SHORT).show();
    }
}
