package app.handlers;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;

/**
 * Handles the delete result in PlaylistFolderListActivity and opens MoreAppsActivity from SettingActivity.
 * On CastingActivity it is the cast intro overlay's dismiss callback.
 */
public final class ActivityCallbackHandler implements androidx.activity.result.ActivityResultCallback,
        app.ads.InterstitialAdManager.DialogInputCallback, com.google.android.gms.cast.framework.IntroductoryOverlay.OnOverlayDismissedListener {

    /**
     * Cast to PlaylistFolderListActivity or SettingActivity in each callback. Any other activity
     * type fails with ClassCastException when that callback fires.
     */
    public final java.lang.Object target;

    public ActivityCallbackHandler(androidx.appcompat.app.AppCompatActivity activity) {
        this.target = activity;
    }

    @Override
    public void onActivityResult(java.lang.Object value) {
        com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity activity =
                (com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity) target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        int i = PlaylistFolderListActivity.REQUEST_CODE_DELETE;
        java.util.Objects.requireNonNull(activity);
        // Only result code -1 (Activity.RESULT_OK) triggers the rescan, removal and toast. Other
        // results change nothing.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            // currentVideo's path is read for the scan first, then currentVideo itself is passed to
            // removeVideo.
            android.media.MediaScannerConnection.scanFile(activity, new java.lang.String[]{new java.io.File(activity.currentVideo.getVideoPath()).getAbsolutePath()}, null, new app.handlers.PlaylistFolderScanListenerB(activity));
            app.media.VideoActions.removeVideo(activity, activity.currentVideo);
            android.widget.Toast.makeText(activity, "Deleted", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInput(java.lang.String input) {
        com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity activity =
                (com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity) target;
        int i = SettingActivity.DEFAULT_ZERO;
        java.util.Objects.requireNonNull(activity);
        // The input string is ignored, and every call opens MoreAppsActivity.
        activity.startActivity(new android.content.Intent(activity, com.zendenex.mp3musicplayer.VideoPlayer.Activity.MoreAppsActivity.class));
    }

    @Override
    public void onOverlayDismissed() {
        // The intro overlay was dismissed and will not show again, so the activity drops it.
        com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity activity =
                (com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity) target;
        activity.introductoryOverlay = null;
    }
}
