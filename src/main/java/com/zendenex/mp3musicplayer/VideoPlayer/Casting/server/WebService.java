/*
 * Runs a file server on the IntentService worker thread, serving external storage at
 * CastingActivity.hostAddress. Any running server is stopped when a new start arrives and when the
 * service is destroyed.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Casting.server;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import app.server.FileServer;

public final class WebService extends IntentService {
    @Override
    public void onStart(Intent intent, int startId) {
        // Stopping before the intent is queued shuts down the server from an earlier start before
        // onHandleIntent launches a new one.
        FileServer.stop();
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        FileServer.stop();
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            FileServer.start(new String[]{"-h", CastingActivity.hostAddress, "-p 8080", "-d", Environment.getExternalStorageDirectory().getAbsolutePath()});
        } catch (Exception e) {
            // ignored
        }
    }

    public WebService() {
        // The name is given to the IntentService worker thread.
        super("blank");
    }
}
