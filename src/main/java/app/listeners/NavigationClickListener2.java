/*
 * Dispatches one click by its action code on a video or music screen. Code 0 plays the previous
 * track and code 1 opens the video queue panel. Code 2 stops playback, and codes 3 and 4 schedule
 * a delayed control toggle or preview resume. Any other code closes the panels and opens the sleep
 * timer dialog.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.PlaylistAdapter;
import app.handlers.ResumePreviewRunnable;
import app.handlers.ToggleStreamControlsRunnable;
import app.media.PlaybackController;
import app.media.VideoActions;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoCutterPreviewActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import java.util.Objects;

public final class NavigationClickListener2 implements View.OnClickListener
{
	public final Object target;
	public final int action;

	/**
	 * Unlike the sibling listeners, the constructor accepts only AppCompatActivity, so every
	 * target here is an activity.
	 */
	public NavigationClickListener2(AppCompatActivity activity, int action) {
		this.action = action;
		this.target = activity;
	}

	@Override
	public final void onClick(View chunk)
	{
		switch (this.action) {
			case 0:
				MusicPlaylistFolderListActivity playListFolderListActivity = (MusicPlaylistFolderListActivity) this.target;
				int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
				Objects.requireNonNull(playListFolderListActivity);
				app.playback.PlaybackController.playPrevious(playListFolderListActivity);
				break;
			case 1:
				MainActivity mainActivity = (MainActivity) this.target;
				// The queue is built only while it is hidden, so clicks while it is visible do
				// nothing. Each opening makes a new PlaylistAdapter, which the shuffle toggle
				// later updates through queueAdapter.
				if (mainActivity.queueLayout.getVisibility() != View.VISIBLE) {
					mainActivity.queueRecyclerView.setLayoutManager(new GridLayoutManager(mainActivity, 1));
					// Needs a non-empty queue and a valid playIndex, because the current item's
					// path is read and passed to the adapter.
					PlaylistAdapter queueAdapter = mainActivity.queueAdapter = new PlaylistAdapter(mainActivity, VideoActions.playQueue, (VideoActions.playQueue.get(VideoActions.playIndex)).getVideoPath(), false);
					mainActivity.queueRecyclerView.setAdapter(queueAdapter);
					mainActivity.setQueueVisible(true);
				}
				break;

			case 2:
				PlaylistFolderListActivity playlistFolderListActivity = (PlaylistFolderListActivity) this.target;
				int requestCode = PlaylistFolderListActivity.REQUEST_CODE_DELETE;
				Objects.requireNonNull(playlistFolderListActivity);
				PlaybackController.stopPlayback(playlistFolderListActivity);
				break;
			case 3:
				StreamVideoPlayerActivity streamVideoPlayerActivity = (StreamVideoPlayerActivity) this.target;
				int zero = StreamVideoPlayerActivity.ZERO;
				Objects.requireNonNull(streamVideoPlayerActivity);
				(new Handler()).postDelayed(new ToggleStreamControlsRunnable(streamVideoPlayerActivity), 300L);
				break;
			case 4:
				VideoCutterPreviewActivity videoCutterPreviewActivity = (VideoCutterPreviewActivity) this.target;
				videoCutterPreviewActivity.controlsTimer = 300;
				// Audio focus is requested right away, and the preview resume follows 250 ms
				// later.
				videoCutterPreviewActivity.requestAudioFocus();
				(new Handler()).postDelayed(new ResumePreviewRunnable(videoCutterPreviewActivity), 250L);
				break;
			default:
				VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
				// Controls are hidden first if they are shown, and the more-options panel is
				// closed before the dialog opens.
				if (videoPlayerActivity.controlsLayout.getVisibility() == View.VISIBLE) {
					videoPlayerActivity.toggleControls(false);
				}

				videoPlayerActivity.animateMoreOptions(false);
				VideoActions.showSleepTimerDialog(videoPlayerActivity, videoPlayerActivity.isPortraitMode);
		}
	}
}
