/*
 * Holds the CastingActivity given at construction and, each time run() executes, asks it to start
 * playback by calling playVideo with a null argument.
 */
package app.cast.devices;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoRunnable implements Runnable {

    public final CastingActivity activity;

    public PlayVideoRunnable(CastingActivity castingActivity) {
        this.activity = castingActivity;
    }

    @Override
    public final void run() {
        CastingActivity castingActivity = this.activity;
        String str = CastingActivity.hostAddress;
        // Fails at once if the captured activity is null.
        Intrinsics.checkNotNullParameter(castingActivity, "this$0");
        castingActivity.playVideo(null);
    }
}
