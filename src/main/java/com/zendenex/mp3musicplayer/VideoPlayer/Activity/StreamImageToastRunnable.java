/*
 * Shows a short toast with the absolute path of a saved stream screenshot, using the screenshot
 * task's activity as context. As a Runnable, it can be handed to the UI thread.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;


import android.widget.Toast;

import java.io.File;

public class StreamImageToastRunnable implements Runnable {
    public final StreamVideoPlayerActivity.ScreenshotTask task;
    public final File file;

    public StreamImageToastRunnable(StreamVideoPlayerActivity.ScreenshotTask screenshotTask, File file) {
        this.task = screenshotTask;
        this.file = file;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.streamVideoPlayerActivity, new StringBuilder("Image Store at ").append(this.file.getAbsolutePath()).toString(), Toast.LENGTH_SHORT).show();
    }
}
