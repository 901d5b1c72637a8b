/*
 * Scan-completion callback given to MediaScannerConnection.scanFile after a moved document is
 * deleted, holding a reference to the MoveVideosTask that asked for the scan.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MoveScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SelmeZoListActivity.MoveVideosTask moveVideosTask;

    public MoveScanListener(SelmeZoListActivity.MoveVideosTask moveVideosTask) {
        this.moveVideosTask = moveVideosTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
