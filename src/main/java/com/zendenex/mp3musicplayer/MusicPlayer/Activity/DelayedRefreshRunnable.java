/*
 * Runnable that, when run, calls PlaybackController.startPlayback with the context held by the
 * given LoadMusicTask and the value 100L.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import app.playback.PlaybackController;

public class DelayedRefreshRunnable implements Runnable {

    public final MusicPlayerMainActivity.LoadMusicTask task;

    public DelayedRefreshRunnable(MusicPlayerMainActivity.LoadMusicTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PlaybackController.startPlayback(task.context, 100L);
    }
}
