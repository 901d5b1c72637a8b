/*
 * Stand-in for libVLC's video layout view (org.videolan.libvlc.util.VLCVideoLayout), the view the
 * layouts put where the video shows. A plain FrameLayout: the stand-in player draws nothing.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {

    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
