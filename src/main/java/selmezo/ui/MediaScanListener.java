/*
 * Media-scanner completion listener created with the SelmeZoListActivity it belongs to;
 * onScanCompleted receives the scanned path and its content Uri.
 */
package selmezo.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SelmeZoListActivity activity;

    public MediaScanListener(SelmeZoListActivity selmeZoListActivity) {
        this.activity = selmeZoListActivity;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
