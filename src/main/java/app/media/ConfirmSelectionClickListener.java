/*
 * Applies a chosen set of videos as the app-wide selection: the list is copied into
 * VideoActions.selectedVideos, then whichever of the folder list or main screen is alive switches
 * to its selection header with a count. The sheet is dismissed after every click, whether the
 * selection was empty, applied or failed.
 */
package app.media;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class ConfirmSelectionClickListener implements View.OnClickListener {

    public final ArrayList selectedItems;
    public final Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ConfirmSelectionClickListener(ArrayList selectedItems, Activity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.selectedItems = selectedItems;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList selected = this.selectedItems;
        Activity activity = this.activity;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // Copied, so later changes to the caller's list do not alter selectedVideos. An empty selection
        // still replaces selectedVideos with an empty list.
        VideoActions.selectedVideos = new ArrayList<>(selected);

        try {
            // Only a non-empty selection updates a screen; an empty one gets a toast instead.
            if (selected.size() > 0) {
                Activity folderListActivity = VideoActions.playlistFolderListActivity;
                // The folder list screen takes priority; the main screen is updated only when the
                // folder list is missing or destroyed, and if neither is alive only the dismiss
                // happens.
                if (folderListActivity != null && !folderListActivity.isDestroyed()) {
                    VideoActions.playlistFolderListActivity.refreshVideoList();
                    VideoActions.playlistFolderListActivity.headerLayout.setVisibility(View.GONE);
                    VideoActions.playlistFolderListActivity.selectedHeaderLayout.setVisibility(View.VISIBLE);
                    // With three videos selected the label reads "3 Selected".
                    VideoActions.playlistFolderListActivity.selectedCountText.setText(VideoActions.selectedVideos.size() + " Selected");
                } else {
                    Activity mainActivity = VideoActions.mainActivity;
                    if (mainActivity != null && !mainActivity.isDestroyed()) {
                        VideoActions.videoListFragment.enableSelectionMode();
                        VideoActions.mainActivity.headerLayout.setVisibility(View.GONE);
                        VideoActions.mainActivity.selectedListLayout.setVisibility(View.VISIBLE);
                        VideoActions.mainActivity.selectedCountText.setText(VideoActions.selectedVideos.size() + " Selected");
                        // A later page is switched back to page 0 before the selection is handed
                        // to the list fragment.
                        if (VideoActions.mainActivity.viewPager.getCurrentItem() > 0)
                            VideoActions.mainActivity.viewPager.setCurrentItem(0);
                        VideoActions.videoListFragment.setSelectedVideos(VideoActions.selectedVideos);
                    }
                }
            } else {
                Toast.makeText(activity, "No Data to Select", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // A failure while updating the screens is logged and swallowed so the dismiss below
            // still runs.
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
