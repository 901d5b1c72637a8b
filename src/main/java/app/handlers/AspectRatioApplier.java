/*
 * Fits the current libVLC video track to a width-by-height target for VideoPlayerActivity. In
 * SURFACE_FIT_SCREEN mode it waits 300 ms and then computes one scale factor from the track's size
 * and sample aspect ratio. In every other mode it sets the scale to 0 and forces a width:height
 * aspect-ratio string. Exceptions thrown while choosing a mode or scheduling are printed and
 * swallowed.
 */
package app.handlers;

import android.os.Handler;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import app.media.VideoActions;

public class AspectRatioApplier implements Runnable {
    public final VideoPlayerActivity activity;
    public final int width;
    public final int height;

    public AspectRatioApplier(VideoPlayerActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            Media.VideoTrack videoTrack = activity.mediaPlayer.getCurrentVideoTrack();
            if (videoTrack == null) {
                return;
            }
            boolean swapWidthHeight = videoTrack.orientation == 5 || videoTrack.orientation == 6;

            if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_FIT_SCREEN) {
                // The Handler is bound to the calling thread's Looper. The delayed body runs
                // outside the surrounding try, so that try does not catch its exceptions.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int videoWidth = videoTrack.width;
                        int videoHeight = videoTrack.height;
                        if (swapWidthHeight) {
                            int temp = videoWidth;
                            videoWidth = videoHeight;
                            videoHeight = temp;
                        }
                        int sarNum = videoTrack.sarNum;
                        int sarDen = videoTrack.sarDen;
                        float scaledWidth = (float) videoWidth;
                        if (sarNum != sarDen) {
                            // This uses integer arithmetic: a 720-pixel width with 4:3 samples
                            // gives 720*4/3 = 960 before conversion to float.
                            scaledWidth = videoWidth * sarNum / sarDen;
                        }

                        float videoAspectRatio = scaledWidth / (float) videoHeight;
                        float screenAspectRatio = (float) width / (float) height;
                        float scale;
                        // For a 1920x1080 track on a 2340x1080 target, the screen ratio 2.17 is at
                        // least the video ratio 1.78, so scale = 2340/1920 ≈ 1.22 and the width is
                        // filled.
                        if (screenAspectRatio >= videoAspectRatio) {
                            scale = (float) width / scaledWidth;
                        } else {
                            scale = (float) height / (float) videoHeight;
                        }

                        activity.mediaPlayer.setScale(scale);
                        activity.mediaPlayer.setAspectRatio(null);
                        activity.videoTexture.performClick();
                    }
                }, 300L);
            } else {
                activity.mediaPlayer.setScale(0.0F);
                // Orientations 5 and 6 swap the string too, so 16 and 9 give "9:16" instead of
                // "16:9".
                String aspectRatioStr = swapWidthHeight 
                    ? height + ":" + width 
                    : width + ":" + height;
                activity.mediaPlayer.setAspectRatio(aspectRatioStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
