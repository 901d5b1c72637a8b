/*
 * Click handler for the floating-player dialog. It checks the draw-over-other-apps permission and
 * either sends the user to the system settings screen for it, or starts FloatingService and
 * finishes the player.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.zendenex.mp3musicplayer.Service.FloatingService;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

/**
 * Asks for the draw-over-apps permission when it is missing. If it is granted, starts
 * FloatingService and closes the player. The dialog closes in every case.
 */
public class OverlayPermissionClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;
    public final Dialog dialog;

    public OverlayPermissionClickListener(VideoPlayerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 neither branch runs, so the click only dismisses the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = activity;
            if (!Settings.canDrawOverlays(context)) {
                // The package: URI opens the overlay settings page for this app rather than the
                // general list.
                String uri = "package:" + activity.getPackageName();
                Intent intentSm = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(uri));
                activity.startActivityForResult(intentSm, 1001);
                // The flag is set after the settings screen is launched and is not read here, so
                // the activity decides what to do once it resumes.
                activity.openFloatingOnResume = true;
            } else {
                Intent serviceIntent = new Intent(activity, FloatingService.class);
                activity.startService(serviceIntent);
                // The player finishes right after the service starts, so playback continues only
                // in the floating window.
                activity.finish();
            }
        }
        dialog.dismiss();
    }
}
