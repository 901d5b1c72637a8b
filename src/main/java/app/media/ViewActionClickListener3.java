package app.media;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;

/**
 * One click listener for several screens; the case number picks the action:
 * 3 MainActivity: the background bar's repeat button; 4 PlaylistFolderListActivity: closes the
 * background queue.
 */
public class ViewActionClickListener3 implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ViewActionClickListener3(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 3:
                MainActivity activity = (MainActivity) target;
                ViewActionClickListener2.cycleRepeat(activity.getResources(), activity.shuffleBgButton,
                        activity.repeatBgButton, activity.repeatOneBgButton, activity.queueAdapter);
                break;
            case 4:
                ((PlaylistFolderListActivity) target).toggleQueueView(false);
                break;
            default:
                break;
        }
    }
}
