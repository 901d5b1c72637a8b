/*
 * Runs one of seven click actions chosen by the kind code: setting repeat-all mode, adding the
 * current song to the Favourite playlist, opening the reorderable queue dialog, muting the stream
 * player, playing the previous video, cancelling a video-to-MP3 conversion, or selecting equalizer
 * preset 2. Each case casts target to the class it needs, so kind and target must be paired at
 * construction. Kinds 0, 1 and 2 read or write the static play state in MusicDialogHelper
 * (selectedMusic, selectedIndex, playMode), so selectedIndex must point into selectedMusic before
 * they run.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.media.EqualizerPanel;
import app.media.VideoActions;
import app.musicmenu.QueueAdapter;
import app.musicmenu.ReorderCallback;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StreamVideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoToMp3Activity;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Stored as Object and cast per kind in onClick; a wrong pairing fails only when the view is
     * clicked.
     */
    public final Object target;

    public final int kind;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                // Only repeat-all is tinted with the theme color, and it replaces the repeat-one
                // button on screen.
                activity.shuffleButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                activity.repeatOneButton.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                activity.repeatAllButton.setColorFilter(activity.getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                activity.repeatOneButton.setVisibility(View.GONE);
                activity.repeatAllButton.setVisibility(View.VISIBLE);
                // Leaving shuffle restores sorted order. The current song's path is read before
                // sortMusicList runs, and the loop then finds that path again, so if the playing
                // song sat at index 4 before and index 1 after, selectedIndex becomes 1. If no
                // path matches, selectedIndex keeps its old value.
                if (MusicDialogHelper.playMode.equals("shuffle")) {
                    String path = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                    ArrayList<MusicModel> musicList = MusicDialogHelper.selectedMusic;
                    MusicDialogHelper.sortMusicList(musicList);
                    MusicDialogHelper.selectedMusic = musicList;
                    for (int i = 0; i < MusicDialogHelper.selectedMusic.size(); i++) {
                        if (MusicDialogHelper.selectedMusic.get(i).getMusicPath().equals(path)) {
                            MusicDialogHelper.selectedIndex = i;
                            break;
                        }
                    }
                }
                // Set after the shuffle check, so that check still sees the previous mode.
                MusicDialogHelper.playMode = "repeatAll";
                return;
            }
            case 1: {
                MusicPlayerMainActivity activity = (MusicPlayerMainActivity) target;
                int defaultIndex = MusicPlayerMainActivity.DEFAULT_INDEX;
                ArrayList<MusicModel> songs = new ArrayList<>();
                // Only the current song is wrapped in a one-item list, the form addSongToPlaylist
                // takes.
                songs.add(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex));

                PlaylistManager.addSongToPlaylist(activity, "Favourite", songs);

                activity.favDeselectedIcon.setVisibility(View.GONE);
                activity.favSelectedIcon.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                MusicPlaylistFolderListActivity activity = (MusicPlaylistFolderListActivity) target;
                int defaultValue = MusicPlaylistFolderListActivity.DEFAULT_VALUE;
                Dialog dialog = new Dialog(activity, R.style.portraitDialogAnim);
                // Feature 1 is Window.FEATURE_NO_TITLE; with the transparent background and a -1
                // by -1 (MATCH_PARENT) layout, the queue fills the screen.
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.queue_layout);
                dialog.getWindow().setLayout(-1, -1);
                dialog.setCancelable(true);
                // A listener that does nothing still makes this container clickable, so taps on it
                // stop there instead of reaching the views behind.
                dialog.findViewById(R.id.ll_queue_land).setOnClickListener(new EmptyClickListener(activity));
                dialog.findViewById(R.id.iv_close_queue).setOnClickListener(new CloseDialogListener(activity, dialog));
                dialog.findViewById(R.id.ll_queue_click).setOnClickListener(new DismissDialogListener(activity, dialog));
                RecyclerView recyclerView = dialog.findViewById(R.id.rv_queue);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                ArrayList<MusicModel> queue = MusicDialogHelper.selectedMusic;
                String musicPath = MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath();
                // The adapter gets the shared selectedMusic list itself plus the current song's
                // path, and is stored in miniPlayerController before it is set on the
                // RecyclerView.
                QueueAdapter queueAdapter = new QueueAdapter(activity, queue, musicPath, dialog);
                activity.miniPlayerController = queueAdapter;
                // ReorderCallback turns drag gestures into adapter moves; ItemTouchHelper must
                // attach to the same RecyclerView that shows this adapter.
                new ItemTouchHelper(new ReorderCallback(queueAdapter)).attachToRecyclerView(recyclerView);
                recyclerView.setAdapter(activity.miniPlayerController);
                dialog.show();
                return;
            }
            case 3: {
                StreamVideoPlayerActivity activity = (StreamVideoPlayerActivity) target;
                // Both this case and kind 4 set controlsHideDelay to 300 before acting.
                activity.controlsHideDelay = 300;
                VideoActions.volumeMuted = true;
                activity.volumeOffImage.setVisibility(View.VISIBLE);
                activity.volumeOnImage.setVisibility(View.GONE);
                // The slider and label are zeroed to match; the music stream volume is then set to
                // 0 with flags 0, so no system volume panel is shown.
                activity.volumeProgress.setProgress(0);
                activity.volumeText.setText("0");
                VideoActions.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                return;
            }
            case 4: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                activity.controlsHideDelay = 300;
                activity.playPrevious();
                return;
            }
            case 5: {
                // The clicked view is passed along with the activity; the cancelling itself is
                // done in VideoToMp3Activity.
                VideoToMp3Activity.cancelConversion((VideoToMp3Activity) target, view);
                return;
            }
            default: {
                EqualizerPanel panel = (EqualizerPanel) this.target;
                // Stores preset 2, then refreshes the preset styles and applies the equalizer, in
                // that order.
                panel.presetIndex = 2;
                panel.updatePresetStyles();
                panel.applyEqualizer();
                return;
            }
        }
    }
}
