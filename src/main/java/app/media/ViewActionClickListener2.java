/*
 * Dispatches clicks from several screens through one listener: the action number given at
 * construction picks which cast of the target runs, so the target must have the type that case
 * expects or the click throws ClassCastException. The repeat cycle lives in the static
 * cycleRepeat, which ViewActionClickListener3 also calls with MainActivity's buttons and adapter.
 * cycleRepeat and restoreSortedQueue read and write the playback state kept in VideoActions:
 * playMode, playQueue and playIndex.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.ExitActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

import app.adapters.PlaylistAdapter;

/**
 * One click listener for several screens; the case number picks the action:
 * 2 ExitActivity: closes the app; 3 PlaylistFolderListActivity: the background bar's repeat
 * button; 4 VideoCutterActivity: play; 5 a bottom sheet: dismiss; 6 EqualizerPanel: the Large
 * Hall preset.
 */
public class ViewActionClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ViewActionClickListener2(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action numbers with no case (0, 1 or above 6) fall to default and do nothing.
        switch (action) {
            case 2:
                ((ExitActivity) target).finishAffinity();
                break;
            case 3:
                PlaylistFolderListActivity activity = (PlaylistFolderListActivity) target;
                // The screen's own bar views and queue adapter are passed in, so the same cycle
                // can drive another screen's bar.
                cycleRepeat(activity.getResources(), activity.bgShuffleButton, activity.bgRepeatButton,
                        activity.bgRepeatOneButton, activity.bgQueueAdapter);
                break;
            case 4:
                VideoCutterActivity cutter = (VideoCutterActivity) target;
                cutter.controlsCntr = 300;
                cutter.requestAudioFocus();
                cutter.mediaPlayer.play();
                cutter.updatePlayPauseIcons(true);
                break;
            case 5:
                ((BottomSheetDialog) target).dismiss();
                break;
            case 6:
                EqualizerPanel panel = (EqualizerPanel) target;
                panel.presetIndex = 8;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                break;
            default:
                break;
        }
    }

    /**
     * The repeat button of a background player bar. Repeat-all goes to none; none and shuffle go
     * to repeat-one, which takes the repeat button's place. Leaving shuffle or repeat-all restores
     * the sorted queue, and playIndex follows the current video by path.
     */
    static void cycleRepeat(Resources res, ImageView shuffleButton, ImageView repeatButton,
                            ImageView repeatOneButton, PlaylistAdapter queueAdapter) {
        // Shuffle and repeat are reset to black on every call, so at most the repeat-one icon ends
        // up highlighted.
        shuffleButton.setColorFilter(res.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        repeatButton.setColorFilter(res.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        // Example: from "repeatAll" the mode becomes "none" and repeat-one is blacked out; from
        // "none", "shuffle" or any other value it becomes "repeatOne".
        if (VideoActions.playMode.equals("repeatAll")) {
            repeatOneButton.setColorFilter(res.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            VideoActions.playMode = "none";
        } else {
            // Repeat-one is highlighted and shown in place of the repeat button; the repeatAll
            // branch above changes no visibility.
            repeatOneButton.setColorFilter(res.getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
            repeatOneButton.setVisibility(View.VISIBLE);
            repeatButton.setVisibility(View.GONE);
            // Shuffle is checked before playMode is overwritten, because the old mode is lost
            // after the next assignment.
            if (VideoActions.playMode.equals("shuffle")) {
                restoreSortedQueue();
            }
            VideoActions.playMode = "repeatOne";
        }
        // The mode is "none" here only when it came from "repeatAll", so leaving repeat-all also
        // restores the sorted queue.
        if (VideoActions.playMode.equals("none")) {
            restoreSortedQueue();
        }
        // The adapter may be absent, and an empty queue is skipped because get(playIndex) would
        // throw; the queue goes to the adapter together with the current video's path.
        if (queueAdapter != null && !VideoActions.playQueue.isEmpty()) {
            queueAdapter.updateQueue(VideoActions.playQueue,
                    VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath());
        }
    }

    /**
     * Sorts the shared queue in place with VideoActions.sortVideos, then moves playIndex to the
     * entry holding the video that was current before sorting; an empty queue is left untouched.
     */
    private static void restoreSortedQueue() {
        if (VideoActions.playQueue.isEmpty()) {
            return;
        }
        // The path is read before sorting, because sorting moves entries and playIndex would then
        // name a different video.
        String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
        ArrayList<VideoModel> queue = VideoActions.playQueue;
        VideoActions.sortVideos(queue);
        VideoActions.playQueue = queue;
        // The first match wins, so with duplicate paths playIndex lands on the earliest; if none
        // matches, playIndex keeps its old value.
        for (int i = 0; i < VideoActions.playQueue.size(); i++) {
            if (VideoActions.playQueue.get(i).getVideoPath().equals(videoPath)) {
                VideoActions.playIndex = i;
                break;
            }
        }
    }
}
