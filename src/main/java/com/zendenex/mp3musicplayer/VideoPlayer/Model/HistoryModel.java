/*
 * Pairs one VideoModel with a long LastWatchedTime, exposed through plain getters and setters.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Model;

/**
 * The class holds no ordering or validation; LastWatchedTime starts at 0 until it is set.
 */
public class HistoryModel {
    public VideoModel videoModel;
    public long LastWatchedTime;

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public long getLastWatchedTime() {
        return LastWatchedTime;
    }

    public void setLastWatchedTime(long lastWatchedTime) {
        LastWatchedTime = lastWatchedTime;
    }

}
