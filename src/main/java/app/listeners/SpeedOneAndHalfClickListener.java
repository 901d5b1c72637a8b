package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

/**
 * Stream player speed 1.5x. Like the other speed labels, only the chosen label gets the larger
 * size, the bold font and the accent colour; the others are reset, so exactly one looks selected.
 * The kind (4) is the caller's case id, the stream player's as in the sibling speed cases.
 */
public final class SpeedOneAndHalfClickListener implements View.OnClickListener {
    public final StreamVideoPlayerActivity activity;
    public final int kind;

    public SpeedOneAndHalfClickListener(StreamVideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        selectSpeed(activity, 1.5F, activity.speed150Text);
    }

    /** Sets the rate and styles the five speed labels with chosen highlighted. */
    public static void selectSpeed(StreamVideoPlayerActivity activity, float rate, TextView chosen) {
        activity.playbackSpeedImage.setColorFilter(ContextCompat.getColor(activity, R.color.app_theme_color));
        activity.mediaPlayer.setRate(rate);
        TextView[] labels = {activity.speed050Text, activity.speed075Text, activity.speed100Text, activity.speed125Text, activity.speed150Text};
        for (TextView label : labels) {
            boolean selected = label == chosen;
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX: the pixel size is applied as is.
            label.setTextSize(0, activity.getResources().getDimensionPixelSize(selected ? R.dimen._18sdp : R.dimen._12sdp));
            label.setTypeface(selected ? activity.boldFont : activity.regularFont);
            label.setTextColor(activity.getResources().getColor(selected ? R.color.app_theme_sub_color : R.color.whiteDontChange));
        }
    }
}
