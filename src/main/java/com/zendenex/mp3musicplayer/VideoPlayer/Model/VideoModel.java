/*
 * Describes one video file: its name, path, duration, size and resolution, each with a getter and
 * setter. It implements Serializable, so instances can be written with Java serialization.
 * FolderListFragment reads getVideoPath to find each video's directory.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String VideoName;
    public String VideoPath;
    public long VideoDuration;
    public long VideoSize;
    public String Resolution;

    /**
     * Resolution is not set here and stays null until setResolution is called.
     */
    public VideoModel(String videoName, String videoPath, long videoDuration, long videoSize) {
        VideoName = videoName;
        VideoPath = videoPath;
        VideoDuration = videoDuration;
        VideoSize = videoSize;
    }

    /**
     * Leaves every field at its default: null strings and zero for duration and size.
     */
    public VideoModel() {
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    /**
     * Callers such as FolderListFragment pass this to new File, so it is expected to be a
     * file-system path.
     */
    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public long getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        VideoDuration = videoDuration;
    }

    public long getVideoSize() {
        return VideoSize;
    }

    public void setVideoSize(long videoSize) {
        VideoSize = videoSize;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }
}
