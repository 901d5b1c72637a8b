package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.util.Collections;

/**
 * The video player's queue shuffle button: toggles shuffle as the background bar's shuffle does
 * (off restores the sorted order), keeps the current video current and re-marks the queue list.
 */
public final class QueueShuffleClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public QueueShuffleClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
        int white = activity.getResources().getColor(R.color.whiteDontChange);
        if (VideoActions.playMode.equals("shuffle")) {
            VideoActions.playMode = "none";
            VideoActions.sortVideos(VideoActions.playQueue);
            activity.queueShuffleButton.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
        } else {
            VideoActions.playMode = "shuffle";
            Collections.shuffle(VideoActions.playQueue);
            activity.queueShuffleButton.setColorFilter(activity.getResources().getColor(R.color.app_theme_sub_color), PorterDuff.Mode.SRC_ATOP);
        }
        activity.queueRepeatOneButton.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
        activity.queueRepeatButton.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
        // The first item with the saved path becomes current again.
        for (int i = 0; i < VideoActions.playQueue.size(); i++) {
            if (VideoActions.playQueue.get(i).getVideoPath().equals(videoPath)) {
                VideoActions.playIndex = i;
                break;
            }
        }
        activity.queueAdapter.updateQueue(VideoActions.playQueue, videoPath);
    }
}
