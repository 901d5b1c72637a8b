/*
 * Routes a click to one of seven unrelated actions, picked by the integer given at construction.
 * Each branch casts the stored object to the activity or panel it needs. The branches open the
 * music queue dialog with drag reordering, pause music, open the app's store page behind a click
 * debounce, unlock the stream player, hide the video controls and schedule an exit, step the cast
 * queue back one video, and set an equalizer preset. Shared state lives in static fields on
 * MusicDialogHelper, VideoActions, CastDeviceDialog and CastState, which the branches read and
 * change directly.
 */
package app.listeners;

import app.handlers.ExitAfterActionRunnable;
import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.cast.devices.CastDeviceDialog;
import app.cast.devices.PlayVideoRunnableC;
import app.ui.adapters.VideoQueueAdapter;
import ads.CastState;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.support.ToastUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.musicmenu.QueueAdapter;
import app.musicmenu.ReorderCallback;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;

import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 5 are named cases, and any other value falls to the
     * equalizer branch.
     */
    public final int actionIdListener2;
    /**
     * Held as Object and cast inside each branch, so it must have the type that branch expects or
     * the cast throws ClassCastException.
     */
    public final Object listener2Reference;

    public ActionClickListener2(Object activityRef, int actionId) {
        this.actionIdListener2 = actionId;
        this.listener2Reference = activityRef;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionIdListener2) {
            case 0:
                MusicPlayerActivity musicActivity = (MusicPlayerActivity) listener2Reference;

                // Case 0 builds a full-screen, untitled dialog with a transparent window
                // background, so only the queue layout's own content shows.
                final Dialog queueDialog = new Dialog(musicActivity, R.style.portraitDialogAnim);
                queueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                queueDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                queueDialog.setContentView(R.layout.queue_layout);
                queueDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // setCancelable(true) lets the back key dismiss the dialog as well as the close
                // icon.
                queueDialog.setCancelable(true);
                
                View landLayout = queueDialog.findViewById(R.id.ll_queue_land);
                landLayout.setOnClickListener(new MusicPlayerClickListener(musicActivity));

                View closeIcon = queueDialog.findViewById(R.id.iv_close_queue);
                closeIcon.setOnClickListener(new DialogDismissListener2(musicActivity, queueDialog));

                queueDialog.findViewById(R.id.ll_queue_click).setOnClickListener(new ActivityDialogDismissListener(musicActivity, queueDialog));

                RecyclerView queueRecycler = (RecyclerView) queueDialog.findViewById(R.id.rv_queue);
                queueRecycler.setLayoutManager(new GridLayoutManager(musicActivity, 1));
                // The adapter is stored on the activity so other code there can reach it. It
                // receives the shared selected list and the path at selectedIndex, so
                // selectedIndex must be a valid index into selectedMusic or get() throws.
                musicActivity.musicController = new QueueAdapter(musicActivity,
                        MusicDialogHelper.selectedMusic,
                        MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath(),
                        queueDialog);

                // The drag callback wraps the same adapter instance that becomes the
                // RecyclerView's adapter, so drag reorders act on the list the dialog shows.
                ItemTouchHelper.Callback dragCallback = new ReorderCallback(musicActivity.musicController);
                ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
                touchHelper.attachToRecyclerView(queueRecycler);
                queueRecycler.setAdapter(musicActivity.musicController);
                queueDialog.show();
                return;

            case 1:
                MusicPlayerMainActivity mainActivity = (MusicPlayerMainActivity) listener2Reference;
                // Case 1 hands pausing to PlaybackController, passing the main music activity.
                PlaybackController.pausePlayback(mainActivity);
                return;

            case 2:
                SettingActivity settingActivity = (SettingActivity) listener2Reference;
                // startTime is updated only when a click is accepted. With startTime 10000, a
                // click at 11000 is dropped (1000 < 1300), and one at 11300 goes through and
                // becomes the new startTime.
                long currentTime = System.currentTimeMillis();
                // Ignore clicks within 1300 ms of the previous one
                if (currentTime - settingActivity.startTime >= 1300L) {
                    settingActivity.startTime = currentTime;
                    final String appPackageName = settingActivity.getPackageName();
                    // Opens the store details page for this app's own package with an ACTION_VIEW
                    // intent. If no activity handles the intent, a short toast is shown; any other
                    // exception ends the click silently.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                        settingActivity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find app", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                }
                return;

            case 3:
                StreamVideoPlayerActivity streamPlayerActivity = (StreamVideoPlayerActivity) listener2Reference;
                // Case 3 unlocks the player. Sensor orientation is restored only when the lock
                // flag was set and the rotate-lock image is hidden; otherwise the current
                // orientation request stays.
                if (VideoActions.screenLocked && streamPlayerActivity.rotateLockImage.getVisibility() == View.GONE) {
                    streamPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                // The flag is cleared only after the check above, because that check reads it.
                VideoActions.screenLocked = false;
                streamPlayerActivity.toggleControls(true);
                streamPlayerActivity.animateUnlockIcon(false);
                return;

            case 4:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) listener2Reference;
                // The playback time is captured before the controls and the more-options panel are
                // hidden. It is then passed to ExitAfterActionRunnable, which a Handler on the
                // calling thread runs 1000 ms later.
                long currentPosition = videoPlayerActivity.mediaPlayer.getTime();
                if (videoPlayerActivity.controlsLayout.getVisibility() == View.VISIBLE) {
                    videoPlayerActivity.toggleControls(false);
                }
                videoPlayerActivity.animateMoreOptions(false);
                new Handler().postDelayed(new ExitAfterActionRunnable(videoPlayerActivity, currentPosition), 1000L);
                return;

            case 5:
                CastingActivity castingActivity = (CastingActivity) listener2Reference;
                // Case 5 reads the shared cast session. When the session reports no connection,
                // only a toast is shown and nothing else changes.
                CastSession appSession = CastState.currentSession;
                boolean isConnected = appSession.isConnected();
                if (!isConnected) {
                    ToastUtils.showToast(castingActivity, "Please Check Connection");
                    return;
                }
                
                // Steps back one video only when not already at the first: currentIndex 3 becomes
                // 2. At index 0 this block is skipped, and only the text fields below are
                // refreshed.
                if (CastDeviceDialog.currentIndex > 0) {
                    // Resets the stored playback position to 0 for the newly selected video.
                    castingActivity.playbackPosition = 0L;
                    CastDeviceDialog.currentIndex--;
                    String videoPath = CastDeviceDialog.videos.get(CastDeviceDialog.currentIndex).getVideoPath();
                    // Loads the thumbnail of the newly selected video at 300 by 300.
                    Glide.with(castingActivity).load(videoPath).override(300, 300).into(castingActivity.getThumbnailView());

                    VideoQueueAdapter videoQueueAdapter = castingActivity.getCastingVideoListAdapter();
                    ArrayList<VideoModel> newList = CastDeviceDialog.videos;
                    String newPath = CastDeviceDialog.videos.get(CastDeviceDialog.currentIndex).getVideoPath();
                    // The adapter gets the list and the new current path together before
                    // notifyDataSetChanged() is called.
                    videoQueueAdapter.videoList = newList;
                    videoQueueAdapter.currentVideoPath = newPath;
                    videoQueueAdapter.notifyDataSetChanged();

                    String currentPath = CastDeviceDialog.videos.get(CastDeviceDialog.currentIndex).getVideoPath();
                    // Removes the external storage root from the full path, so the root followed
                    // by /Movies/a.mp4 becomes /Movies/a.mp4. replace() removes every occurrence
                    // of the root string.
                    castingActivity.currentVideoPath = currentPath.replace(android.os.Environment.getExternalStorageDirectory().getAbsolutePath(), "");

                    // Stops any current remote playback, when a controller exists, before calling
                    // the activity's playVideo and posting PlayVideoRunnableC 500 ms later.
                    RemoteMediaClient castController = CastState.castController;
                    if (castController != null) {
                        castController.stop();
                    }
                    castingActivity.playVideo(null);
                    new Handler().postDelayed(new PlayVideoRunnableC(castingActivity), 500L);
                }
                // These lines run whether or not the index moved. They show the stored path in
                // both edit fields and the name of the video at currentIndex.
                castingActivity.getVideoEdit().setText(castingActivity.currentVideoPath);
                castingActivity.getSubtitleEdit().setText(castingActivity.currentVideoPath);
                castingActivity.getVideoNameText().setText(CastDeviceDialog.videos.get(CastDeviceDialog.currentIndex).getVideoName());
                return;

            default:
                // Any other actionId selects equalizer preset 16, then refreshes the preset styles
                // before applying the equalizer.
                EqualizerPanel equalizerPanel = (EqualizerPanel) listener2Reference;
                equalizerPanel.presetIndex = 16;
                equalizerPanel.updatePresetStyles();
                equalizerPanel.applyEqualizer();
                return;
        }
    }
}
