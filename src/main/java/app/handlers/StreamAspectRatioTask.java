/*
 * Sizes the libVLC video output of the stream player for a requested width:height pair. It reads
 * the current video track and, in SURFACE_FIT_SCREEN mode, works out a numeric scale after a 300
 * ms delay. In any other mode it sets an aspect-ratio string at once. Both paths swap width and
 * height when the track orientation is 5 or 6.
 */
package app.handlers;

import android.os.Handler;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/** Applies the scale or aspect ratio for the current video track of the stream player. */
public class StreamAspectRatioTask implements Runnable {

    public final StreamVideoPlayerActivity activity;
    public final int ratioWidth;
    public final int ratioHeight;

    public StreamAspectRatioTask(StreamVideoPlayerActivity activity, int ratioWidth, int ratioHeight) {
        this.activity = activity;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    public void run() {
        try {
            Media.VideoTrack videoTrack = activity.mediaPlayer.getCurrentVideoTrack();
            if (videoTrack == null) {
                // With no video track yet there are no dimensions to use, so the task does
                // nothing.
                return;
            }
            // Orientation 5 or 6 is treated as rotated, and width and height are swapped below.
            boolean rotated = videoTrack.orientation == 5 || videoTrack.orientation == 6;
            if (VideoActions.scaleType == MediaPlayer.ScaleType.SURFACE_FIT_SCREEN) {
                final boolean rotatedCopy = rotated;
                // The fit calculation runs on a Handler after 300 ms, and the rotated flag is
                // copied into a final local so the inner Runnable can use it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Media.VideoTrack track = videoTrack;
                        int videoWidth = track.width;
                        int videoHeight = track.height;
                        if (rotatedCopy) {
                            int temp = videoWidth;
                            videoWidth = videoHeight;
                            videoHeight = temp;
                        }
                        if (track.sarNum != track.sarDen) {
                            // The sample aspect ratio stretches the stored width to its displayed
                            // width, e.g. 720 wide with sarNum 16 and sarDen 15 becomes 768.
                            videoWidth = videoWidth * track.sarNum / track.sarDen;
                        }
                        float videoAspectRatio = (float) videoWidth / (float) videoHeight;
                        float displayRatio = (float) ratioWidth / (float) ratioHeight;
                        // The scale matches the side that limits the fit, e.g. display 1920x1080
                        // (1.78) and video 1280x720 (1.78) give displayRatio >= videoAspectRatio,
                        // so the scale is 1920/1280 = 1.5.
                        float scale = displayRatio >= videoAspectRatio
                                ? (float) ratioWidth / (float) videoWidth
                                : (float) ratioHeight / (float) videoHeight;
                        activity.mediaPlayer.setScale(scale);
                        // The aspect ratio is cleared so that only the numeric scale sets the
                        // size.
                        activity.mediaPlayer.setAspectRatio(null);
                        activity.surfaceView.performClick();
                    }
                }, 300L);
            } else {
                // A scale of 0 returns sizing to libVLC's automatic fit, and the ratio string then
                // sets the shape, e.g. 16 and 9 on a rotated track become "9:16".
                activity.mediaPlayer.setScale(0.0f);
                String ratio2 = !rotated ? ratioWidth + ":" + ratioHeight : ratioHeight + ":" + ratioWidth;
                activity.mediaPlayer.setAspectRatio(ratio2);
            }
        } catch (Exception e) {
            // Any failure while reading the track or calling the player is only printed, so the
            // task never throws to its caller.
            e.printStackTrace();
        }
    }
}
