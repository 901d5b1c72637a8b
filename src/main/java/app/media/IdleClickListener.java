/*
 * Click handler whose onClick only reads VideoActions.mainActivity and changes nothing; being
 * stateless, one shared INSTANCE serves all views.
 */
package app.media;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

public final class IdleClickListener implements View.OnClickListener {

    public static final IdleClickListener INSTANCE = new IdleClickListener();

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = VideoActions.mainActivity;
    }
}
