/*
 * Stand-in for libVLC's video output handle (what MediaPlayer.getVLCVout() returns). Nothing is
 * drawn on the JVM; it keeps the surface, the window size and whether views are attached, so the
 * players' surface set-up runs and can be checked.
 */
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;

public class IVLCVout {

    private SurfaceTexture videoSurface;
    private int windowWidth = -1;
    private int windowHeight = -1;
    private boolean viewsAttached;

    public void setVideoSurface(SurfaceTexture surfaceTexture) {
        this.videoSurface = surfaceTexture;
    }

    public SurfaceTexture getVideoSurface() {
        return videoSurface;
    }

    public void setWindowSize(int width, int height) {
        this.windowWidth = width;
        this.windowHeight = height;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void attachViews() {
        viewsAttached = true;
    }

    public void detachViews() {
        viewsAttached = false;
    }

    public boolean areViewsAttached() {
        return viewsAttached;
    }
}
