/*
 * Refreshes the activity's list adapter with allVideoList, then shows either the no-data message
 * or the select-all row depending on whether that list is empty.
 */
package selmezo.ui;

import android.view.View;

import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.AddSelmeZoListActivity;

public class UpdateEmptyStateRunnable implements Runnable {
    public final AddSelmeZoListActivity activity;

    public UpdateEmptyStateRunnable(AddSelmeZoListActivity selmeZoListActivity) {
        this.activity = selmeZoListActivity;
    }

    @Override
    public void run() {
        this.activity.selmeZoListAdapter.updateVideoList(this.activity.allVideoList);
        // This changes view visibility, so the runnable has to run on the UI thread.
        if (this.activity.allVideoList.size() == 0) {
            this.activity.tv_no_data_found.setVisibility(View.VISIBLE);
            this.activity.ll_select_all.setVisibility(View.GONE);
            return;
        }
        this.activity.tv_no_data_found.setVisibility(View.GONE);
        this.activity.ll_select_all.setVisibility(View.VISIBLE);
    }
}
