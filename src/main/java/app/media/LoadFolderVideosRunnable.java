/*
 * Re-sorts the folder list screen's videos in place with VideoActions.sortVideos, then gives its
 * adapter a fresh copy as videos and a second, separate copy as allVideos and notifies it. It
 * expects VideoActions.playlistFolderListActivity to be set.
 */
package app.media;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

public class LoadFolderVideosRunnable implements Runnable {
    public LoadFolderVideosRunnable(VideoActions.SortVideosTask sortVideosTask) {
    }

    public void run() {
        VideoActions.sortVideos(VideoActions.playlistFolderListActivity.videos);
        ArrayList<VideoModel> videoModels = new ArrayList<>();
        for (int i = 0; i < VideoActions.playlistFolderListActivity.videos.size(); i++) {
            videoModels.add(VideoActions.playlistFolderListActivity.videos.get(i));
        }
        VideoActions.playlistFolderListActivity.adapter.videos = videoModels;
        VideoActions.playlistFolderListActivity.adapter.allVideos = new ArrayList<>(videoModels);
        VideoActions.playlistFolderListActivity.adapter.notifyDataSetChanged();
    }
}
