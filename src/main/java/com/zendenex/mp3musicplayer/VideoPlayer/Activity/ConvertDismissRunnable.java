/*
 * Closes the conversion activity's cancel dialog if it exists and is still on screen. If the
 * dialog was never built or is already closed, it does nothing.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

public class ConvertDismissRunnable implements Runnable {
    public final VideoToMp3Activity.ConvertTask task;

    public ConvertDismissRunnable(VideoToMp3Activity.ConvertTask convertTask) {
        this.task = convertTask;
    }

    @Override
    public void run() {
        if (this.task.videoToMp3Activity.cancelDialog != null && this.task.videoToMp3Activity.cancelDialog.isShowing()) {
            this.task.videoToMp3Activity.cancelDialog.dismiss();
        }
    }
}
