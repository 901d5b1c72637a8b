/*
 * Opens a folder or playlist row from the list. If a multi-selection is in progress, it first
 * clears it, swaps the selection bar back for the normal header and reloads the folders. It then
 * asks InterstitialAdManager to show an ad, passing a FolderOpenCallback that starts the detail
 * screen for the tapped position.
 */
package app.musicmenu;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.playback.MusicDialogHelper;

import java.util.ArrayList;

public class ClearQueueAndPickListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final int position;

    public ClearQueueAndPickListener(FolderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The try covers only the selection reset, so an exception there is swallowed and the
        // ad-then-open step below still runs.
        try {
            if (MusicDialogHelper.selectedMusicList.size() > 0) {
                // A fresh list replaces the old one instead of clearing it, so any holder of the
                // previous list keeps its contents.
                MusicDialogHelper.selectedMusicList = new ArrayList<>();
                MusicDialogHelper.mainActivity.selectedListLayout.setVisibility(View.GONE);
                MusicDialogHelper.mainActivity.headerLayout.setVisibility(View.VISIBLE);
                MusicDialogHelper.musicFolderFragment.loadFolders();
            }
        } catch (Exception ignored) {
        }
        InterstitialAdManager.getInstance().showAd(owner.activity, new FolderOpenCallback(this, position));
    }
}
