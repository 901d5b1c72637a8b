/*
 * Opens the video-to-MP3 screen for one video when the interstitial ad flow calls onInput; the
 * string argument is ignored. The video's path and duration travel as the extras videoPath and
 * videoDuration. Once the new screen has been started, a search screen that is still alive is
 * finished.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

public final class OpenConverterCallback implements InterstitialAdManager.DialogInputCallback {

    public final VideoListAdapter adapter;
    public final VideoModel video;

    public OpenConverterCallback(final VideoListAdapter videoListAdapter, final VideoModel videoModel) {
        this.adapter = videoListAdapter;
        this.video = videoModel;
    }

    @Override
    public final void onInput(java.lang.String str) {
        final VideoListAdapter videoListAdapter = this.adapter;
        final VideoModel videoModel = this.video;
        videoListAdapter.activity.startActivity(new Intent(videoListAdapter.activity, VideoToMp3Activity.class).putExtra("videoPath", videoModel.getVideoPath()).putExtra("videoDuration", videoModel.getVideoDuration()));
        // Any exception while finishing the search screen is swallowed. The converter screen has
        // already been started by then, so it still opens.
        try {
            Activity activity = VideoActions.searchActivity;
            if (activity != null && !activity.isDestroyed()) {
                VideoActions.searchActivity.finish();
            }
        } catch (Exception unused) {
        }
    }
}
