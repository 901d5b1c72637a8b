/*
 * Builds the now-playing screen. onCreate inflates activity_music_player, looks up every control,
 * and gives every button except share a listener object built with this activity and 0, so the
 * actual actions live in those listener classes. It also publishes the activity through a static
 * field of MusicDialogHelper, shows a banner ad and sets the initial play/pause state from the
 * shared media player. The seek bar records in isSeeking whether the user is dragging, and it
 * seeks the player only when the drag ends.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendenex.mp3musicplayer.R;

import app.media.PlaybackController;
import app.media.VideoActions;

import app.listeners.DispatchClickListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.DispatchClickListener2;
import app.listeners.PlayerClickListener2;
import app.listeners.MultiActionClickListener;
import app.listeners.PlaybackClickListener;
import app.listeners.PlayerControlsClickListener;
import app.listeners.ActionClickListener4;
import app.listeners.PlayerClickListener3;
import app.listeners.PlayerControlClickListener;
import app.listeners.ActionClickListener5;
import app.listeners.PlayerClickListener;
import app.listeners.MenuClickListener;
import app.listeners.ActionClickListener2;

import app.musicmenu.QueueAdapter;

import app.playback.AdManager;
import app.playback.MusicDialogHelper;

/**
 * Full-screen music player with album art, seek bar, playback controls,
 * queue, favourites, shuffle/repeat toggles, sleep timer and equalizer access.
 */
public class MusicPlayerActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public ImageView favDeselectIcon, favSelectIcon, nextButton, playButton, pauseButton;
    public ImageView previousButton, queueButton;
    public TextView endTimeText, startTimeText, musicNameText, artistNameText;
    public SeekBar musicSeekBar;
    public ImageView sleepTimerButton, playlistButton, repeatOneButton, repeatAllButton;
    public ImageView shuffleButton, musicThumbImage, shareButton, equalizerButton;
    public ImageView backButton;

    public QueueAdapter musicController;
    /**
     * Takes the fromUser flag of each progress change and is cleared when the drag ends, so it is
     * true only while the latest change came from a touch.
     */
    public boolean isSeeking = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, because the lookups below search the view tree
        // that this inflates.
        setContentView(R.layout.activity_music_player);
        // Static reference to this instance; each new player screen overwrites it, and this class
        // never clears it.
        MusicDialogHelper.musicPlayerActivity = this;

        // Wire up all views
        favDeselectIcon = findViewById(R.id.iv_fav_deselected);
        // findViewById returns null for an id the layout lacks, and the setOnClickListener calls
        // further down would then throw.
        favSelectIcon = findViewById(R.id.iv_fav_selected);
        nextButton = findViewById(R.id.iv_next);
        playButton = findViewById(R.id.iv_play);
        pauseButton = findViewById(R.id.iv_pause);
        previousButton = findViewById(R.id.iv_previous);
        queueButton = findViewById(R.id.iv_queue);
        endTimeText = findViewById(R.id.tv_end);
        startTimeText = findViewById(R.id.tv_start);
        musicSeekBar = findViewById(R.id.sb_music);
        sleepTimerButton = findViewById(R.id.iv_sleep_timer);
        playlistButton = findViewById(R.id.iv_playlist);
        repeatOneButton = findViewById(R.id.iv_repeat_one);
        repeatAllButton = findViewById(R.id.iv_repeat_all);
        shuffleButton = findViewById(R.id.iv_shuffle);
        artistNameText = findViewById(R.id.tv_artist_name);
        musicNameText = findViewById(R.id.tv_music_name);
        musicThumbImage = findViewById(R.id.iv_music_thumb);
        shareButton = findViewById(R.id.iv_share);
        equalizerButton = findViewById(R.id.iv_equalizer);
        backButton = findViewById(R.id.iv_music_player_back);

        // Vertical padding around the player layout
        final RelativeLayout rl_music_player_activity = findViewById(R.id.rl_music_player_activity);
        // The same dimension is used for top and bottom padding; the left and right padding are 0.
        rl_music_player_activity.setPadding(0, getResources().getDimensionPixelOffset(R.dimen._25sdp), 0,
                getResources().getDimensionPixelOffset(R.dimen._25sdp));

        // Enable marquee scrolling for long titles
        musicNameText.setSelected(true);

        // Load banner ad
        FrameLayout banner_container = findViewById(R.id.admobBanner);
        RelativeLayout cardBAnner = findViewById(R.id.cardBAnner);
        // The banner is loaded through the AdManager singleton, into the admobBanner frame inside
        // the cardBAnner layout.
        AdManager.getInstance().showBanner(this, banner_container, cardBAnner);

        // Share button: share current song file
        shareButton.setOnClickListener(view -> VideoActions.shareFile(
                MusicPlayerActivity.this,
                MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath(),
                false));

        // Shuffle button
        shuffleButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        // Repeat one button
        repeatOneButton.setOnClickListener(new DispatchClickListener(this, 0));
        // Repeat all button
        repeatAllButton.setOnClickListener(new PlayerClickListener(this, 0));
        // Favourite icon (not selected)
        favDeselectIcon.setOnClickListener(new ActionClickListener4(this, 0));
        // Favourite icon (selected)
        favSelectIcon.setOnClickListener(new DispatchClickListener2(this, 0));
        // Playlist button
        playlistButton.setOnClickListener(new PlayerControlsClickListener(this, 0));
        // Queue button
        queueButton.setOnClickListener(new ActionClickListener2(this, 0));
        // Play button
        playButton.setOnClickListener(new MenuClickListener(this, 0));
        // Pause button
        pauseButton.setOnClickListener(new MultiActionClickListener(this, 0));
        // Next button
        nextButton.setOnClickListener(new PlayerClickListener2(this, 0));
        // Previous button
        previousButton.setOnClickListener(new PlayerActionClickListener(this, 0));
        // Sleep timer button
        sleepTimerButton.setOnClickListener(new PlayerClickListener3(this, 0));

        // Requires PlaybackController.mediaPlayer to exist already, or onCreate throws here. This
        // shows the button that matches the current playback state before any tap.
        updatePlayPauseVisibility(PlaybackController.mediaPlayer.isPlaying());

        // Back button
        backButton.setOnClickListener(new ActionClickListener5(this, 0));

        // Seek bar: track user dragging and seek on release
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Each change overwrites the flag, so a progress update made by code in the middle
                // of a drag sets it back to false until the next touch-driven change.
                isSeeking = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before seeking, so the seek and the service sync below run
                // with isSeeking already false.
                isSeeking = false;
                // The bar's progress goes straight to seekTo, so the bar's range must be in the
                // same units as the player position.
                PlaybackController.mediaPlayer.seekTo(seekBar.getProgress());
                // Fully qualified because it is app.playback.PlaybackController, a different class
                // from the imported app.media.PlaybackController that owns mediaPlayer.
                app.playback.PlaybackController.syncPlaybackService(MusicPlayerActivity.this);
            }
        });

        // Equalizer button
        equalizerButton.setOnClickListener(new PlaybackClickListener(this, 0));
    }

    /**
     * Toggles play/pause button visibility.
     */
    public void updatePlayPauseVisibility(boolean isPlaying) {
        // Exactly one of the two buttons is visible afterwards. For example, true hides play and
        // shows pause.
        if (isPlaying) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }
}
