/*
 * Relaunches the app from its launcher activity in a fresh task and then ends the current process
 * with status 0.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ThemeActivity;

public class RestartAppRunnable implements Runnable {
    public final ThemeActivity activity;

    public RestartAppRunnable(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The package must have a launch intent. Without one, the previous line returns null and
        // getComponent throws NullPointerException.
        Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
        context.startActivity(restartIntent);
        Runtime.getRuntime().exit(0);
    }
}
