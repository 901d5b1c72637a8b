/*
 * Refreshes the vault list screen once a load finishes. It reaches the activity only through the
 * static ConstantsPassword.selmeZoListActivity, so that field must be set, and it must run on the
 * UI thread. It passes the freshly built selmeZoList to the adapter, rewrites the count, toggles
 * the empty-state label, and swaps the remove and add buttons based on the static selection.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.view.View;

public class ListUpdateRunnable implements Runnable {
    public final SelmeZoListActivity.getSecureVideos getSecureVideos;
    public ListUpdateRunnable(SelmeZoListActivity.getSecureVideos getSecureVideos) {
        this.getSecureVideos = getSecureVideos;
    }

    @Override
    public void run() {
        SelmeZoListActivity selmeZoListActivity = ConstantsPassword.selmeZoListActivity;
        selmeZoListActivity.selmeZoListAdapter.updateVideoList(selmeZoListActivity.selmeZoList);
        // The count follows the list just loaded, so three kept videos read "( 3 ) Video Files".
        ConstantsPassword.selmeZoListActivity.tv_video_folder_count.setText("( " + ConstantsPassword.selmeZoListActivity.selmeZoList.size() + " ) Video Files");

        if (ConstantsPassword.selmeZoListActivity.selmeZoList.size() == 0) {
            ConstantsPassword.selmeZoListActivity.tv_no_data_found.setVisibility(View.VISIBLE);
        } else {
            ConstantsPassword.selmeZoListActivity.tv_no_data_found.setVisibility(View.GONE);
        }

        // Any selected video shows the remove action and hides add; an empty selection does the
        // reverse.
        if (ConstantsPassword.selectedSecureVideos.size() > 0) {
            ConstantsPassword.selmeZoListActivity.tv_remove_from_vault.setVisibility(View.VISIBLE);
            ConstantsPassword.selmeZoListActivity.iv_add_new.setVisibility(View.GONE);
        } else {
            ConstantsPassword.selmeZoListActivity.tv_remove_from_vault.setVisibility(View.GONE);
            ConstantsPassword.selmeZoListActivity.iv_add_new.setVisibility(View.VISIBLE);
        }
    }
}
