/*
 * Keeps a CastingActivity from its constructor and, whenever run() is invoked, calls that
 * activity's playVideo method with null as the argument.
 */
package app.cast.devices;

import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoRunnableB implements Runnable {

    public final CastingActivity activity;

    public PlayVideoRunnableB(CastingActivity castingActivity) {
        this.activity = castingActivity;

    }

    @Override
    public final void run() {
        CastingActivity castingActivity = this.activity;
        String str = CastingActivity.hostAddress;
        // Stops with an exception when the captured activity is null.
        Intrinsics.checkNotNullParameter(castingActivity, "this$0");
        castingActivity.playVideo(null);
    }
}
