/*
 * Handles a tap on one video row in one of three ways. In playlist mode it toggles the row's mark
 * and adds or removes the video path in the pending path list. In the vault list with a selection
 * already open, it toggles the video in ConstantsPassword.selectedSecureVideos and passes that
 * list to the adapter's listener. Otherwise it stops current playback, builds
 * VideoActions.playQueue from the adapter's rows, sets the start index and shows an interstitial
 * whose PlayerStartCallback opens the player. The visibility of iv_check and iv_checked is the
 * row's selection state, so each toggle reads the views rather than searching the lists.
 */
package app.videolist;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import app.media.PlaybackController;
import app.media.VideoActions;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import androidx.documentfile.provider.DocumentFile;

/**
 * A new instance is made on every bind by VideoListAdapter.onBindViewHolder, so position is the
 * adapter position at that bind and holder is the row that was bound.
 */
public class ItemClickListener implements View.OnClickListener{
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;
    public final VideoModel videoModel;
    public final int position;

    public ItemClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder, VideoModel videoModel, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.videoModel = videoModel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In playlist mode a visible iv_check means the row is not picked yet, so this tap picks
        // it.
        if (adapter.addToPlayList) {
            if (this.holder.iv_check.getVisibility() == View.VISIBLE) {
                if (ConstantsPassword.addSelmeZoListActivity != null) {
                    // The list is created on first use, so a pick works even if the activity never
                    // set it up.
                    if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList == null) {
                        ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList = new ArrayList<>();
                    }
                    ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.add(this.videoModel.getVideoPath());
                }
                this.holder.iv_checked.setVisibility(View.VISIBLE);
                this.holder.iv_check.setVisibility(View.GONE);
            } else {
                if (ConstantsPassword.addSelmeZoListActivity != null) {
                    if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList == null) {
                        ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList = new ArrayList<>();
                    }
                    // Only the first equal path is removed, because the loop breaks after one
                    // removal.
                    for (int i = 0; i < ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.size(); i++) {
                        if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.get(i).equals(this.videoModel.getVideoPath())) {
                            ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.remove(i);
                            break;
                        }
                    }
                }
                this.holder.iv_checked.setVisibility(View.GONE);
                this.holder.iv_check.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-empty secure selection means selection mode is open; taps then toggle rows
            // instead of playing them.
            if (ConstantsPassword.selectedSecureVideos.size() > 0) {
                if (this.holder.iv_checked.getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < ConstantsPassword.selectedSecureVideos.size(); i++) {
                        // Entries are matched by path, not by object, so a different VideoModel
                        // for the same file is still found.
                        if (ConstantsPassword.selectedSecureVideos.get(i).getVideoPath().equals(this.videoModel.getVideoPath())) {
                            ConstantsPassword.selectedSecureVideos.remove(i);
                            break;
                        }
                    }
                    this.holder.iv_checked.setVisibility(View.GONE);
                    this.holder.iv_check.setVisibility(View.VISIBLE);
                } else {
                    ConstantsPassword.selectedSecureVideos.add(this.videoModel);
                    this.holder.iv_checked.setVisibility(View.VISIBLE);
                    this.holder.iv_check.setVisibility(View.GONE);
                }

                // Rebinding every row after the last removal lets onBindViewHolder hide both marks
                // on all rows, which closes selection mode.
                if (ConstantsPassword.selectedSecureVideos.size() == 0 ) {
                    adapter.notifyDataSetChanged();
                }

                adapter.videoSelection.onVideoSelected(ConstantsPassword.selectedSecureVideos);
            } else {
                // Local and floating playback are stopped first, so only the player about to open
                // is playing.
                if (PlaybackController.playbackActive)
                    PlaybackController.stopPlayback(adapter.context);

                if (VideoActions.floatingService!= null) {
                    VideoActions.floatingService.stopPlayback();
                }


                // Below API 30 the queue is a copy of the shown rows, so later filtering of
                // videoList does not change it.
                if (Build.VERSION.SDK_INT < 30) {
                    VideoActions.playQueue = new ArrayList<>(adapter.videoList);
                } else {
                    // Unhide the vault folder and point the queue at the renamed paths
                    DocumentFile.fromTreeUri(adapter.context, Uri.parse(ConstantsPassword.getFileTree(adapter.context))).findFile(".HiddenMusicVideoFolder")
                            .renameTo("HiddenMusicVideoFolder");
                    // Each queued entry is a new VideoModel whose path drops the leading dot of
                    // the folder segment, e.g. "/x/.HiddenMusicVideoFolder/a.mp4" becomes
                    // "/x/HiddenMusicVideoFolder/a.mp4", matching the rename just done.
                    VideoActions.playQueue = new ArrayList<>();
                    for (int i = 0; i < adapter.videoList.size(); i++) {
                        VideoModel videoModel = new VideoModel();
                        videoModel.setVideoPath(adapter.videoList.get(i).getVideoPath().replaceAll("/.HiddenMusicVideoFolder/", "/HiddenMusicVideoFolder/"));
                        videoModel.setVideoName(adapter.videoList.get(i).getVideoName());
                        videoModel.setVideoSize(adapter.videoList.get(i).getVideoSize());
                        videoModel.setVideoDuration(adapter.videoList.get(i).getVideoDuration());
                        videoModel.setResolution(adapter.videoList.get(i).getResolution());
                        VideoActions.playQueue.add(videoModel);
                    }
                }

                // The queue keeps the adapter's row order, so the bound position selects the
                // tapped video within it.
                VideoActions.playIndex = this.position;
                ConstantsPassword.videoPlayingFromVault = true;
                ConstantsPassword.activityStarted = true;
                // The player is started only from the ad manager's callback, after the ad step
                // completes; the queue, index and flags must be set before this call.
                InterstitialAdManager.getInstance().show(adapter.context,  new PlayerStartCallback(this));



            }
        }
    }
}
