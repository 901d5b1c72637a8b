/*
 * Runs a bottom-sheet menu action. Kind 0 inserts the song into the queue
 * MusicDialogHelper.selectedMusic right after the current track. Any other kind treats target as
 * an Activity, shows an interstitial ad with a PlaylistSelectedHandler for it, and then dismisses
 * the sheet.
 */
package app.musicmenu;

import android.app.Activity;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import app.ads.InterstitialAdManager;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistSelectedHandler;

/** Click listener for bottom-sheet actions. */
public final class SheetActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds a MusicModel for kind 0 and an Activity for any other kind; the matching cast happens
     * in onClick.
     */
    public final Object target;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SheetActionListener(Object target, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                MusicModel music = (MusicModel) target;
                androidx.appcompat.app.AppCompatDialog sheet = this.dialog;
                // With selectedIndex 2 the song goes to index 3, just after the current track; if
                // selectedIndex + 1 is past the end of the list, add throws
                // IndexOutOfBoundsException.
                MusicDialogHelper.selectedMusic.add(MusicDialogHelper.selectedIndex + 1, music);
                sheet.dismiss();
                return;
            default:
                Activity activity = (Activity) target;
                androidx.appcompat.app.AppCompatDialog sheetDialog = this.dialog;
                MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
                InterstitialAdManager.getInstance().showAd(activity, new PlaylistSelectedHandler(activity));
                // Any exception from dismiss is swallowed, so the ad call above has already run
                // either way.
                try {
                    sheetDialog.dismiss();
                } catch (Exception ignored) {
                }
        }
    }
}
