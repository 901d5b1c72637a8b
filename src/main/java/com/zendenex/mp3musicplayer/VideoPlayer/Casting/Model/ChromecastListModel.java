/*
 * Holds one media route for a cast device list; the two-argument constructor keeps only the route
 * and ignores the router.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Casting.Model;

import androidx.mediarouter.media.MediaRouter;

public class ChromecastListModel {
    public MediaRouter.RouteInfo routeInfo;

    public ChromecastListModel() {
    }

    public ChromecastListModel(MediaRouter router, MediaRouter.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }
}
