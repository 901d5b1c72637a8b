package com.zendenex.mp3musicplayer.Service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;

import app.media.PlaybackController;
import app.media.VideoActions;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

/**
 * Routes audio focus loss, Bluetooth, headset unplug and media button events to one of two
 * players. If PlaybackController.playbackActive is set, audio playback gets the event. Otherwise
 * the video activity gets it, but only if it exists and is not destroyed.
 */
public class AudioMangeService extends Service implements AudioManager.OnAudioFocusChangeListener {
  public static HeadsetPlugReceiver headsetReceiver;
  public Context context;

  public static MediaSessionCompat mediaSession;
  /** Set while a Bluetooth device is connected (ACL), cleared on disconnect. */
  public static boolean bluetoothConnected;

  /**
   * The music player's share of the pausing events: with no video screen up, a playing song is
   * paused (the music screens keep no video player).
   */
  public static void pauseMusic(Context context) {
    if (PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.isPlaying()) {
      app.playback.PlaybackController.pausePlayback(context);
    }
  }


  /**
   * Static, so the instance registered in onCreate is the same one unregistered in onDestroy.
   */
  public static final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {


      switch (intent.getAction()) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
          // Acts only when the adapter is turning off, and only if an ACL connect set the flag
          // since the last disconnect. The flag is cleared before pausing, so a repeated broadcast
          // pauses nothing.
          if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_TURNING_OFF) {
            if (bluetoothConnected) {
              bluetoothConnected = false;


              try {
                if (PlaybackController.playbackActive) {
                  PlaybackController.pause(context);
                } else {
                  if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                    VideoActions.videoPlayerActivity.pausePlayback();
                  } else {
                    pauseMusic(context);
                  }
                }

              } catch (Exception e) {
                e.printStackTrace();
              }

            }
          }
          break;
        case BluetoothDevice.ACTION_ACL_CONNECTED:
          bluetoothConnected = true;

          break;
        case BluetoothDevice.ACTION_ACL_DISCONNECTED:

          // A disconnect pauses unconditionally, whatever the flag held.
          bluetoothConnected = false;
          try {
            if (PlaybackController.playbackActive) {
              PlaybackController.pause(context);
            } else {
              if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                VideoActions.videoPlayerActivity.pausePlayback();
              } else {
                pauseMusic(context);
              }
            }

          } catch (Exception e) {
            e.printStackTrace();
          }


          break;
      }
    }
  };


  @Override
  public void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
      // Permanent and transient loss both pause. Every other focus change falls through, so
      // playback is never resumed automatically.
      case AudioManager.AUDIOFOCUS_LOSS:
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        try {
          if (PlaybackController.playbackActive) {
            PlaybackController.pause(context);
          } else {
            if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
              VideoActions.videoPlayerActivity.pausePlayback();
            } else {
              pauseMusic(context);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;


    }
  }

  public final MediaSessionCompat.Callback mediaButtonCallback = new MediaSessionCompat.Callback() {
    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
      String intentAction = mediaButtonEvent.getAction();
      if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
        return false;
      }
      // A media button intent without a key event is handed to the default callback handling.
      KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
      if (event == null) {
        return super.onMediaButtonEvent(mediaButtonEvent);
      }

      int keycode = event.getKeyCode();
      int action = event.getAction();

      // Only the first ACTION_DOWN of a press acts. Key repeats and ACTION_UP return false, so one
      // press cannot skip twice.
      if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
        switch (keycode) {
          case KeyEvent.KEYCODE_MEDIA_NEXT:
            try {
              if (PlaybackController.playbackActive) {
                PlaybackController.playNext(context);
              } else {
                if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                  VideoActions.videoPlayerActivity.playNextVideo();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;

          case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            try {
              if (PlaybackController.playbackActive) {
                PlaybackController.playPrevious(context);
              } else {
                if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                  VideoActions.videoPlayerActivity.playPrevious();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }


            break;
          case KeyEvent.KEYCODE_MEDIA_PAUSE:
          case KeyEvent.KEYCODE_MEDIA_PLAY:
          case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            try {
              if (PlaybackController.playbackActive) {
                // PLAY, PAUSE and PLAY_PAUSE all toggle on the player's actual state. A PLAY key
                // while already playing therefore pauses.
                if (PlaybackController.mediaPlayer.isPlaying()) {
                  PlaybackController.pause(context);
                } else {
                  PlaybackController.resume(context);
                }
              } else {
                if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                  MediaPlayer player = VideoActions.videoPlayerActivity.mediaPlayer;
                  // With no video player yet, the key does nothing.
                  if (player != null) {
                    if (player.isPlaying()) {
                      VideoActions.videoPlayerActivity.pausePlayback();
                    } else {
                      VideoActions.videoPlayerActivity.resumePlayback();
                    }
                  }
                }
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
            break;

        }
        // Runs onStartCommand, which flips the session's advertised state. This happens for every
        // first key-down, including key codes not handled above.
        Intent src = new Intent(getApplicationContext(), AudioMangeService.class);
        startService(src);
        return true;
      }
      return false;
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
    // The players set the shared AudioManager only when they start; it is needed below already.
    if (VideoActions.audioManager == null) {
      VideoActions.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    try {
      // Registers this service as the focus listener, so onAudioFocusChange receives the loss
      // events handled above.
      VideoActions.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Register the Bluetooth receiver
    try {
      IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
      bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
      bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
      // A failure here skips the rest of the setup, including the session, and leaves mediaSession
      // null. The headset registration below has its own try so that its failure does not.
      registerReceiver(bluetoothReceiver, bluetoothFilter);

      // Register the Headset Plug receiver
      headsetReceiver = new HeadsetPlugReceiver();
      IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
      try {
        registerReceiver(headsetReceiver, headsetFilter);
      } catch (Exception e) {
        e.printStackTrace();
      }


      // The media button receiver component named for the session is MainActivity.
      ComponentName eventReceiver = new ComponentName(getPackageName(), MainActivity.class.getName());
      mediaSession = new MediaSessionCompat(this, "PlayerService", eventReceiver, null);
      mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
      );
      // The session starts as paused at position 0, advertising only play/pause.
      mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(
          PlaybackStateCompat.STATE_PAUSED, 0, 0f, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
          .build());


      mediaSession.setCallback(mediaButtonCallback, null);
      VideoActions.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
      mediaSession.setActive(true);


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // If the first unregister throws, the second is skipped.
      unregisterReceiver(headsetReceiver);
      unregisterReceiver(bluetoothReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {


    try {
      // Flips the advertised state: playing becomes paused, and any state other than
      // skipping-to-next becomes playing at speed 1. Position is always reported as 0.
      if (mediaSession.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0f,
            SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).build());
      } else if (mediaSession.getController().getPlaybackState().getState() != PlaybackStateCompat.STATE_SKIPPING_TO_NEXT) {
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f,
            SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
            .build());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Not recreated after the process is killed; media button presses start it again.
    return START_NOT_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
  }

  public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
        // Extra "state" is 0 on unplug. A plug (1) or a missing extra (-1) is ignored.
        int state = intent.getIntExtra("state", -1);
        if (state == 0) {
          // Headset disconnected
          try {
            if (PlaybackController.playbackActive) {
              PlaybackController.pause(context);
            } else {
              if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed()) {
                VideoActions.videoPlayerActivity.pausePlayback();
              } else {
                pauseMusic(context);
              }
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }


}
