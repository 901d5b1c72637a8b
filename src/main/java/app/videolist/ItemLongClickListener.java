/*
 * Handles a long press on a video row. In playlist mode it does the same as a tap, toggling the
 * row's mark and its path in the pending path list. Outside that mode it toggles the video in
 * ConstantsPassword.selectedSecureVideos even when no selection is open, which is how selection
 * mode starts, and then passes the list to the adapter's listener. Returning true consumes the
 * press, so no click is delivered after it.
 */
package app.videolist;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;

public class ItemLongClickListener implements View.OnLongClickListener{

    public final VideoModel videoModel;
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;

    public ItemLongClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder, VideoModel videoModel) {
        this.adapter = adapter;
        this.holder = holder;
        this.videoModel = videoModel;
    }

    @Override
    public boolean onLongClick(View v) {
        // This playlist branch repeats ItemClickListener's playlist toggle, so both gestures give
        // the same result there.
        if (adapter.addToPlayList) {
            if (holder.iv_check.getVisibility() == View.VISIBLE) {
                if (ConstantsPassword.addSelmeZoListActivity != null) {
                    if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList == null) {
                        ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList = new ArrayList<>();
                    }
                    ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.add(videoModel.getVideoPath());
                }
                holder.iv_checked.setVisibility(View.VISIBLE);
                holder.iv_check.setVisibility(View.GONE);
            } else {
                if (ConstantsPassword.addSelmeZoListActivity != null) {
                    if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList == null) {
                        ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList = new ArrayList<>();
                    }
                    for (int i = 0; i < ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.size(); i++) {
                        if (ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.get(i).equals(videoModel.getVideoPath())) {
                            ConstantsPassword.addSelmeZoListActivity.selectedVideoPathList.remove(i);
                            break;
                        }
                    }
                }
                holder.iv_checked.setVisibility(View.GONE);
                holder.iv_check.setVisibility(View.VISIBLE);
            }
        } else {
            // A visible iv_checked means the video is already selected, so this press deselects
            // it.
            if (holder.iv_checked.getVisibility() == View.VISIBLE) {
                // Removes the first entry with the same path and stops.
                for (int i = 0; i < ConstantsPassword.selectedSecureVideos.size(); i++) {
                    if (ConstantsPassword.selectedSecureVideos.get(i).getVideoPath().equals(videoModel.getVideoPath())) {
                        ConstantsPassword.selectedSecureVideos.remove(i);
                        break;
                    }
                }
                holder.iv_checked.setVisibility(View.GONE);
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                ConstantsPassword.selectedSecureVideos.add(videoModel);
                holder.iv_checked.setVisibility(View.VISIBLE);
                holder.iv_check.setVisibility(View.GONE);
            }
            // A size of 1 after an add means selection mode has just opened, so every row is
            // rebound to show its empty mark. A size of 0 means it has just closed, so all marks
            // are hidden.
            if (ConstantsPassword.selectedSecureVideos.size() == 0 || ConstantsPassword.selectedSecureVideos.size()==1) {
                adapter.notifyDataSetChanged();
            }

            // The listener always receives the shared static list itself, not a copy.
            adapter.videoSelection.onVideoSelected(ConstantsPassword.selectedSecureVideos);
        }
        return true;
    }
}
