/*
 * Ties a playlist name to a single VideoModel; a playlist with several videos needs one instance
 * per video.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Model;

/**
 * Both fields are public and start null until set.
 */
public class PlayListModel {
    public String PlaylistName;
    public VideoModel videoModel;

    public String getPlaylistName() {
        return PlaylistName;
    }

    public void setPlaylistName(String playlistName) {
        PlaylistName = playlistName;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }
}
