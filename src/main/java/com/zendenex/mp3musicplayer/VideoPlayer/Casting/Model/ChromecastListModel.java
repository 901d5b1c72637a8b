package com.zendenex.mp3musicplayer.VideoPlayer.Casting.Model;

import androidx.mediarouter.media.h_2;

public class ChromecastListModel {
    public h_2.h_3 routeInfo;

    public ChromecastListModel() {
    }

    public ChromecastListModel(h_2 router, h_2.h_3 routeInfo) {
        this.routeInfo = routeInfo;
    }
}
