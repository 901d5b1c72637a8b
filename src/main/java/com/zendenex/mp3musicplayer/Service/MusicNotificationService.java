/*
 * Runs the media notification and audio-focus handling for two playback paths, picked by
 * PlaybackController.playbackActive: when set, the video queue in VideoActions is driven through
 * app.media.PlaybackController, otherwise the music list in MusicDialogHelper is driven through
 * app.playback.PlaybackController. Three inputs feed those controllers: headset and media keys
 * arrive through mediaSessionCallback, notification buttons come back as start intents to
 * onStartCommand, and focus changes reach onAudioFocusChange. After a change,
 * showForegroundNotification rebuilds the notification from shared static state: the current queue
 * index, the playing flag, the shared mediaPlayer and AudioMangeService.mediaSession. That method
 * needs the session to exist, so it starts AudioMangeService first.
 */
package com.zendenex.mp3musicplayer.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.StartActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.VideoPlayerActivity;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.media.PlaybackController;
import app.media.VideoActions;

import java.io.File;
import java.util.ArrayList;

import app.playback.MusicDialogHelper;

public class MusicNotificationService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Created lazily on Android O and later in showForegroundNotification, and its being non-null
     * also marks the channel as already created; below O it stays null.
     */
    public NotificationManager notificationManager;
    /**
     * Set in onCreate and passed as the context to every controller call here, so it is null until
     * the service has been created once.
     */
    public static MusicNotificationService instance;

    /**
     * Reinstalled on AudioMangeService.mediaSession on every notification rebuild; it handles
     * hardware media keys and seeks from the notification's progress bar.
     */
    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // Only media-button intents are acted on; anything else returns false without touching
            // playback.
            if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
                KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) {
                    return super.onMediaButtonEvent(mediaButtonEvent);
                }
                int action = event.getAction();
                int keyCode = event.getKeyCode();
                int repeatCount = event.getRepeatCount();
                // Acts only on the first key-down of a press, so key-up events and auto-repeats
                // from a held key are dropped and one press gives one action.
                if (repeatCount != 0 || action != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    // requestAudioFocus does nothing unless playback is flagged as playing.
                    requestAudioFocus();
                }
                // Next and previous pick the controller by playbackActive, and any exception from
                // the controller is logged and swallowed so the event still counts as handled.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    try {
                        if (PlaybackController.playbackActive) {
                            PlaybackController.playNext(instance);
                        } else {
                            app.playback.PlaybackController.playNext(instance);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    try {
                        if (PlaybackController.playbackActive) {
                            PlaybackController.playPrevious(instance);
                        } else {
                            app.playback.PlaybackController.playPrevious(instance);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    try {
                        if (PlaybackController.playbackActive) {
                            // PLAY, PAUSE and PLAY_PAUSE all act as a toggle on
                            // mediaPlayer.isPlaying(), so a PLAY key on a player that is already
                            // playing pauses it; both branches read the same shared mediaPlayer.
                            if (PlaybackController.mediaPlayer.isPlaying()) {
                                PlaybackController.pause(instance);
                            } else {
                                PlaybackController.resume(instance);
                            }
                        } else if (PlaybackController.mediaPlayer.isPlaying()) {
                            app.playback.PlaybackController.pausePlayback(instance);
                        } else {
                            app.playback.PlaybackController.togglePlayback(instance);
                        }
                        // The rebuild runs 100 ms later, so the play or pause icon is chosen from
                        // the playing flag as it stands after the controller call.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showForegroundNotification();
                            }
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every media-button intent, including keys that match no branch; if
                // AudioMangeService is already running this only delivers it another start
                // command.
                startService(new Intent(getApplicationContext(), AudioMangeService.class));
                return true;
            }
            return false;
        }

        // Play and pause requests that arrive as session commands rather than key events do
        // nothing; only onMediaButtonEvent changes playback.
        @Override
        public void onPlay() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onSeekTo(long pos) {
            // Seek requests come from the progress bar enabled by ACTION_SEEK_TO in the playback
            // state; the cast to int truncates positions beyond Integer.MAX_VALUE milliseconds,
            // and the rebuild republishes the position so the bar jumps to it.
            PlaybackController.mediaPlayer.seekTo((int) pos);
            showForegroundNotification();
        }
    };

    /**
     * Asks for focus only while mediaPlayer exists and the playing flag is set, so a call made
     * before playback starts is a no-op. It registers this service as the listener, so later
     * changes reach onAudioFocusChange, and it ignores the returned grant result.
     */
    public void requestAudioFocus() {
        if (PlaybackController.mediaPlayer != null && PlaybackController.playing) {
            try {
                if (VideoActions.audioManager == null) {
                    VideoActions.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                }
                VideoActions.audioManager
                        .requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Everything runs inside one try, so any failure is only logged and no notification is posted
     * or updated. Examples are an index outside the current queue or a null media session. Steps
     * run in order: make sure AudioMangeService is running, create the channel, choose the tap
     * target, set session metadata and state, pick the play/pause icon, load a thumbnail and post.
     */
    public void showForegroundNotification() {
        Intent notificationIntent;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // AudioMangeService owns the static mediaSession used further down, so it is
                // started here if not already running.
                if (!PlaybackController.isServiceRunning(instance, AudioMangeService.class)) {
                    startService(new Intent(MusicNotificationService.this, AudioMangeService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The channel is created once per service instance; on O and later a null manager
                // means not yet done, and pre-O devices skip the block every time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager == null) {
                    NotificationChannel notificationChannel = new NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picks the tap target: if both stored activities are gone, StartActivity opens with
            // startPlayerScreen set; otherwise the player screen follows playbackActive. For
            // example, with both references null and video active, the tap opens StartActivity
            // rather than VideoPlayerActivity.
            if (VideoActions.mainActivity == null || VideoActions.mainActivity.isDestroyed()) {
                if (VideoActions.startActivity == null || VideoActions.startActivity.isDestroyed())
                    notificationIntent = new Intent(this, StartActivity.class).putExtra("startPlayerScreen", true);
                else if (PlaybackController.playbackActive) {
                    notificationIntent = new Intent(this, VideoPlayerActivity.class);
                } else {
                    notificationIntent = new Intent(this, MusicPlayerActivity.class);
                }
            } else {
                if (PlaybackController.playbackActive) {
                    notificationIntent = new Intent(this, VideoPlayerActivity.class);
                } else {
                    notificationIntent = new Intent(this, MusicPlayerActivity.class);
                }
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this,0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // All five service intents use request code 0 but carry different actions, and
            // PendingIntent matching compares actions, so each button keeps its own intent. On
            // Android S and later they are created FLAG_MUTABLE, otherwise with no flags.
            Intent nextIntent = new Intent(this, MusicNotificationService.class);
            nextIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.next");
            PendingIntent nextPendingIntent = PendingIntent.getService(this, 0,
                    nextIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            Intent stopForegroundIntent = new Intent(this, MusicNotificationService.class);
            stopForegroundIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.stopforeground");
            PendingIntent stopForegroundPendingIntent = PendingIntent.getService(this, 0,
                    stopForegroundIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

            Intent prevIntent = new Intent(this, MusicNotificationService.class);
            prevIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.prev");
            PendingIntent prevPendingIntent = PendingIntent.getService(this, 0,
                    prevIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

            Intent pauseIntent = new Intent(this, MusicNotificationService.class);
            pauseIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.closeaction");
            PendingIntent pausePendingIntent = PendingIntent.getService(this, 0,
                    pauseIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

            Intent playIntent = new Intent(this, MusicNotificationService.class);
            playIntent.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.play");
            PendingIntent playPendingIntent = PendingIntent.getService(this, 0,
                    playIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

            // Swiping the notification away broadcasts to AudioNotificationDismissedReceiver with
            // the same id 101 that startForeground uses.
            Intent dismissIntent = new Intent(this, AudioNotificationDismissedReceiver.class);
            dismissIntent.putExtra("notificationId", 101);
            PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);


            // The text line under the title holds a formatted duration on both paths, even though
            // the music path puts the track's artist into the session metadata. The stored
            // duration is divided by 1000 first, so 185000 becomes 185 before formatDuration.
            String songName = "";
            String artist = "";
            // Title and duration come from the entry at the current queue index; an out-of-range
            // index throws here and aborts the whole rebuild through the outer catch.
            if (PlaybackController.playbackActive) {
                MediaSessionCompat mediaSession = AudioMangeService.mediaSession;
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, new File(VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath()).getName());
                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, VideoActions.formatDuration((int) (VideoActions.playQueue.get(VideoActions.playIndex).getVideoDuration() / 1000)));
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, PlaybackController.mediaPlayer.getDuration());
                mediaSession.setMetadata(builder.build());
                songName = new File(VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath()).getName();
                artist = VideoActions.formatDuration((int) (VideoActions.playQueue.get(VideoActions.playIndex).getVideoDuration() / 1000));

            } else {
                MediaSessionCompat mediaSession = AudioMangeService.mediaSession;
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, new File(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath()).getName());
                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicArtist());
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, PlaybackController.mediaPlayer.getDuration());
                mediaSession.setMetadata(builder.build());
                songName = new File(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath()).getName();
                artist = VideoActions.formatDuration((int) (MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicDuration() / 1000));
            }
            MediaSessionCompat mediaSession = AudioMangeService.mediaSession;
            ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
            // The state takes its position from mediaPlayer and its update time from
            // elapsedRealtime at speed 1.0, so the system can advance the progress bar between
            // rebuilds. ACTION_SEEK_TO is the only advertised action.
            PlaybackStateCompat mPlaybackState = new PlaybackStateCompat.Builder()
                    .setState(PlaybackController.playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                    PlaybackController.mediaPlayer != null ? PlaybackController.mediaPlayer.getCurrentPosition() : 0L,
                    1.0f,
                    SystemClock.elapsedRealtime())
                    .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                    .build();
            mediaSession.setPlaybackState(mPlaybackState);
            AudioMangeService.mediaSession.setCallback(mediaSessionCallback, null);

            // while playing, the middle button sends the close action, which pauses
            int play;
            PendingIntent playActionIntent;
            // The icon and the intent both follow the playing flag, so the middle button always
            // shows and sends the opposite of the current state.
            if (!PlaybackController.playing) {
                play = R.drawable.play_noti;
                playActionIntent = playPendingIntent;
            } else {
                play = R.drawable.pause_noti;
                playActionIntent = pausePendingIntent;
            }

            // Video thumbnails are a frame grabbed from the file, and music thumbnails are the
            // embedded cover with a bundled icon as fallback.
            Bitmap thumb = null;
            if (PlaybackController.playbackActive) {
                try {
                    String videoPath = VideoActions.playQueue.get(VideoActions.playIndex).getVideoPath();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        // The time argument is in microseconds, so 1000 asks for the frame nearest
                        // 1 ms into the video.
                        thumb = retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
                    } catch (RuntimeException ignored) {
                        // an unreadable video leaves the large icon empty
                    } finally {
                        // Released in finally so the retriever is freed whether or not reading the
                        // source succeeded.
                        try {
                            retriever.release();
                        } catch (RuntimeException ignored) {

                        }
                    }
                } catch (Exception e) {
                    thumb = BitmapFactory.decodeResource(getResources(), R.drawable.video_place_holder);
                }
            } else {
                try {
                    File file = new File(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath());
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(file.getPath());
                        byte[] art = retriever.getEmbeddedPicture();
                        // A file with no embedded picture gives null art, so reading its length
                        // throws; the catch below leaves thumb null and the check after it swaps
                        // in icon_songs.
                        thumb = BitmapFactory.decodeByteArray(art, 0, art.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {

                        }
                    }
                    if (thumb == null) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_songs);
                    }
                } catch (Exception e) {
                    thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_songs);
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ForegroundServiceChannel");
            builder.setContentTitle(songName);
            builder.setContentText(artist);
            builder.setLargeIcon(thumb);
            builder.setSmallIcon(R.drawable.noti_icon);
            builder.setDeleteIntent(dismissPendingIntent);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(false);
            // maximum priority
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            // Action order matters: indexes 0 to 3 are previous, play/pause, next and close, and
            // the compact view shows 0, 1 and 2, so Close appears only when the notification is
            // expanded.
            builder.addAction(R.drawable.previous_noti, "Previous", prevPendingIntent);
            builder.addAction(play, "Play", playActionIntent);
            builder.addAction(R.drawable.next_noti, "Next", nextPendingIntent);
            builder.addAction(R.drawable.close_noti, "Close", stopForegroundPendingIntent);
            MediaStyle style = new MediaStyle();
            style.setShowActionsInCompactView(0, 1, 2);
            // Linking the session token lets the system media controls show the metadata and
            // playback state set above.
            style.setMediaSession(AudioMangeService.mediaSession.getSessionToken());
            builder.setStyle(style);
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            builder.setWhen(currentTimeMillis);
            // Silent because the notification is rebuilt on every track change and button press.
            builder.setSilent(true);
            Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? builder.build() : builder.build();
            // Reusing id 101 makes every rebuild replace the existing notification in place
            // instead of adding another.
            startForeground(101, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Focus is requested before the action, which only has an effect while already playing. Any
     * string outside the four cases, such as START_ACTIVITY, does nothing beyond that request.
     * Play and Pause are not wrapped in their own try, so their exceptions reach the caller's
     * catch.
     */
    public final void handleAction(String action) {
        requestAudioFocus();
        switch (action) {
            case "Play":
                if (PlaybackController.playbackActive) {
                    PlaybackController.resume(instance);
                } else {
                    app.playback.PlaybackController.togglePlayback(instance);
                }
                break;
            case "Pause":
                if (PlaybackController.playbackActive) {
                    PlaybackController.pause(instance);
                } else {
                    app.playback.PlaybackController.pausePlayback(instance);
                }
                break;
            case "Pre":
                try {
                    if (PlaybackController.playbackActive) {
                        PlaybackController.playPrevious(instance);
                    } else {
                        app.playback.PlaybackController.playPrevious(instance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Next":
                try {
                    if (PlaybackController.playbackActive) {
                        PlaybackController.playNext(instance);
                    } else {
                        app.playback.PlaybackController.playNext(instance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Set only when this listener paused playback because of a transient loss, so the next GAIN
     * resumes playback only in that case.
     */
    private boolean pausedByTransientLoss;

    @Override
    public void onAudioFocusChange(int i) {
        try {
            // On GAIN, playback resumes only if a transient loss paused it and the player is still
            // stopped; the flag is cleared either way.
            if (i == AudioManager.AUDIOFOCUS_GAIN) {
                if (pausedByTransientLoss && PlaybackController.mediaPlayer != null
                        && !PlaybackController.mediaPlayer.isPlaying()) {
                    if (PlaybackController.playbackActive) {
                        PlaybackController.resume(instance);
                    } else {
                        app.playback.PlaybackController.togglePlayback(instance);
                    }
                }
                pausedByTransientLoss = false;
                return;
            }
            // A duck request leaves playback and the flag unchanged; volume is not lowered here.
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                return;
            }
            // Any other loss clears the flag, then pauses a playing player and sets the flag only
            // for LOSS_TRANSIENT. A transient loss therefore pauses and the next GAIN resumes,
            // while a permanent LOSS pauses and a later GAIN does not resume.
            pausedByTransientLoss = false;
            if (PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.isPlaying()) {
                pausedByTransientLoss = i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                if (PlaybackController.playbackActive) {
                    PlaybackController.pause(instance);
                } else {
                    app.playback.PlaybackController.pausePlayback(instance);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creating the service also starts playback after one second. The controller is chosen from
     * playbackActive at creation time, not when the delayed task runs.
     */
    @Override
    public void onCreate() {
        instance = this;
        requestAudioFocus();
        if (PlaybackController.playbackActive) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlaybackController.resume(instance);
                }
            }, 1000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    app.playback.PlaybackController.togglePlayback(instance);
                }
            }, 1000);
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a null action throws from getAction or the string switch and ends in
        // the catch, so such a start does nothing.
        try {
            String action = intent.getAction();
            switch (action) {
                case "com.zendenex.mp3musicplayer.VideoPlayer.action.play":
                    handleAction("Play");
                    break;
                case "com.zendenex.mp3musicplayer.VideoPlayer.action.next":
                    handleAction("Next");
                    break;
                case "com.zendenex.mp3musicplayer.VideoPlayer.action.prev":
                    handleAction("Pre");
                    break;
                case "com.zendenex.mp3musicplayer.VideoPlayer.action.closeaction":
                    handleAction("Pause");
                    break;
                case "START_ACTIVITY":
                    handleAction("START_ACTIVITY");
                    break;
                case "com.zendenex.mp3musicplayer.VideoPlayer.action.stopforeground":
                    try {
                        // Both flags are cleared before pausing, so later calls route to the music
                        // controller and the next rebuild shows the play icon.
                        PlaybackController.playbackActive = false;
                        PlaybackController.playing = false;
                        PlaybackController.mediaPlayer.pause();
                        app.playback.PlaybackController.refreshPlayerViews();
                        PlaybackController.refreshPlayButtons();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Stopping the service also takes down its foreground notification.
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground":
                    showForegroundNotification();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_NOT_STICKY means the system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no interface.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    /**
     * Stops playback only when the player exists and is paused, so audio that is still playing
     * continues after the task is swiped away. Both stored activity references are then cleared,
     * so the rebuilt notification's tap opens StartActivity.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            if (PlaybackController.mediaPlayer != null && !PlaybackController.mediaPlayer.isPlaying()) {
                if (PlaybackController.playbackActive) {
                    PlaybackController.stopPlayback(instance);
                } else {
                    app.playback.PlaybackController.stopPlayback(instance);
                }
            }
            VideoActions.mainActivity = null;
            VideoActions.startActivity = null;
            showForegroundNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
