/*
 * Media scanner callback for a failed conversion's deleted output. It stores nothing and ignores
 * the reported path and URI.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ConvertScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ConvertScanListener(VideoToMp3Activity.ConvertTask convertTask) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
