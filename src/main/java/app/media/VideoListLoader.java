/*
 * Pushes the current video list into the list fragment's adapter and redraws it; the task passed
 * to the constructor is not kept.
 */
package app.media;

import app.adapters.VideoListAdapter;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;

public class VideoListLoader implements Runnable {
    public VideoListLoader(VideoActions.SortVideosTask task) {
    }

    public void run() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < VideoActions.currentVideos.size(); i++) {
            arrayList.add((VideoModel) VideoActions.currentVideos.get(i));
        }
        VideoListAdapter videoListAdapter = VideoActions.videoListFragment.adapter;
        videoListAdapter.videos = arrayList;
        // allVideos gets its own copy, so later changes to videos leave it unchanged.
        videoListAdapter.allVideos = new ArrayList<>(arrayList);
        videoListAdapter.notifyDataSetChanged();
    }
}
