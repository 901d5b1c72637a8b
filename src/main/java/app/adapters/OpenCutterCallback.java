/*
 * Opens the video cutter for one video when the interstitial ad flow calls onInput, ignoring the
 * string argument. The path goes in the extra videoPath and the duration in totalDuration, a
 * different key from the converter's videoDuration. After the start, a search screen that is still
 * alive is finished.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

public final class OpenCutterCallback implements InterstitialAdManager.DialogInputCallback {

    public final VideoListAdapter adapter;
    public final VideoModel video;

    public OpenCutterCallback(final VideoListAdapter videoListAdapter, final VideoModel videoModel) {
        this.adapter = videoListAdapter;
        this.video = videoModel;
    }

    @Override
    public final void onInput(java.lang.String str) {
        final VideoListAdapter videoListAdapter = this.adapter;
        final VideoModel videoModel = this.video;
        videoListAdapter.activity.startActivity(new Intent(videoListAdapter.activity, VideoCutterActivity.class).putExtra("videoPath", videoModel.getVideoPath()).putExtra("totalDuration", videoModel.getVideoDuration()));
        // Errors from finishing the search screen are swallowed. The cutter screen has already
        // been started at this point.
        try {
            Activity activity = VideoActions.searchActivity;
            if (activity != null && !activity.isDestroyed()) {
                VideoActions.searchActivity.finish();
            }
        } catch (Exception unused) {
        }
    }
}
