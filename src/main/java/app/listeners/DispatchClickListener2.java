/*
 * Dispatches clicks from music, settings, stream, video, casting and equalizer screens, choosing
 * one action by the type code and casting the Object target to its class. The target need not be
 * an activity; the last case takes an EqualizerPanel. Several cases act on shared static state:
 * the current song comes from MusicDialogHelper.selectedMusic at selectedIndex, and the cast case
 * reads CastState.castController. The settings case keeps its last tap time on the activity, so
 * taps close together are dropped.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import ads.CastState;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import app.media.EqualizerPanel;
import app.musicmenu.QueueAdapter;
import app.musicmenu.ReorderCallback;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;
import app.playback.PlaylistManager;

public final class DispatchClickListener2 implements View.OnClickListener {
    // Selects the kind of target and the action performed on click.
    public final int type;
    /**
     * Cast in each case; a target of the wrong class throws ClassCastException on click.
     */
    public final Object target;

    public DispatchClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.target;
                // The favourite icons are switched before the removal, so the screen shows the new
                // state first.
                musicPlayerActivity.favDeselectIcon.setVisibility(View.VISIBLE);
                musicPlayerActivity.favSelectIcon.setVisibility(View.GONE);
                // Removes the song at selectedIndex in the shared selected list from the Favourite
                // playlist; the index must be in range.
                PlaylistManager.removeFromPlaylist(musicPlayerActivity, "Favourite", MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));
                return;
            case 1:
                MusicPlayerMainActivity musicMainActivity = (MusicPlayerMainActivity) this.target;
                Dialog queueDialog = new Dialog(musicMainActivity, R.style.portraitDialogAnim);
                queueDialog.requestWindowFeature(1);
                queueDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                queueDialog.setContentView(R.layout.queue_layout);
                // Full-screen queue dialog: both window dimensions are -1, MATCH_PARENT.
                queueDialog.getWindow().setLayout(-1, -1);
                queueDialog.setCancelable(true);
                queueDialog.findViewById(R.id.ll_queue_land).setOnClickListener(new NoOpClickListener(musicMainActivity));
                queueDialog.findViewById(R.id.iv_close_queue).setOnClickListener(new DialogDismissClickListener(musicMainActivity, queueDialog));
                queueDialog.findViewById(R.id.ll_queue_click).setOnClickListener(new DialogDismissListener(musicMainActivity, queueDialog));
                RecyclerView recyclerView = (RecyclerView) queueDialog.findViewById(R.id.rv_queue);
                // A GridLayoutManager with span 1 lays the queue out as a single column.
                recyclerView.setLayoutManager(new GridLayoutManager(musicMainActivity, 1));
                // The adapter is kept in the activity field miniPlayerHelper and marks the
                // selected song by its music path.
                musicMainActivity.miniPlayerHelper = new QueueAdapter(musicMainActivity, MusicDialogHelper.selectedMusic, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath(), queueDialog);
                // The same adapter backs the touch helper's ReorderCallback and the RecyclerView,
                // so the callback and the list work on one adapter.
                new ItemTouchHelper(new ReorderCallback(musicMainActivity.miniPlayerHelper)).attachToRecyclerView(recyclerView);
                recyclerView.setAdapter(musicMainActivity.miniPlayerHelper);
                queueDialog.show();
                return;
            case 2:
                MusicPlaylistFolderListActivity folderActivity = (MusicPlaylistFolderListActivity) this.target;
                PlaybackController.playNext(folderActivity);
                return;
            case 3:
                SettingActivity settingActivity = (SettingActivity) this.target;
                long now = System.currentTimeMillis();
                // Ignores repeated taps within 1.3 seconds.
                if (now - settingActivity.startTime >= 1300) {
                    // startTime moves only on accepted taps. Example: after an accepted tap at 0
                    // ms, a tap at 1000 ms is dropped and one at 1300 ms runs.
                    settingActivity.startTime = now;
                    try {
                        if (MyTukApp.instance.getAppDetails() != null) {
                            // A null, empty or whitespace-only privacy URL shows the same "Unable
                            // to open" toast as missing app details.
                            if (MyTukApp.instance.getAppDetails().getPrivacy() != null && !MyTukApp.instance.getAppDetails().getPrivacy().trim().isEmpty()) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MyTukApp.instance.getAppDetails().getPrivacy()));
                                // 268435456 is FLAG_ACTIVITY_NEW_TASK. Chrome is tried first; if
                                // it is not installed, the package is cleared so any browser that
                                // handles the URL can open it.
                                intent.addFlags(268435456);
                                intent.setPackage("com.android.chrome");
                                try {
                                    settingActivity.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    intent.setPackage(null);
                                    settingActivity.startActivity(intent);
                                }
                            } else {
                                Toast.makeText(settingActivity, "Unable to open", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(settingActivity, "Unable to open", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception exception) {
                        Toast.makeText(settingActivity, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 4:
                StreamVideoPlayerActivity streamActivity = (StreamVideoPlayerActivity) this.target;
                // Locks the screen in its current orientation: configuration value 1 (portrait)
                // requests portrait, and any other value requests sensor landscape (6).
                streamActivity.orientation = streamActivity.getResources().getConfiguration().orientation;
                streamActivity.rotateImage.setVisibility(View.GONE);
                streamActivity.rotateLockImage.setVisibility(View.VISIBLE);
                if (streamActivity.orientation == 1) {
                    streamActivity.setRequestedOrientation(1);
                    return;
                } else {
                    streamActivity.setRequestedOrientation(6);
                    return;
                }
            case 5:
                final VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // Controls are hidden only if visible; then the more-options panel is closed
                // before the information view is shown.
                if (videoPlayerActivity.controlsLayout.getVisibility() == View.VISIBLE) {
                    videoPlayerActivity.toggleControls(false);
                }
                videoPlayerActivity.animateMoreOptions(false);
                videoPlayerActivity.showInformation(true);
                return;
            case 6:
                CastingActivity castingActivity = (CastingActivity) this.target;
                RemoteMediaClient mediaClient = CastState.castController;
                // With a cast controller, the remote playback is paused and the play button is shown.
                // Without one, the video starts with a null argument.
                if (mediaClient != null) {
                    mediaClient.pause();
                    castingActivity.getPlayButton().setVisibility(View.VISIBLE);
                    castingActivity.getPauseButton().setVisibility(View.GONE);
                    return;
                }
                castingActivity.playVideo(null);
                return;
            default:
                EqualizerPanel equalizerPanel = (EqualizerPanel) this.target;
                // Selects preset 18, then restyles the preset buttons and applies the equalizer,
                // in that order.
                equalizerPanel.presetIndex = 18;
                equalizerPanel.updatePresetStyles();
                equalizerPanel.applyEqualizer();
                return;
        }
    }
}
